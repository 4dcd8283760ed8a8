/*
 * Subclass of Kotlin's FunctionReference whose two constructors forward arity, owner, name,
 * signature and flags unchanged. The five-argument constructor fills the receiver slot with
 * CallableReference.NO_RECEIVER.
 */
package unnamed;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.FunctionReference;

public class BoundReference extends FunctionReference {
    /**
     * Passes CallableReference.NO_RECEIVER, so this reference carries no bound receiver object.
     */
    public BoundReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, CallableReference.NO_RECEIVER, owner, name, signature, flags);
    }

    /**
     * Hands the given receiver to the superclass as the object this reference is bound to.
     */
    public BoundReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
