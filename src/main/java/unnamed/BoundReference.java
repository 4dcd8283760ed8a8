package unnamed;

public class BoundReference extends FunctionRef {
    /**
     * Passes CallableRef.NO_RECEIVER, so this reference carries no bound receiver object.
     */
    public BoundReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, CallableRef.NO_RECEIVER, owner, name, signature, flags);
    }

    public BoundReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
