/*
 * Stand-in for AdApplication of the maker's own app/ad base library (not served by any registry):
 * the Application base that reads the ad configuration (AdUnitIds) and starts the ad SDKs,
 * analytics and remote config. Only the configuration is read here; no SDK runs.
 */
package androidx.appcompat.app;

import android.app.Application;

import unnamed.AdUnitIds;

public class AdApplication extends Application {

    /** @return the icon the library shows for the app (its notifications, dialogs) */
    public int a() {
        return getApplicationInfo().icon;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AdUnitIds.load(this);
    }
}
