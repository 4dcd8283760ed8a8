/*
 * Stand-in for AppOpenAdActivity of the maker's own app/ad base library (not served by any
 * registry): an AdActivity that shows an app-open ad when the app comes back to the front. No ad is
 * ever shown here.
 */
package androidx.appcompat.app;

public class AppOpenAdActivity extends AdActivity {

    /** Asks for an app-open ad at the next resume; none is ever shown here. */
    public void forceShowOpenAdAfterResume() {
    }

    protected boolean isShowOpenAdIfResume() {
        return true;
    }
}
