/*
 * Result state wrapping a Throwable; getClass throws NullPointerException for a null argument
 * before it is stored.
 */
package unnamed;

public final class ThrowableState extends ResultState {
    public final Throwable throwable;

    public ThrowableState(Throwable throwable, int kind) {
        super(kind);
        throwable.getClass();
        this.throwable = throwable;
    }
}
