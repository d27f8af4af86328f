// Stand-in for androidx.arch's ArchTaskExecutor.getIOThreadExecutor().
package unnamed;

public final class BackgroundExecutors {
    public static final BackgroundExecutor IO = new BackgroundExecutor(4);
}
