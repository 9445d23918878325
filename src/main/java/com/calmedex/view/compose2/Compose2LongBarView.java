/*
 * Inflates layout_compose_long_bar into this view as its children and adds no behavior of its own.
 */
package com.calmedex.view.compose2;

import android.app.Service;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class Compose2LongBarView extends FrameLayout {

	public Compose2LongBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.layout_compose_long_bar, this, true);
	}

}
