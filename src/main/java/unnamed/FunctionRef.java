package unnamed;

import kotlin.jvm.internal.FunctionReference;

/**
 * The Kotlin runtime's function reference under the name BoundReference extends.
 */
public class FunctionRef extends FunctionReference {
    public FunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
