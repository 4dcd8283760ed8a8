package unnamed;

/**
 * A hurricane's position as the hurricane list reads it: the same map keys as {@link StormInfo}.
 */
public class HurricaneLocation extends DetailedStormInfo {
}
