/*
 * Extends the load callbacks with a way to show the loaded full-screen ad over a given activity.
 */
package unnamed;

import android.app.Activity;

/**
 * A full-screen ad (rewarded): it receives its load result and is shown over an activity.
 */
public interface FullScreenAdListener extends FullScreenAdLoadCallback {

    void show(Activity activity);
}
