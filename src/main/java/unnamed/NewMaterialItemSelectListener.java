/*
 * Forwards a selected resource item to the fragment.
 */
package unnamed;

import com.calmedex.ResourceOnlineLibrary.activity.NewMaterialListFragement;
import com.calmedex.model.res.TResInfo;

public class NewMaterialItemSelectListener implements ResItemSelectListener {
    final NewMaterialListFragement fragment;

    public NewMaterialItemSelectListener(NewMaterialListFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(Object item) {
        // Selections that are not TResInfo, including null, are ignored.
        if (item instanceof TResInfo) {
            NewMaterialListFragement.selectResource(this.fragment, (TResInfo) item);
        }
    }
}
