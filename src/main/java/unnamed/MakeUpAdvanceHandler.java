/*
 * Turns the makeup panel's callbacks into updates of the advance activity's shared state: current
 * filter item, edit item, filter info, image info, makeup type and progress bars. Item callbacks
 * store the picked item and set the bar from its last value times 100; type callbacks clear the
 * selection, then search the current filter item's layers, or failing that the item list, for a
 * layer of the new type. Filter and image picks go through MakeUpDataManager before the view is
 * refreshed.
 */
package unnamed;

import com.brinedor.makeup.FotoMakeupAdvanceActivity;
import com.brinedor.sketch.info.TTieZhiInfo;
import com.brinedor.sketch.info.TTieZhiListInfo;

public class MakeUpAdvanceHandler implements MakeUpListener {
       /**
        * All state this handler reads and writes lives in this activity and is reached through its
        * static accessors.
        */
       final FotoMakeupAdvanceActivity activity;

       public MakeUpAdvanceHandler(FotoMakeupAdvanceActivity activity) {
           this.activity = activity;
       }

       @Override
       public void onItemChangedWithFlags(Object item, boolean singleMode, boolean checked) {
           FotoMakeupAdvanceActivity.setItemSelected(activity, singleMode);
           FotoMakeupAdvanceActivity.setTypeFlag(activity, checked);
           // The activity's stored mode, not the singleMode argument, chooses between clearing the
           // updating flag and calling refreshMode.
           if (FotoMakeupAdvanceActivity.isSingleMode(activity)) {
               FotoMakeupAdvanceActivity.setUpdating(activity, false);
           } else {
               FotoMakeupAdvanceActivity.refreshMode(activity);
           }

           if (singleMode) {
               // In single mode the item must be a FilterItem and is stored as a new FilterItem
               // built from it; otherwise the item must be an EditItem and is stored itself, not a
               // copy.
               FotoMakeupAdvanceActivity.setFilterItem(activity, new FilterItem((FilterItem) item));
               // A scale of 0.6 sets the bar to 60.
               FotoMakeupAdvanceActivity.getProgressBar(activity).setProgress((int) (FotoMakeupAdvanceActivity.getCurrentFilterItem(activity).scale * 100));
           } else {
               FotoMakeupAdvanceActivity.setEditItem(activity, (EditItem) item);
               // The last entry of values is the strength, e.g. values [0.2, 0.8] gives 80, so
               // values must not be empty.
               FotoMakeupAdvanceActivity.getProgressBar(activity).setProgress((int) (FotoMakeupAdvanceActivity.getCurrentEditItem(activity).values.get(FotoMakeupAdvanceActivity.getCurrentEditItem(activity).values.size() - 1) * 100));
           }

           FotoMakeupAdvanceActivity.setMakeUpType(activity, null);
           // The bar's integer progress is turned back into a fraction, e.g. 60 becomes 0.6.
           FotoMakeupAdvanceActivity.setProgressValue(activity, FotoMakeupAdvanceActivity.getProgressBar(activity).getProgress() / 100.0f);
           // The scale held by the activity is sent again as a percentage with the flag false
           // before the view is redrawn.
           FotoMakeupAdvanceActivity.setProgressValueWithFlag(activity, (int) (FotoMakeupAdvanceActivity.getScale(activity) * 100), false);
           FotoMakeupAdvanceActivity.refreshView(activity);
       }

       @Override
       public void onItemTypeSelected(Object item, MakeUpType type) {
           // Acts only when the activity has a TieZhi view; the item must be a TTieZhiListInfo, is
           // copied into a new one, and each non-null info in it is passed to the view in turn.
           if (FotoMakeupAdvanceActivity.getTieZhiView(activity) != null) {
               TTieZhiListInfo heZiListInfo = new TTieZhiListInfo((TTieZhiListInfo) item);
               for (TTieZhiInfo info : heZiListInfo.infos) {
                   if (info != null) {
                       FotoMakeupAdvanceActivity.getTieZhiView(activity).changeCurTieZhiWithInfo(info);
                   }
               }
               // The decorate list is rebuilt from all of the view's info rather than appended to,
               // so it matches the view before the whole list goes to the decorate handler.
               FotoMakeupAdvanceActivity.getDecorateList(activity).clear();
               FotoMakeupAdvanceActivity.getDecorateList(activity).addAll(FotoMakeupAdvanceActivity.getTieZhiView(activity).getAllViewInfo());
               FotoMakeupAdvanceActivity.getDecorateHandler(activity).handleSelectedDecorateInfo(FotoMakeupAdvanceActivity.getDecorateList(activity));
           }
       }

