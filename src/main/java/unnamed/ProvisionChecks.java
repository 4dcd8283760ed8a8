/*
 * Wraps Dagger's null check for values produced by provider methods, so a provider that yields
 * null fails at once instead of handing null on.
 */
package unnamed;

import dagger.internal.Preconditions;

public final class ProvisionChecks {
    private ProvisionChecks() {
    }

    /** Returns the provided value; a null one throws NullPointerException. */
    public static <T> T checkNotNull(T value) {
        return Preconditions.checkNotNullFromProvides(value);
    }
}
