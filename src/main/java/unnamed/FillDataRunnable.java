/*
 * Posted to the UI thread by OnlineLibraryLoadRunnable after VideoStickerManager is rebuilt, it
 * fills the type scroll view with the fragment's sticker list and type-selection listener.
 */
package unnamed;

import com.brinedor.tiezhicam.VideoStickerFragment;

class FillDataRunnable implements Runnable {
   final OnlineLibraryLoadRunnable task;
   FillDataRunnable(OnlineLibraryLoadRunnable task) {
      this.task = task;
   }

   @Override
   public void run() {
      VideoStickerFragment.getTypeScrollView(task.fragment).fillData(VideoStickerFragment.getStickerList(task.fragment), VideoStickerFragment.getTypeSelectListener(task.fragment));
   }
}
