package unnamed;

public final class ScopeLeftException extends ScopeCancellation {
    public ScopeLeftException(int cls) {
        // cls 1 picks the first message; any other value picks the second.
        super(cls == 1 ? "The coroutine scope left the composition" : "rememberCoroutineScope left the composition", 1);
    }
}
