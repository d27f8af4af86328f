// Stand-in for Compose foundation's FocusableNode (its focus change is BoardActionHandler 0).
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExecutorsKt;

public class ThemedNode extends ModifierNode implements FocusEventNode, NodeOwner {
    public boolean attached;
    public UnaryOp listener;
    // pinnable: the LocalPinnableContainer value.
    public BoardArgs boardArgs, pinnable;
    public NodeOwner owner;
    public EventSource source;
    public StartEvent activeEvent;
    public View view;
    private FocusStateKind state = FocusStateKind.Inactive;
    private CoroutineScope scope;

    @Override
    public void attach() {
        super.attach();
        attached = true;
    }

    @Override
    public ThemedNode getNode() { return this; }

    // Modifier.Node.coroutineScope, on the main looper.
    public CoroutineScope scope() {
        // Never cancelled here; Compose cancels a node's coroutineScope when the node detaches.
        if (scope == null) scope = CoroutineScopeKt.CoroutineScope(ExecutorsKt.from(new Handler(Looper.getMainLooper())::post));
        return scope;
    }

    public void invalidate() {
        if (view != null) view.invalidate();
    }

    public void emit(EventSource source, Object interaction) { source.interactions.tryEmit(interaction); }

    @Override
    public void onFocusEvent(FocusStateKind next) {
        FocusStateKind previous = state;
        state = next;
        if (previous != next) {
            new BoardActionHandler(2, this, ThemedNode.class, "onFocusStateChange", "onFocusStateChange(LFocusState;LFocusState;)V", 0, 0, 0).apply(previous, next);
        }
    }
}
