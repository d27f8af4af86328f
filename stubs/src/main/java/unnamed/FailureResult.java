// Stand-in for kotlin.Result.Failure: a failed outcome and its exception.
package unnamed;

public final class FailureResult {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }
}
