// Stand-in for Kotlin's bound function reference base (FunctionReferenceImpl). Its raw FunctionBase would clash with the
// Function<Object> of NoArgFunction/BinaryOp, so this is a kotlin.jvm.internal.Lambda of that arity holding the receiver.
package unnamed;

public abstract class BoundFunctionRef extends kotlin.jvm.internal.Lambda<Object> {
    public final Object receiver;

    // owner, name, signature and flags describe the referenced function; calls need only the receiver.
    public BoundFunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int extra) {
        // Equality here is identity, while Kotlin function references with the same receiver and
        // function compare equal.
        super(arity);
        this.receiver = receiver;
    }
}
