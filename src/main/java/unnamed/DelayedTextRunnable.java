/*
 * Posted with a delay by TextStyleListener. When run, it moves the text input to the activity's
 * stored text input top.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

class DelayedTextRunnable implements Runnable {
    final TextStyleListener owner;
    DelayedTextRunnable(TextStyleListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ProEditZongYiActivity.moveTextInput(owner.activity, ProEditZongYiActivity.getTextInputTop(owner.activity));
    }
}