       @Override
       public void onTypeChangedWithFlags(MakeUpType type, boolean enableMode, boolean enablePending) {
           // enablePending becomes the item-selected flag and enableMode the type flag.
           FotoMakeupAdvanceActivity.setItemSelected(activity, enablePending);
           FotoMakeupAdvanceActivity.setTypeFlag(activity, enableMode);
           FotoMakeupAdvanceActivity.setPendingChange(activity, false);
           FotoMakeupAdvanceActivity.getTieZhiView(activity).changeSelectedMakeUpType(type);
           // Touch handling on the view is turned off here; onTypeChanged turns it back on.
           FotoMakeupAdvanceActivity.getTieZhiView(activity).changeTouchHandleResult(false);
           FotoMakeupAdvanceActivity.setCurrentType(activity, type);
           if (!FotoMakeupAdvanceActivity.isSingleMode(activity)) {
               FotoMakeupAdvanceActivity.refreshMode(activity);
           }

           // Clearing these before the search means a type with no matching layer ends with no
           // edit item and no filter info.
           FotoMakeupAdvanceActivity.setFilterInfo(activity, null);
           FotoMakeupAdvanceActivity.setImageInfo(activity, null);
           FotoMakeupAdvanceActivity.setEditItem(activity, null);

           //找数据源
           if (!enablePending) {
               // The current filter item's layers are searched first, the item list only when
               // there is no filter item; the first non-null layer of the type is taken, and its
               // fontName picks the filter info.
               if (FotoMakeupAdvanceActivity.getCurrentFilterItem(activity) != null) {
                   for (EditItem item : FotoMakeupAdvanceActivity.getCurrentFilterItem(activity).layers) {
                       if (item != null && item.type.equals(type)) {
                           FotoMakeupAdvanceActivity.setEditItem(activity, item);
                           FotoMakeupAdvanceActivity.setFilterInfo(activity, FotoMakeupAdvanceActivity.findFilterInfo(activity, FotoMakeupAdvanceActivity.getCurrentEditItem(activity).fontName));
                           FotoMakeupAdvanceActivity.setTypeWithFlag(activity, type, enableMode);
                           break;
                       }
                   }
               } else if (FotoMakeupAdvanceActivity.getItemList(activity) != null && FotoMakeupAdvanceActivity.getItemList(activity).size() > 0) {
                   for (EditItem item : FotoMakeupAdvanceActivity.getItemList(activity)) {
                       if (item != null && item.type.equals(type)) {
                           FotoMakeupAdvanceActivity.setEditItem(activity, item);
                           FotoMakeupAdvanceActivity.setFilterInfo(activity, FotoMakeupAdvanceActivity.findFilterInfo(activity, FotoMakeupAdvanceActivity.getCurrentEditItem(activity).fontName));
                           FotoMakeupAdvanceActivity.setTypeWithFlag(activity, type, enableMode);
                           break;
                       }
                   }
               }
           }

           //刷新
           if ((enablePending || FotoMakeupAdvanceActivity.getCurrentEditItem(activity) != null) && (enablePending || FotoMakeupAdvanceActivity.isTypeAvailable(activity, type))) {
               // Reached when a change is pending, or when an edit item was found and the activity
               // reports the type available; with no pending change and no matching layer, the
               // panel is refreshed instead.
               FotoMakeupAdvanceActivity.setMakeUpType(activity, type);
           } else {
               FotoMakeupAdvanceActivity.refreshPanel(activity);
           }
       }

