/*
 * Applies the filter the user picks, or the strength the user sets, to the fragment's GL preview.
 * Picking a filter stores its name on the fragment and sets its strength to 0.7, or to 1.0 for the
 * filter named by R.string.Timid. The name is then saved through SwitchTagHelper and shown as a
 * tip.
 */
package unnamed;

import com.brinedor.tiezhicam.VideoStickerFragment;
import com.calmedex.application.CalmedexApplication;

public class FilterSelectListener implements FilterChangeListener {
	final VideoStickerFragment fragment;
	
	public FilterSelectListener(VideoStickerFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onFilterSelected(String groupName,
            int selectIndex,
            String text) {
		
		VideoStickerFragment.setStickerName(fragment, text);
	     // Default strength applied on every pick, replacing any value set earlier with the
	     // strength bar.
	     float levelValue = 0.7f;
	     if ( VideoStickerFragment.getStickerName(fragment).equals(fragment.getResources().getString(R.string.Timid))) {
	    	 
	    	 levelValue = 1.0f;
	     }
	     
	     VideoStickerFragment.getGlView(fragment).setFilterType( FilterTypes.fromName(CalmedexApplication.appContext, text));
	     VideoStickerFragment.getGlView(fragment).setFilterLevel(levelValue);
	     
	     SwitchTagHelper.saveFilterName(SwitchTagHelper.instance, CalmedexApplication.appContext, VideoStickerFragment.getStickerName(fragment));
	     
	     fragment.showTip( VideoStickerFragment.getStickerName(fragment));
	}


	/**
	 * The strength bar moved: the filter is drawn at that strength (0..1).
	 */
	@Override
	public void onValueChanged(float value) {
		VideoStickerFragment.getGlView(fragment).setFilterLevel(value);
	}
}
