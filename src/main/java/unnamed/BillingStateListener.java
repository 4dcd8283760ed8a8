/*
 * A callback that receives BillingManager's state codes as plain ints.
 */
package unnamed;

/**
 * Connection state of BillingManager: 0 disconnected, 2 connected, 3 setup failed. Called on the main thread.
 */
public interface BillingStateListener {
    void onStateChanged(int state);
}
