/*
 * Three tabs switch between a preset grid, the text colour and opacity controls, and the outline
 * and shadow editor, and every choice goes out through one FontTextListener. The outline editor
 * reports back to this view, which forwards its colours and keeps the sizes in look. A preset both
 * updates look and moves the size bar to match, so a later slider move sends the preset's colours
 * with the new size.
 */
package com.brinedor.fotoproedit.activity.font;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calmedex.activity.R;
import com.calmedex.view.compose2.color.ColorSelectView;

import unnamed.DisplayUtil;
import unnamed.FontForegroundTabClickListener;
import unnamed.FontShadowOutlineListener;
import unnamed.FontStyleTabClickListener;
import unnamed.FontTextListener;

/**
 * The text's look in three pages: preset styles, the text colour and opacity, outline and shadow.
 */
public class FontStyleColorShadowView extends LinearLayout implements FontShadowOutlineListener {
    /**
     * Each entry's arguments are text colour, outline colour, outline width, shadow colour, shadow
     * radius and typeface style. The grid shows the entries in this order and uses a grid position
     * directly as the index here.
     */
    static final FontTextLabelInfo[] PRESETS = {
            new FontTextLabelInfo(Color.WHITE, Color.TRANSPARENT, 0, Color.TRANSPARENT, 0, Typeface.NORMAL),
            new FontTextLabelInfo(Color.WHITE, Color.BLACK, 3, Color.TRANSPARENT, 0, Typeface.BOLD),
            new FontTextLabelInfo(Color.BLACK, Color.WHITE, 3, Color.TRANSPARENT, 0, Typeface.BOLD),
            new FontTextLabelInfo(0xFFFFEB3B, Color.TRANSPARENT, 0, Color.BLACK, 6, Typeface.BOLD),
            new FontTextLabelInfo(0xFFE91E63, Color.WHITE, 2, Color.TRANSPARENT, 0, Typeface.ITALIC),
            new FontTextLabelInfo(Color.WHITE, Color.TRANSPARENT, 0, 0xFF2196F3, 8, Typeface.BOLD_ITALIC)};
    public final View lyFontStyle;
    public final View lyForground;
    public final View lyShadowOutline;
    public final ImageView imgFontStyle;
    public final ImageView imgBackgroundColor;
    public final ImageView imgShadowOutline;
    public final GridView fontStyleGridView;
    public final View forgroundColorGridView;
    public final FontShadowOutlineEditView shadowOutlineEditView;
    private FontTextListener listener;
    /** The outline and shadow sizes being set. */
    private final FontTextLabelInfo look = new FontTextLabelInfo();

