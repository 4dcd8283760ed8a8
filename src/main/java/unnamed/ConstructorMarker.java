package unnamed;

/**
 * Marks the synthetic constructors of default-argument companions (as Kotlin's
 * DefaultConstructorMarker); only null is passed.
 */
public final class ConstructorMarker {

    private ConstructorMarker() {
    }
}
