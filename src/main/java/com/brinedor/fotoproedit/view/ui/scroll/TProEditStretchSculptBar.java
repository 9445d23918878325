/*
 * Inflates a layout into this frame and wires three child frames to three separate click
 * listeners. Each listener is given this bar so it can reach the public callback field. init runs
 * from both constructors, so the listeners are attached before setCallback can supply a callback.
 */
package com.brinedor.fotoproedit.view.ui.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import unnamed.StretchSculptCallback;
import unnamed.StretchSculptFirstClickListener;
import unnamed.StretchSculptSecondClickListener;
import unnamed.StretchSculptThirdClickListener;

public class TProEditStretchSculptBar extends FrameLayout {

	public StretchSculptCallback callback;

	public TProEditStretchSculptBar(Context context) {
		super(context);
		init();
	}

	public TProEditStretchSculptBar(Context context,
									AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void init() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing true for attachToRoot makes the inflated views children of this frame, which is
		// why the findViewById calls below can find them.
		inflater.inflate(2130903442, this, true);

		FrameLayout stretchLayout = (FrameLayout) findViewById(2131559872);
		FrameLayout budgeLayout = (FrameLayout) findViewById(2131559873);
		FrameLayout restoreLayout = (FrameLayout) findViewById(2131559874);

		stretchLayout.setOnClickListener(new StretchSculptFirstClickListener(this));
		budgeLayout.setOnClickListener(new StretchSculptSecondClickListener(this));
		restoreLayout.setOnClickListener(new StretchSculptThirdClickListener(this));
	}

	public void setCallback(StretchSculptCallback  callback) {
		this.callback = callback;
	}


}
