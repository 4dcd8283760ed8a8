/*
 * Implementations choose the scale factor and the acceptance rule; the interface itself holds no
 * state or defaults.
 */
package unnamed;

/**
 * What FlingVelocityHelper drives: the factor applied to the raw velocity, a reset when the input changes or
 * reverses, and whether a velocity is taken up as a fling.
 */
public interface Config {
    float getScale();

    void reset();

    boolean isAccepted(float velocity);
}
