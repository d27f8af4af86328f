// Stand-in for a launched kotlinx.coroutines Job.
package unnamed;

import java.util.concurrent.CancellationException;

public final class TaskHandle {
    public final kotlinx.coroutines.Job job;

    public TaskHandle(kotlinx.coroutines.Job job) {
        this.job = job;
    }

    public void cancel(CancellationException cause) {
        job.cancel(cause);
    }
}
