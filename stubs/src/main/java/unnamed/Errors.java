// Stand-in for Compose's throwIndexOutOfBoundsException.
package unnamed;

public final class Errors {
    public static void fail(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
