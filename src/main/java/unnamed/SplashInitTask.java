/*
 * Runnable that resumes splash start-up by passing the held activity to the static continueLaunch.
 */
package unnamed;

import com.calmedex.activity.SplashScreenActivity;

public class SplashInitTask implements Runnable {
    final SplashScreenActivity activity;

    public SplashInitTask(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashScreenActivity.continueLaunch(activity);
    }
}