       @Override
       public void onTypeChanged(MakeUpType type) {
           // The pending flag set here is cleared again by onTypeChangedWithFlags; editing is
           // reset before the view is switched to the new type.
           FotoMakeupAdvanceActivity.setPendingChange(activity, true);
           FotoMakeupAdvanceActivity.resetEditing(activity);
           FotoMakeupAdvanceActivity.getTieZhiView(activity).changeTouchHandleResult(true);
           FotoMakeupAdvanceActivity.getTieZhiView(activity).changeSelectedMakeUpType(type);

           FotoMakeupAdvanceActivity.refreshPanel(activity);
           FotoMakeupAdvanceActivity.getImageView(activity).resetImage();
       }

       @Override
       public void onColorSelected(Object item) {
           // A new EditItem built from the picked one is appended, so picking the same color twice
           // adds two entries.
           EditItem copiedItem = new EditItem((EditItem) item);
           FotoMakeupAdvanceActivity.getEditItems(activity).add(copiedItem);
           FotoMakeupAdvanceActivity.notifyDataChanged(activity);
       }

       @Override
       public void onItemDeselected(Object item) {
           EditItem deselectedItem = (EditItem) item;
           // The empty loop calls removeEditItem until it reports false, so repeated entries are
           // not left behind after a single removal.
           while (FotoMakeupAdvanceActivity.removeEditItem(activity, deselectedItem)) {
           }
           FotoMakeupAdvanceActivity.notifyDataChanged(activity);
       }


       @Override
       public void onLipTypeChanged(Object data, int position) {
           // Null data does nothing; otherwise data must be a FilterInfo.
           if (data != null) {
               FotoMakeupAdvanceActivity.setFilterInfo(activity, (FilterInfo) data);

               // An empty EditItem is created when none is current, so applyFilter has a target.
               if (FotoMakeupAdvanceActivity.getCurrentEditItem(activity) == null) {
                   FotoMakeupAdvanceActivity.setEditItem(activity, new EditItem());
               }

               // The position is stored first, but after the filter is applied the index is set
               // again from the data source.
               FotoMakeupAdvanceActivity.setCurrentIndex(activity,position);

               MakeUpDataManager.getInstance().applyFilter(FotoMakeupAdvanceActivity.getCurrentEditItem(activity), (FilterInfo) data, FotoMakeupAdvanceActivity.getDataSource(activity), FotoMakeupAdvanceActivity.getConfig(activity));
               FotoMakeupAdvanceActivity.getProgressBar(activity).setProgress((int) (FotoMakeupAdvanceActivity.getCurrentEditItem(activity).values.get(FotoMakeupAdvanceActivity.getCurrentEditItem(activity).values.size() - 1).floatValue() * 100));
               // The bar's value is pushed with the flag true, while onItemClicked passes false
               // for the same kind of filter pick.
               FotoMakeupAdvanceActivity.setProgressValueWithFlag(activity, FotoMakeupAdvanceActivity.getProgressBar(activity).getProgress(), true);
               FotoMakeupAdvanceActivity.setCurrentIndex(activity, FotoMakeupAdvanceActivity.getDataSource(activity));
               FotoMakeupAdvanceActivity.refreshView(activity);
           }
       }


