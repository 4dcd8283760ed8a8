package unnamed;

import kotlin.jvm.internal.CallableReference;

/**
 * The Kotlin runtime's callable reference constants.
 */
public final class CallableRef {
    /** The receiver of a reference that is bound to none. */
    public static final Object NO_RECEIVER = CallableReference.NO_RECEIVER;

    private CallableRef() {
    }
}
