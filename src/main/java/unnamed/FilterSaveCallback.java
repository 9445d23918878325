/*
 * Called when AppSession has finished committing the filtered bitmap. It closes the filter screen
 * with a success result and a fade-out exit.
 */
package unnamed;

class FilterSaveCallback implements EditCloseListener {
    final FilterMessageHandler handler;

    FilterSaveCallback(FilterMessageHandler filterMessageHandler) {
        this.handler = filterMessageHandler;
    }

    @Override
    public void onEditClosed() {
        try {
            this.handler.activity.hideProgress();
            // -1 is Activity.RESULT_OK, reported to the screen that launched this one.
            this.handler.activity.setResult(-1);
            this.handler.activity.finish();
            // Called after finish: no enter animation, and the edit_fade_out animation for the
            // leaving screen.
            this.handler.activity.overridePendingTransition(0, R.anim.edit_fade_out);
        } catch (Exception e) {
            this.handler.activity.hideProgress();
            e.printStackTrace();
        }
    }
}
