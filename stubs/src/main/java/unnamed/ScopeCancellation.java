// Stand-in for Compose's platform cancellation exception base (a java.util.concurrent.CancellationException).
package unnamed;

public class ScopeCancellation extends java.util.concurrent.CancellationException {
    // kind is the merged-class id the subclass passes; the exception keeps only its message.
    public ScopeCancellation(String message, int kind) {
        super(message);
    }
}
