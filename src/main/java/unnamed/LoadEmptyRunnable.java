/*
 * Posted to the UI thread when the parsed library has no entries, it reads the task's fromCache
 * flag.
 */
package unnamed;

class LoadEmptyRunnable implements Runnable {
   final OnlineLibraryLoadRunnable task;
   LoadEmptyRunnable(OnlineLibraryLoadRunnable task) {
      this.task = task;
   }

   @Override
   public void run() {
      if (task.fromCache) {

      }
   }
}
