/*
 * Posted to the UI thread when parsing throws, it reads the task's fromCache flag.
 */
package unnamed;

class LoadErrorRunnable implements Runnable {
   final OnlineLibraryLoadRunnable task;
   LoadErrorRunnable(OnlineLibraryLoadRunnable task) {
      this.task = task;
   }

   @Override
   public void run() {
      if (task.fromCache) {

      }
   }
}
