/*
 * Removes a deleted resource from the fragment's grouped data and refreshes the list.
 */
package unnamed;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.activity.ManageOnlineFragement;
import com.calmedex.model.res.TResInfo;

import java.util.ArrayList;

public class ManageOnlineResRemovedListener implements ResRemovedListener {
    final ManageOnlineFragement fragment;

    public ManageOnlineResRemovedListener(ManageOnlineFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResRemoved(TResInfo item, EOnlineResType resType) {
        // A null item is ignored, and the list is not refreshed.
        if (item != null) {
            String name = ResTypeKeys.getKey(resType);
            ArrayList<TResInfo> res = (ArrayList) ManageOnlineFragement.getResourceMap(this.fragment).get(name);
            // Only the first entry with the same resId is removed; the map must hold a list for
            // this type's key.
            for (int i = 0; i < res.size(); i++) {
                if (((TResInfo) res.get(i)).resId == item.resId) {
                    res.remove(i);
                    break;
                }
            }
            // A group that becomes empty loses both its map entry and its name, so the adapter
            // stops showing it. Otherwise the same list is stored back.
            if (res.size() <= 0) {
                ManageOnlineFragement.getResourceMap(this.fragment).remove(name);
                this.fragment.groupNames.remove(name);
            } else {
                ManageOnlineFragement.getResourceMap(this.fragment).put(name, res);
            }
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
