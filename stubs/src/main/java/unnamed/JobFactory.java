// Stand-in for kotlinx.coroutines' Job() factory.
package unnamed;

public final class JobFactory {
    public static ParentJob newJob() {
        return new ParentJob(kotlinx.coroutines.JobKt.Job((kotlinx.coroutines.Job) null));
    }
}
