/*
 * Builds an editing toolbar from an inflated layout: it hides the free-layout container, tints the
 * close and swap buttons black, and attaches listener objects to the background and both buttons.
 * It embeds a Compose2ProeditFreeBottomBar and registers itself as that bar's
 * ItemSelectedCallback. Item taps therefore come back through itemSelected and are forwarded to
 * the external Compose2ProeditBarClickListener. setEImgMode stores the mode and pushes it down to
 * the bottom bar, so the bottom bar must exist, which the constructor ensures.
 */
package com.calmedex.view.compose2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.BarBgClickListener;
import unnamed.BarCloseClickListener;
import unnamed.BarCloseTouchListener;
import unnamed.BarSwapClickListener;
import unnamed.BarSwapTouchListener;
import unnamed.Compose2ProeditBarClickListener;
import unnamed.ItemSelectedCallback;

public class Compose2ProeditBar extends FrameLayout implements ItemSelectedCallback
{
	View bg;
	/**
	 * Public so the listener objects, which receive this bar, can reach the swap and close views.
	 */
	public ImageView imgSwape;
	public Button imgClose;
	
	Compose2ProeditFreeBottomBar freeBottomBar;
	Compose2ProeditFreeBottomBar$EImgMode mode;

	public Compose2ProeditBarClickListener listener;
	
	public Compose2ProeditBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		// Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
		// which is why the findViewById calls below can find them.
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.compose2_proedit2_bar, this, true);
		
		FrameLayout freeLayout = (FrameLayout)findViewById(R.id.freeLayout);
		freeLayout.setVisibility(View.GONE);		
		
		bg = findViewById(R.id.bg_view);
		bg.setOnClickListener(new BarBgClickListener(this));		

		imgClose = (Button)findViewById(R.id.img_close);
		// mutate() gives this button its own drawable state, so the black SRC_IN filter recolours
		// only this background and keeps its alpha shape.
		imgClose.getBackground().mutate().setColorFilter(0xFF000000, PorterDuff.Mode.SRC_IN);
		imgClose.setOnTouchListener(new BarCloseTouchListener(this));
		imgClose.setOnClickListener(new BarCloseClickListener(this));

		imgSwape = (ImageView)findViewById(R.id.img_swape);
		imgSwape.getBackground().mutate().setColorFilter(0xFF000000, PorterDuff.Mode.SRC_IN);
		imgSwape.setOnTouchListener(new BarSwapTouchListener(this));		
		imgSwape.setOnClickListener(new BarSwapClickListener(this));

		// The cast requires the layout to contain a Compose2ProeditFreeBottomBar with this id;
		// otherwise the next line fails.
		freeBottomBar = (Compose2ProeditFreeBottomBar)findViewById(R.id.freeBottomBar);
		// Registering here routes every bottom-bar selection into itemSelected below.
		freeBottomBar.setItemSelectedCallback(this);
	}

	public void setEImgMode(Compose2ProeditFreeBottomBar$EImgMode mode)
	{
		this.mode = mode;
		
		freeBottomBar.setMode(mode);
	}

	public void setOnCompose2ProeditBarClickListener(Compose2ProeditBarClickListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public void itemSelected(String itemId, Object data)
	{
		// Until a listener is set, selections are dropped.
		if(this.listener != null)
		{
			// compareTo equal to 0 is an exact string match, so each recognised id is forwarded
			// unchanged; for example "crop" forwards "crop", while an id outside this chain
			// forwards nothing.
			if(itemId.compareTo("filter") == 0)
			{
				this.listener.onItemSelected("filter");
			}
			else if(itemId.compareTo("scene") == 0)
			{
				this.listener.onItemSelected("scene");
			}
			else if(itemId.compareTo("light") == 0)
			{
				this.listener.onItemSelected("light");
			}
			else if(itemId.compareTo("crop") == 0)
			{
				this.listener.onItemSelected("crop");
			}
			else if(itemId.compareTo("rotate") == 0)
			{
				this.listener.onItemSelected("rotate");
			}
			else if(itemId.compareTo("lightPen") == 0)
			{
				this.listener.onItemSelected("lightPen");
			}
			else if(itemId.compareTo("font") == 0)
			{
				this.listener.onItemSelected("font");
			}
			else if(itemId.compareTo("sketch") == 0)
			{
				this.listener.onItemSelected("sketch");
			}
			else if(itemId.compareTo("tag") == 0)
			{
				this.listener.onItemSelected("tag");
			}
			else if(itemId.compareTo("mosaic") == 0)
			{
				this.listener.onItemSelected("mosaic");
			}
			else if(itemId.compareTo("adjust") == 0)
			{
				this.listener.onItemSelected("adjust");
			}
			else if(itemId.compareTo("stretch") == 0)
			{
				this.listener.onItemSelected("stretch");
			}
			else if(itemId.compareTo("border") == 0)
			{
				this.listener.onItemSelected("border");
			}
			else if(itemId.compareTo("draw") == 0)
			{
				this.listener.onItemSelected("draw");	
			}
			else if(itemId.compareTo("zimu") == 0)
			{
				this.listener.onItemSelected("zimu");	
			}
			else if(itemId.compareTo("wordinword") == 0)
			{
				this.listener.onItemSelected("wordinword");
			}
			else if(itemId.compareTo("frame") == 0)
			{
				this.listener.onItemSelected("frame");
			}else if(itemId.compareTo("slim") == 0)
			{
				this.listener.onItemSelected("slim");
			}
		}
	}

}
