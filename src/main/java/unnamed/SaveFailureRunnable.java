/*
 * UI-thread step after a failed save: dismisses the dialog and finishes with FontExitCallback's
 * transition, but sets no result.
 */
package unnamed;

class SaveFailureRunnable
    implements Runnable
{

    final FontImageSaveTask parent;

    SaveFailureRunnable(FontImageSaveTask fontimagesavetask)
    {
        parent = fontimagesavetask;
    }

    @Override
    public void run()
    {
        parent.activity.dismissProcessingDialog();
        parent.activity.finish();
        parent.activity.overridePendingTransition(0, 2130968582);
    }
}
