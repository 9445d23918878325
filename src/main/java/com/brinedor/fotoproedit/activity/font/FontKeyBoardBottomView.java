/*
 * Hosts the three editing pages that stand in for the keyboard and wires each one to a listener
 * object built around this view, so pages and buttons report through those objects rather than
 * straight to mListener. The font list and the bubble page feed the same font listener, and the
 * finish button goes through the style page's text listener. Tab switches and showing or hiding
 * the panel run as slide animations, and their end listeners, not these methods, complete the
 * change.
 */
package com.brinedor.fotoproedit.activity.font;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.brinedor.fotoproedit.view.ui.scroll.TProEditTextBubbleScrollView;
import com.brinedor.fotoproedit.model.FontInfo;
import com.calmedex.activity.R;

import unnamed.BubbleScrollListener;
import unnamed.FontBottomViewCallback;
import unnamed.FontEditListener;
import unnamed.FontInfoListener;
import unnamed.FontKeyBoardAnimationEndListener;
import unnamed.FontKeyBoardBottomDismissListener;
import unnamed.FontKeyBoardBottomFontListener;
import unnamed.FontKeyBoardBottomOnlineListener;
import unnamed.FontKeyBoardBottomTextListener;
import unnamed.FontKeyBoardTranslateListener;
import unnamed.FontTextListener;

/**
 * The panel in the keyboard's place: the fonts (tab 1), the text's look (tab 2) and text bubbles
 * (tab 3), with buttons to put it away and to finish. Its pages report to the listener.
 */
public class FontKeyBoardBottomView extends FrameLayout {
    public FontEditListener mListener;
    public final View container_bg;
    public final FontTFontView mFontCOntainer;
    public final FontStyleColorShadowView mStyleView;
    public final TProEditTextBubbleScrollView mBgView;

    public FontKeyBoardBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_font_panel, this, true);
        container_bg = findViewById(R.id.font_panel_pages);
        mFontCOntainer = (FontTFontView) findViewById(R.id.font_fonts_page);
        mStyleView = (FontStyleColorShadowView) findViewById(R.id.font_style_page);
        mBgView = (TProEditTextBubbleScrollView) findViewById(R.id.font_bubble_page);
        final FontInfoListener fontListener = new FontKeyBoardBottomFontListener(this);
        mFontCOntainer.setCallback(fontListener);
        mFontCOntainer.setOnlineCallback(new FontKeyBoardBottomOnlineListener(this));
        final FontTextListener textListener = new FontKeyBoardBottomTextListener(this);
        mStyleView.setListener(textListener);
        // The bubble's tag is dropped and only its font is passed on, so choosing a bubble is
        // handled exactly like choosing a font in the list.
        mBgView.setCallback(new BubbleScrollListener() {
            public void onBubbleSelected(int tag, FontInfo font) {
                fontListener.onFontSelected(font);
            }
        });
        final FontBottomViewCallback dismiss = new FontKeyBoardBottomDismissListener(this);
        findViewById(R.id.font_panel_hide).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dismiss.onRequestDismiss();
            }
        });
        findViewById(R.id.font_panel_ok).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                textListener.onConfirm();
            }
        });
        // Tabs are numbered from 1 in this order, so the font tab passes 1 and the bubble tab
        // passes 3 to showTab.
        int[] tabs = {R.id.font_tab_font, R.id.font_tab_style, R.id.font_tab_bubble};
        for (int i = 0; i < tabs.length; i++) {
            // A final copy is needed on each pass for the click handler to capture, and it ties
            // each button to its own number.
            final int tab = i + 1;
            findViewById(tabs[i]).setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    showTab(tab);
                }
            });
        }
    }

    public void setListener(FontEditListener listener) {
        mListener = listener;
    }

    public void hiddenAll() {
        mFontCOntainer.setVisibility(INVISIBLE);
        mStyleView.setVisibility(INVISIBLE);
        mBgView.setVisibility(INVISIBLE);
    }

    /** Slides the pages out, then in on the tab's page. */
    public void showTab(int tab) {
        // Only the page container slides, down by the panel's full height over 200 ms; the
        // listener gets this view and the tab, and takes over when the slide ends.
        Animation out = new TranslateAnimation(0, 0, 0, getHeight());
        out.setDuration(200);
        out.setAnimationListener(new FontKeyBoardTranslateListener(this, tab));
        container_bg.startAnimation(out);
    }

    /** Slides the whole panel in or out; it is shown or hidden once the slide ends. */
    public void show(boolean visible) {
        // Returns early when the panel is already in the requested state, so a repeated call
        // starts no second slide.
        if (visible == (getVisibility() == VISIBLE)) {
            return;
        }
        // Made visible even when hiding, so the slide out can be seen before the end listener
        // applies the result.
        setVisibility(VISIBLE);
        // Showing slides up from one panel height below into place, and hiding does the reverse;
        // before the first layout getHeight() is 0 and the slide moves nothing.
        Animation slide = visible ? new TranslateAnimation(0, 0, getHeight(), 0) : new TranslateAnimation(0, 0, 0, getHeight());
        slide.setDuration(250);
        slide.setAnimationListener(new FontKeyBoardAnimationEndListener(this, visible, this));
        startAnimation(slide);
    }

    public void refreshFontList() {
        mFontCOntainer.refresh();
    }
}
