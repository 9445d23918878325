/*
 * Back button of the word-in-word screen: while text is being edited it only closes the editor, so
 * a second press is needed to leave without changes.
 */
package unnamed;

import android.view.View;

import com.brinedor.wiw.activity.TWiwActivity;

/**
 * Back: ends text editing, or leaves the screen with nothing changed.
 */
public class WiwBackClickListener implements View.OnClickListener {
    final TWiwActivity activity;

    public WiwBackClickListener(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isTextEditing) {
            activity.closeTextEditor();
        } else {
            activity.exitActivity();
        }
    }
}
