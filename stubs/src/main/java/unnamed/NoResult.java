// Stand-in for kotlin.Unit: the single "no value" result of function objects.
package unnamed;

public final class NoResult {
    public static final NoResult INSTANCE = new NoResult();

    private NoResult() {
    }
}
