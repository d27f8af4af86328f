/*
 * Returns the calling thread's ThreadLocalRandom, which should not be handed to other threads.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomProvider extends RandomSource {
    @Override
    public final Random createRandom() {
        return ThreadLocalRandom.current();
    }
}
