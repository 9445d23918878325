/*
 * Posted by FilterMessageHandler when the message carries no bitmap; it hides progress and closes
 * the filter screen.
 */
package unnamed;

class FilterFinishRunnable implements Runnable {
    final FilterMessageHandler handler;

    FilterFinishRunnable(FilterMessageHandler filterMessageHandler) {
        this.handler = filterMessageHandler;
    }

    @Override
    public void run() {
        this.handler.activity.hideProgress();
        this.handler.activity.finish();
    }
}
