/*
 * Action listener held for the advance makeup activity; its onAction has an empty body, so firing
 * it changes nothing.
 */
package unnamed;

import com.brinedor.makeup.FotoMakeupAdvanceActivity;

public class AdvanceNoOpCallback implements ActionListener {
        final FotoMakeupAdvanceActivity activity;

        public AdvanceNoOpCallback(FotoMakeupAdvanceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAction() {
        }
    }
