// Stand-in for androidx.arch's DefaultTaskExecutor disk-IO pool: daemon threads.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundExecutor implements Executor {
    private final ExecutorService pool;

    public BackgroundExecutor(int threads) {
        pool = Executors.newFixedThreadPool(threads, task -> {
            Thread thread = new Thread(task, "arch_disk_io");
            thread.setDaemon(true);
            return thread;
        });
    }

    @Override
    public void execute(Runnable command) {
        pool.execute(command);
    }
}
