package unnamed;

/**
 * A back gesture step as SideContainerBackAnimator receives it; BackGesture under this name.
 */
public class BackEvent extends BackGesture {
    public BackEvent(float progress, int swipeEdge) {
        super(progress, swipeEdge);
    }
}
