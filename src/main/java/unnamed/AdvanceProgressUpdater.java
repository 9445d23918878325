/*
 * On a type action, finds the strength of the makeup layer of that type and pushes it to the
 * activity as a 0–100 progress value with the caller's flag. A plain action instead resets the
 * activity's editing state.
 */
package unnamed;

import com.brinedor.makeup.FotoMakeupAdvanceActivity;

public class AdvanceProgressUpdater implements TypeActionListener {
        final FotoMakeupAdvanceActivity activity;

        public AdvanceProgressUpdater(FotoMakeupAdvanceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAction() {
            FotoMakeupAdvanceActivity.resetEditing(activity);
        }

        @Override
        public void onTypeAction(MakeUpType type, boolean singleMode, boolean flag) {
            // Stays 0 when no layer of the requested type is found, so the slider is then set to
            // zero.
            int progress = 0;
            if (singleMode) {
                // Single mode reads the filter item's overall scale, e.g. 0.75 becomes 75, so the
                // current filter item must be non-null on this path.
                progress = (int) (FotoMakeupAdvanceActivity.getCurrentFilterItem(activity).scale * 100);
            } else {
                if (FotoMakeupAdvanceActivity.getCurrentFilterItem(activity) != null) {
                    // The current filter item's layers are searched first, and the activity's item
                    // list only when there is no filter item. The last entry of values is the
                    // layer's strength, so values must not be empty.
                    for (EditItem item : FotoMakeupAdvanceActivity.getCurrentFilterItem(activity).layers) {
                        if (item.type.equals(type)) {
                            progress = (int) (item.values.get(item.values.size() - 1) * 100);
                            break;
                        }
                    }
                } else {
                    if (FotoMakeupAdvanceActivity.getItemList(activity) != null) {
                        for (EditItem item : FotoMakeupAdvanceActivity.getItemList(activity)) {
                            if (item.type.equals(type)) {
                                progress = (int) (item.values.get(item.values.size() - 1) * 100);
                                break;
                            }
                        }
                    }
                }
            }
            FotoMakeupAdvanceActivity.setProgressValueWithFlag(activity, progress, flag);
        }
    }