    public FontStyleColorShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_font_style, this, true);
        lyFontStyle = findViewById(R.id.font_style_tab);
        lyForground = findViewById(R.id.font_color_tab);
        lyShadowOutline = findViewById(R.id.font_outline_tab);
        imgFontStyle = (ImageView) findViewById(R.id.font_style_tab_icon);
        imgBackgroundColor = (ImageView) findViewById(R.id.font_color_tab_icon);
        imgShadowOutline = (ImageView) findViewById(R.id.font_outline_tab_icon);
        fontStyleGridView = (GridView) findViewById(R.id.font_style_grid);
        forgroundColorGridView = findViewById(R.id.font_color_page);
        shadowOutlineEditView = (FontShadowOutlineEditView) findViewById(R.id.font_outline_page);
        // This view receives the editor's colour and size events and forwards them in the
        // listener's terms.
        shadowOutlineEditView.setListener(this);
        lyFontStyle.setOnClickListener(new FontStyleTabClickListener(this));
        lyForground.setOnClickListener(new FontForegroundTabClickListener(this));
        lyShadowOutline.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lyShadowOutline.setBackgroundColor(getResources().getColor(R.color.font_tab_selected));
                lyFontStyle.setBackgroundColor(getResources().getColor(R.color.font_tab_normal));
                lyForground.setBackgroundColor(getResources().getColor(R.color.font_tab_normal));
                // mutate() gives each icon its own drawable state, so the tint does not spread to
                // other views that load the same drawable.
                imgShadowOutline.getBackground().mutate().setColorFilter(0xFF007AFF, PorterDuff.Mode.SRC_IN);
                imgFontStyle.getBackground().mutate().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
                imgBackgroundColor.getBackground().mutate().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
                // Only the outline page stays visible; the other two pages are taken out of the
                // layout.
                fontStyleGridView.setVisibility(GONE);
                forgroundColorGridView.setVisibility(GONE);
                shadowOutlineEditView.setVisibility(VISIBLE);
            }
        });
        fontStyleGridView.setAdapter(new PresetAdapter());
        fontStyleGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking index 3 copies outline 0 and shadow 6. The bar is then set to the larger
                // value, 6, which setSize shows as progress 30.
                look.copyLook(PRESETS[position]);
                shadowOutlineEditView.setSize(Math.max(look.outlineWidth, look.shadowRadius));
                if (listener != null) {
                    // The preset object itself is passed and is shared by every pick of that
                    // position, so a receiver that keeps or changes it shares it with the grid.
                    listener.onLabelChanged(PRESETS[position]);
                }
            }
        });
        ((ColorSelectView) findViewById(R.id.font_text_colors)).setOnColorSelectorListener(new unnamed.ColorSelectListener() {
            public void TouchBegin() {
            }

            public void TouchEnd() {
            }

            // Only the chosen colour is forwarded; the touch start and end events are ignored.
            public void onColorSelector(int color) {
                if (listener != null) {
                    listener.onColorChanged(color);
                }
            }
        });
        ((SeekBar) findViewById(R.id.font_alpha)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Every progress change is forwarded as the raw bar value, whether it came from the
            // user or was set by code.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onAlphaChanged(progress);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Runs the style tab's click handler once so the view starts in that tab's state.
        lyFontStyle.performClick();
    }

    public void setListener(FontTextListener listener) {
        this.listener = listener;
    }

    public void onPreviewStart() {
    }

    /**
     * Forwarded unchanged; the editor's sizes arrive separately through onSeekProgress.
     */
    public void onShadowColorChanged(int shadowColor) {
        if (listener != null) {
            listener.onShadowChanged(shadowColor);
        }
    }

    public void onOutlineColorChanged(int outlineColor) {
        if (listener != null) {
            listener.onOutlineChanged(outlineColor);
        }
    }

    public void onSeekEnd() {
    }

    /** The size bar sets the outline's width and the shadow's reach alike. */
    public void onSeekProgress(int progress) {
        // Progress 15 sets both values to 15 and sends look, which keeps whatever colours the last
        // preset copied in.
        look.outlineWidth = progress;
        look.shadowRadius = progress;
        if (listener != null) {
            listener.onLabelUpdated(look);
        }
    }

    public void onColorPicked(int color) {
    }

    /** Each preset written in its own look. */
    class PresetAdapter extends BaseAdapter {
        public int getCount() {
            return PRESETS.length;
        }

        public Object getItem(int position) {
            return PRESETS[position];
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is a TextView from an earlier call, so it is reused and fully
            // restyled.
            TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            FontTextLabelInfo preset = PRESETS[position];
            cell.setText("Aa");
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(20);
            cell.setTextColor(preset.textColor);
            cell.setTypeface(Typeface.DEFAULT, preset.style);
            // The outline is imitated by a shadow whose radius is the larger of width and radius
            // but at least 1, tinted with the outline colour when there is an outline. Index 1
            // gives radius 3 in black; index 0 gives radius 1 in a transparent colour, so no
            // shadow shows.
            cell.setShadowLayer(Math.max(1, Math.max(preset.outlineWidth, preset.shadowRadius)), 1, 1,
                    preset.outlineWidth > 0 ? preset.outlineColor : preset.shadowColor);
            cell.setBackgroundColor(0xFF606060);
            cell.setMinHeight(DisplayUtil.dpToPx(getContext(), 44));
            return cell;
        }
    }
}
