/*
 * Orders photo compose infos by height, tallest first.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;
import com.calmedex.ResourceOnlineLibrary.compose.TPhotoComposeInfo;

import java.util.Comparator;

public class PhotoComposeHeightComparator implements Comparator{
	final ProEditNewBorderActivity activity;

	public PhotoComposeHeightComparator(ProEditNewBorderActivity activity){
		this.activity = activity;
	}
	
	@Override
	public int compare(Object o1, Object o2) {
		// This is a raw Comparator, so any element that is not a TPhotoComposeInfo throws
		// ClassCastException here.
		return this.compareByHeight((TPhotoComposeInfo) o1, (TPhotoComposeInfo) o2);
	}
	
    public int compareByHeight(TPhotoComposeInfo p1,TPhotoComposeInfo p2){
    	// Heights 5 and 3 give -1, so 5 sorts first; equal heights give 0.
    	if(p1.height > p2.height){
    		return -1;
    	}else if(p1.height < p2.height){
    		return 1;
    	}
    	return 0;
    	
    }

}
