// Stand-in for kotlinx.coroutines' CompletableJob as a context.
package unnamed;

public final class ParentJob extends ContextView {
    public final kotlinx.coroutines.CompletableJob job;

    public ParentJob(kotlinx.coroutines.CompletableJob job) {
        super(job);
        this.job = job;
    }
}
