/*
 * A callback handed to the online tag library view. When the library delivers a new tag info, the
 * info is registered with the TTagManager singleton, all seven style scroll views are emptied, and
 * the activity repopulates the tag lists. When the library closes, the activity is asked to close
 * it.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;
import com.brinedor.fotoproedit.activity.tagtag.TTagInfo;
import com.brinedor.fotoproedit.activity.tagtag.TTagManager;

class TagLibraryItemListener implements TagLibraryItemCallback{

	TagLibraryItemListener(TagLibraryOpenListener owner) {
		this.owner = owner;
	}
	
	final TagLibraryOpenListener owner;
	
	@Override
	public void onTagInfoAdded(TTagInfo info) {
		// add new tag infos to library
		TTagManager.instance().addTagInfoByTypeId(info);
		
		// Each of the seven style views is emptied before populateTagLists runs, so repopulation
		// starts from empty views.
		ProEditTagActivity.getPresetStylesView(owner.activity).
		  clearScollViewItem();
		ProEditTagActivity.getPositionStylesView(owner.activity).
		  clearScollViewItem();
		ProEditTagActivity.getFoodStylesView(owner.activity).
		  clearScollViewItem();
		ProEditTagActivity.getAnimalStylesView(owner.activity).
		  clearScollViewItem();
		ProEditTagActivity.getObjectStylesView(owner.activity).
		  clearScollViewItem();
		ProEditTagActivity.getCoolStylesView(owner.activity).
		  clearScollViewItem();
		ProEditTagActivity.getHolidayStylesView(owner.activity).
		  clearScollViewItem();
		
		ProEditTagActivity.populateTagLists(owner.activity);
	}

	@Override
	public void onLibraryClosed() {
		// Closing is left to the activity, which owns the library view reference.
		ProEditTagActivity.closeOnlineLibrary(owner.activity);
	}

}
