package unnamed;

public final class ScopeLeftException extends ScopeCancellation {
    public ScopeLeftException(int variant) {
        // variant 1 picks the first message; any other value picks the second.
        super(variant == 1 ? "The coroutine scope left the composition" : "rememberCoroutineScope left the composition", 1);
    }
}
