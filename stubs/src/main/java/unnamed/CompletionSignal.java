// Stand-in for a one-shot completion latch (java.util.concurrent.CountDownLatch of 1).
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class CompletionSignal extends CountDownLatch {
    public CompletionSignal() { super(1); }

    public void signal() { countDown(); }
}
