/*
 * On click, stores false under the first_show_helpview preference in the application context and
 * then hides the fragment's help layer.
 */
package unnamed;

import android.view.View;

import com.brinedor.makeup.MakeUpAdjustDetailFragment;
import com.calmedex.application.CalmedexApplication;

public class FirstShowHelpClickListener implements View.OnClickListener {
        final MakeUpAdjustDetailFragment fragment;

        public FirstShowHelpClickListener(MakeUpAdjustDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            AnalyticsTracker.setBooleanPref(CalmedexApplication.appContext, "first_show_helpview", false);
            MakeUpAdjustDetailFragment.callHideHelpLayer(fragment);
        }
    }