       @Override
       public void onItemChanged(Object data, boolean oldFlag) {
           if (data != null) {
               // Null data does nothing; otherwise data must be an ImageInfo.
               FotoMakeupAdvanceActivity.setImageInfo(activity, (ImageInfo) data);

               if (FotoMakeupAdvanceActivity.getCurrentEditItem(activity) == null) {
                   FotoMakeupAdvanceActivity.setEditItem(activity, new EditItem());
               }

               if (oldFlag) {
                   // With oldFlag true the image is added: if no filter info is set, one is looked
                   // up by the image's label, and filter and image are applied only when such info
                   // exists; otherwise the bar keeps its old value.
                   if (FotoMakeupAdvanceActivity.getCurrentFilterInfo(activity) == null) {
                       FotoMakeupAdvanceActivity.setFilterInfo(activity, FotoMakeupAdvanceActivity.findFilterInfo(activity, FotoMakeupAdvanceActivity.getCurrentImageInfo(activity).label));
                   }

                   if (FotoMakeupAdvanceActivity.getCurrentFilterInfo(activity) != null) {
                       MakeUpDataManager.getInstance().applyFilter(FotoMakeupAdvanceActivity.getCurrentEditItem(activity), FotoMakeupAdvanceActivity.getCurrentFilterInfo(activity), FotoMakeupAdvanceActivity.getDataSource(activity), FotoMakeupAdvanceActivity.getConfig(activity));
                       MakeUpDataManager.getInstance().applyImage(FotoMakeupAdvanceActivity.getCurrentEditItem(activity), FotoMakeupAdvanceActivity.getCurrentImageInfo(activity), FotoMakeupAdvanceActivity.getDataSource(activity));
                       FotoMakeupAdvanceActivity.getProgressBar(activity).setProgress((int) (FotoMakeupAdvanceActivity.getCurrentEditItem(activity).values.get(FotoMakeupAdvanceActivity.getCurrentEditItem(activity).values.size() - 1).floatValue() * 100));
                   }
               } else {
                   // With oldFlag false the image is removed from the current edit item.
                   MakeUpDataManager.getInstance().removeImage(FotoMakeupAdvanceActivity.getCurrentEditItem(activity), FotoMakeupAdvanceActivity.getCurrentImageInfo(activity), FotoMakeupAdvanceActivity.getDataSource(activity));
                   // Both bars get the same percentage, e.g. a last value of 0.35 shows 35 on
                   // each.
                   FotoMakeupAdvanceActivity.getSecondProgressBar(activity).setProgress((int) (FotoMakeupAdvanceActivity.getCurrentEditItem(activity).values.get(FotoMakeupAdvanceActivity.getCurrentEditItem(activity).values.size() - 1).floatValue() * 100));
                   FotoMakeupAdvanceActivity.getProgressBar(activity).setProgress((int) (FotoMakeupAdvanceActivity.getCurrentEditItem(activity).values.get(FotoMakeupAdvanceActivity.getCurrentEditItem(activity).values.size() - 1).floatValue() * 100));
               }

               // The bar's value is pushed with oldFlag, so adding and removing an image are
               // reported with different flags.
               FotoMakeupAdvanceActivity.setProgressValueWithFlag(activity, FotoMakeupAdvanceActivity.getProgressBar(activity).getProgress(), oldFlag);
               FotoMakeupAdvanceActivity.setCurrentIndex(activity, FotoMakeupAdvanceActivity.getDataSource(activity));
               FotoMakeupAdvanceActivity.refreshView(activity);
           }
       }

       @Override
       public void onItemClicked(Object data) {
           if (data != null) {
               // An empty EditItem is created when none is current so the filter has something to
               // apply to.
               if (FotoMakeupAdvanceActivity.getCurrentEditItem(activity) == null) {
                   FotoMakeupAdvanceActivity.setEditItem(activity, new EditItem());
               }

               // Unlike onLipTypeChanged, neither filter info nor a position is stored before
               // applying.
               MakeUpDataManager.getInstance().applyFilter(FotoMakeupAdvanceActivity.getCurrentEditItem(activity), (FilterInfo) data, FotoMakeupAdvanceActivity.getDataSource(activity), FotoMakeupAdvanceActivity.getConfig(activity));
               FotoMakeupAdvanceActivity.getProgressBar(activity).setProgress((int) (FotoMakeupAdvanceActivity.getCurrentEditItem(activity).values.get(FotoMakeupAdvanceActivity.getCurrentEditItem(activity).values.size() - 1).floatValue() * 100));
               // The pushed progress is computed from the item's last value directly, not read
               // back from the bar, and is sent with the flag false.
               FotoMakeupAdvanceActivity.setProgressValueWithFlag(activity, (int) (FotoMakeupAdvanceActivity.getCurrentEditItem(activity).values.get(FotoMakeupAdvanceActivity.getCurrentEditItem(activity).values.size() - 1).floatValue() * 100), false);
               FotoMakeupAdvanceActivity.setCurrentIndex(activity, FotoMakeupAdvanceActivity.getDataSource(activity));
               FotoMakeupAdvanceActivity.refreshView(activity);
           }
       }
   }
