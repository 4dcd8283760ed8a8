/*
 * Immutable value for one gesture step: the constructor fixes progress and edge, and the getters
 * only read them back, so an instance can be passed around and kept without being changed.
 */
package unnamed;

/**
 * One step of a predictive back gesture: how far it has progressed (0 to 1) and the edge it started from (0 left, 1 right).
 */
public class BackEvent {
    private final float progress;
    private final int swipeEdge;

    public BackEvent(float progress, int swipeEdge) {
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    public float getProgress() {
        return progress;
    }

    public int getSwipeEdge() {
        return swipeEdge;
    }
}
