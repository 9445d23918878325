/*
 * Removes makeup of a given type from the advance activity. One callback strips that type's layers
 * from the current filter item, or only checks whether the current edit item has that type;
 * another drops decorations of the type from the decorate list and the TieZhi view; a hide request
 * clears all edit items and decorations.
 */
package unnamed;

import com.brinedor.makeup.FotoMakeupAdvanceActivity;
import com.brinedor.sketch.info.TTieZhiListInfo;

import java.util.HashMap;
import java.util.Iterator;

public class MakeUpTypeRemover implements HideListener {
        final FotoMakeupAdvanceActivity activity;

        public MakeUpTypeRemover(FotoMakeupAdvanceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onTypeSelectedWithFlag(MakeUpType type, boolean flag) {
            FotoMakeupAdvanceActivity.setItemSelected(activity, flag);
            FotoMakeupAdvanceActivity.setImageInfo(activity, null);
            FotoMakeupAdvanceActivity.setFilterInfo(activity, null);
            // Ends true only when there is no filter item and the current edit item's type equals
            // the given type; it is then sent to the activity as the display flag.
            boolean b = false;
            if (flag) {
                // With the flag set the whole filter item is dropped instead of single layers.
                FotoMakeupAdvanceActivity.setFilterItem(activity, null);
            } else {
                HashMap<MakeUpType, EditItem> map = new HashMap<>();
                if (FotoMakeupAdvanceActivity.getCurrentFilterItem(activity) != null) {
                    // Removing through the iterator lets the list shrink while it is walked
                    // without a ConcurrentModificationException.
                    Iterator<EditItem> it = FotoMakeupAdvanceActivity.getCurrentFilterItem(activity).layers.iterator();
                    while (it.hasNext()) {
                        EditItem item = it.next();
                        if (item != null && item.type == type) {
                            it.remove();
                        }
                    }
                } else {
                    if (FotoMakeupAdvanceActivity.getCurrentEditItem(activity) != null) {
                        b = FotoMakeupAdvanceActivity.getCurrentEditItem(activity).type.equals(type);
                    }
                }
            }

            // Editing is reset and the panel refreshed on every path, whichever branch ran.
            FotoMakeupAdvanceActivity.resetEditing(activity);
            FotoMakeupAdvanceActivity.refreshPanel(activity);
            // setDisplayFlag is only called when a touch handler exists.
            if (FotoMakeupAdvanceActivity.getTouchHandler(activity) != null) {
                FotoMakeupAdvanceActivity.setDisplayFlag(activity, b);
            }

        }

        @Override
        public void onTypeSelected(MakeUpType type) {
            if (FotoMakeupAdvanceActivity.getDecorateList(activity) != null) {
                Iterator<TTieZhiListInfo> it = FotoMakeupAdvanceActivity.getDecorateList(activity).iterator();
                while (it.hasNext()) {
                    TTieZhiListInfo heZiListInfo = it.next();
                    // Matching is by the type's id; the TieZhi view then deletes its views of that
                    // id, but only when the decorate list exists.
                    if (heZiListInfo.typeId == type.getId()) {
                        it.remove();
                    }
                }
                FotoMakeupAdvanceActivity.getTieZhiView(activity).deleteViewWithType(type.getId());
            }
        }

        @Override
        public void onHideRequested() {
            FotoMakeupAdvanceActivity.getEditItems(activity).clear();
            FotoMakeupAdvanceActivity.resetDecorations(activity);
        }
    }
