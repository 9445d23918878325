/*
 * Shows four makeup part toggles (eyebrow, lip, eye, cheek) inflated from a layout into this
 * FrameLayout. All four share one PartButtonClickListener bound to this view. The panel keeps its
 * own PartState, which initSetting fills from the caller's state through copyFrom and mirrors into
 * the four views' selection. The listener passed to initSetting is stored in the public mListener
 * for the click handler to reach.
 */
package com.brinedor.makeup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.PartButtonClickListener;
import unnamed.PartSelectListener;
import unnamed.PartState;

public class MakeUpPartSelectedView extends FrameLayout {
   public MMakeupItemView cheekItemview;
   public MMakeupItemView eyeItemview;
   public MMakeupItemView eyebrowItemview;
   public MMakeupItemView lipItemview;
   public PartSelectListener mListener;
   /**
    * Created in both constructors before init runs, so it is never null; initSetting changes its
    * contents rather than replacing the object.
    */
   public PartState mPartState;
   private View.OnClickListener btnlistener;

   public MakeUpPartSelectedView(Context context) {
      super(context);
      this.mPartState = new PartState();
      this.btnlistener = new PartButtonClickListener(this);
      this.init();
   }

   public MakeUpPartSelectedView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.mPartState = new PartState();
      this.btnlistener = new PartButtonClickListener(this);
      this.init();
   }

   private void init() {
      LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService("layout_inflater");
      inflater.inflate(2130903424, this, true);
      this.lipItemview = (MMakeupItemView)this.findViewById(2131558647);
      this.eyeItemview = (MMakeupItemView)this.findViewById(2131559279);
      this.eyebrowItemview = (MMakeupItemView)this.findViewById(2131559278);
      this.cheekItemview = (MMakeupItemView)this.findViewById(2131559280);
      this.cheekItemview.setOnClickListener(this.btnlistener);
      this.eyeItemview.setOnClickListener(this.btnlistener);
      this.eyebrowItemview.setOnClickListener(this.btnlistener);
      this.lipItemview.setOnClickListener(this.btnlistener);
      // Each item gets a text id and two image ids through setResourceIDWithSelctedImage.
      this.eyebrowItemview.setResourceIDWithSelctedImage(2131099796, 2130838243, 2130838244);
      this.lipItemview.setResourceIDWithSelctedImage(2131099877, 2130838247, 2130838248);
      this.eyeItemview.setResourceIDWithSelctedImage(2131099795, 2130838245, 2130838246);
      this.cheekItemview.setResourceIDWithSelctedImage(2131099740, 2130838241, 2130838242);
   }

   /**
    * Each view's selected state is taken from the matching flag of the copied state: cheek, lip,
    * eyebrow, eye. The listener is stored last, after the views are updated.
    */
   public void initSetting(PartState state, PartSelectListener listener) {
      this.mPartState.copyFrom(state);
      this.cheekItemview.setSelected(this.mPartState.cheek);
      this.lipItemview.setSelected(this.mPartState.lip);
      this.eyebrowItemview.setSelected(this.mPartState.eyebrow);
      this.eyeItemview.setSelected(this.mPartState.eye);
      this.mListener = listener;
   }
}
