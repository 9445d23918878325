/*
 * Runs on the UI thread after a failed save: hides the progress indicator, finishes the tag
 * activity and applies the zoom exit transition.
 */
package unnamed;

class SaveFailureRunnable2 implements Runnable {

    SaveFailureRunnable2(BitmapSaveTask2 task) {
        saver = task;
    }

    final BitmapSaveTask2 saver;

    @Override
    public void run() {
        saver.activity.dismissProgress();
        saver.activity.finish();
        saver.activity.overridePendingTransition(0, R.anim.zoom_exit);

    }
}
