/*
 * Builds one text tab per sticker group in a horizontal row and keeps the list and listener given
 * to fillData. Each tab carries its list index as its tag, so a tap selects that tab and reports
 * the index together with the group from the same list. Selection is only the views' selected
 * state, and nothing is selected after fillData until setmCurSelitem or a tap.
 */
package com.brinedor.tiezhicam;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.DisplayUtil;
import unnamed.TypeSelectListener;
import unnamed.VideoStickerType;

/**
 * The sticker camera's row of sticker groups, by name; a tap selects one and tells the listener.
 */
public class VideoStickerTypeScrollView extends HorizontalScrollView implements View.OnClickListener {
    final LinearLayout row;
    /**
     * Kept by reference, not copied; onClick indexes into it, so it must stay in step with the
     * tabs built from it.
     */
    ArrayList<VideoStickerType> types = new ArrayList<VideoStickerType>();
    TypeSelectListener listener;

    public VideoStickerTypeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void fillData(ArrayList<VideoStickerType> types, TypeSelectListener listener) {
        this.types = types;
        this.listener = listener;
        row.removeAllViews();
        int padding = DisplayUtil.dpToPx(getContext(), 12);
        for (int i = 0; i < types.size(); i++) {
            TextView item = new TextView(getContext());
            item.setText(types.get(i).name);
            item.setTag(i);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, 0, padding, 0);
            item.setTextColor(getResources().getColorStateList(R.color.videosticker_tab_text));
            item.setOnClickListener(this);
            row.addView(item, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Shows the group at index as the selected one. */
    public void setmCurSelitem(int index) {
        // Marks only the child whose position equals index; an index outside the row, such as the
        // -1 used by removeAllTypeSelected, leaves none selected.
        for (int i = 0; i < row.getChildCount(); i++) {
            row.getChildAt(i).setSelected(i == index);
        }
    }

    public void removeAllTypeSelected() {
        setmCurSelitem(-1);
    }

    @Override
    public void onClick(View v) {
        // The tag set in fillData is the position in types, e.g. the third tab gives 2 and so
        // types.get(2).
        int index = (Integer) v.getTag();
        setmCurSelitem(index);
        if (listener != null) {
            listener.onTypeSelected(index, types.get(index));
        }
    }
}
