// Stand-in for Compose runtime's Composer: remembered values in slots (call order within groups), a group tree and a View node stack.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;

public final class CompositionComposer {
    static final class Group {
        final int key;
        final ArrayList<Object> slots = new ArrayList<>();
        final ArrayList<Group> kids = new ArrayList<>();
        View node;
        Group(int key) { this.key = key; }
    }

    static final class Frame {
        Group g;
        int slot, kid;
        ViewGroup parent;
        int[] idx;
        boolean inserting;
        long hash;
        Frame up;
    }

    public long compositeKeyHash;
    public boolean inserting;
    public CompositionLocalState locals;
    public final ViewGroup root;
    public final CoroutineScope scope;
    final TwoArgFunction content;
    final Handler handler = new Handler(Looper.getMainLooper());
    final Group rootGroup = new Group(0);
    Frame top;
    boolean pending;

    public CompositionComposer(ViewGroup root, CompositionLocalState locals, TwoArgFunction content) {
        this.root = root;
        this.locals = locals;
        this.content = content;
        this.scope = ComposeFlows.mainScope(handler);
    }

    // Runs the content again from the root, reusing slots and Views by position.
    public void recompose() {
        pending = false;
        Frame f = new Frame();
        f.g = rootGroup;
        f.parent = root;
        f.idx = new int[1];
        f.inserting = rootGroup.kids.isEmpty() && rootGroup.slots.isEmpty();
        f.up = f;
        top = f;
        inserting = f.inserting;
        compositeKeyHash = 0;
        CompositionLocalState saved = locals;
        content.invoke(this, 0);
        locals = saved;
        endGroup(true);
    }

    public void invalidate() {
        if (!pending) {
            pending = true;
            // Any invalidation reruns the whole content from the root; Compose instead reruns only
            // the invalidated restart scopes.
            handler.post(this::recompose);
        }
    }

    // No recomposition runs after this.
    public void dispose() {
        handler.removeCallbacksAndMessages(null);
        drop(rootGroup);
        rootGroup.slots.clear();
        rootGroup.kids.clear();
        CoroutineScopeKt.cancel(scope, null);
    }

    public boolean shouldExecute(int forced, boolean parametersChanged) {
        return parametersChanged || forced != 0 || inserting;
    }

    public void startReplaceGroup(int key) {
        Frame f = top, n = new Frame();
        Group g = f.kid < f.g.kids.size() ? f.g.kids.get(f.kid) : null;
        n.inserting = g == null || g.key != key;
        if (n.inserting) {
            Group old = g;
            g = new Group(key);
            if (old != null) drop(f.g.kids.set(f.kid, g)); else f.g.kids.add(g);
        }
        f.kid++;
        n.g = g;
        n.parent = f.parent;
        n.idx = f.idx;
        n.up = f;
        n.hash = compositeKeyHash;
        compositeKeyHash = Long.rotateLeft(compositeKeyHash, 3) ^ key;
        top = n;
        inserting = n.inserting;
    }

    // A node group; createNode or useNode follows, then endGroup(true).
    public void startReusableNode() {
        startReplaceGroup(125);
    }

    public void createNode(NodeFactory factory) {
        top.g.node = factory.create(root.getContext());
        useNode();
    }

    public void useNode() {
        View v = top.g.node;
        place(v);
        if (v instanceof ViewGroup) {
            top.parent = (ViewGroup) v;
            top.idx = new int[1];
        }
    }

    public View currentNode() {
        return top.g.node;
    }

    void place(View v) {
        ViewGroup p = top.parent;
        int i = top.idx[0]++;
        if (p.getChildAt(i) == v) return;
        if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
        p.addView(v, i);
    }

    void placeAll(Group g) {
        if (g.node != null) place(g.node);
        else for (Group k : g.kids) placeAll(k);
    }

    // Ends the current group: slots and groups not reached this time are dropped, and a node drops the Views not placed.
    public void endGroup(boolean node) {
        Frame f = top;
        while (f.g.slots.size() > f.slot) dropSlot(f.g.slots.remove(f.g.slots.size() - 1));
        while (f.g.kids.size() > f.kid) drop(f.g.kids.remove(f.g.kids.size() - 1));
        if (node && f.parent != f.up.parent || f.up == f) {
            while (f.parent.getChildCount() > f.idx[0]) f.parent.removeViewAt(f.parent.getChildCount() - 1);
        }
        compositeKeyHash = f.hash;
        top = f.up;
        inserting = top.inserting;
    }

    public void skipToGroupEnd() {
        Frame f = top;
        while (f.kid < f.g.kids.size()) placeAll(f.g.kids.get(f.kid++));
        f.slot = f.g.slots.size();
    }

    void drop(Group g) {
        for (Object o : g.slots) dropSlot(o);
        for (Group k : g.kids) drop(k);
    }

    static void dropSlot(Object o) {
        // A Job dropped from a slot is cancelled here; Compose cancels nothing it forgets and only
        // notifies values that are RememberObservers.
        if (o instanceof Job) ((Job) o).cancel((CancellationException) null);
    }

    public Object rememberedValue() {
        Frame f = top;
        if (f.slot == f.g.slots.size()) f.g.slots.add(ComposerDefaults.EMPTY);
        return f.g.slots.get(f.slot++);
    }

    public void updateRememberedValue(Object value) {
        dropSlot(top.g.slots.set(top.slot - 1, value));
    }

    public boolean changed(Object value) {
        Object old = rememberedValue();
        if (old != ComposerDefaults.EMPTY && Objects.equals(old, value)) return false;
        top.g.slots.set(top.slot - 1, value);
        return true;
    }

    // remember(key) { calc() }
    public Object remember(Object key, NoArgFunction calc) {
        boolean changed = changed(key);
        Object v = rememberedValue();
        if (changed || v == ComposerDefaults.EMPTY) updateRememberedValue(v = calc.invoke());
        return v;
    }

    public CompositionLocalState currentLocalMap() {
        return locals;
    }

    // collectAsState: the flow's latest value; each new value recomposes.
    public Object collect(Flow flow, Object initial) {
        boolean changed = changed(flow);
        Object box = rememberedValue();
        if (changed || box == ComposerDefaults.EMPTY) updateRememberedValue(box = new Object[] {initial});
        Object job = rememberedValue();
        if (changed || job == ComposerDefaults.EMPTY) updateRememberedValue(ComposeFlows.collectInto(scope, flow, (Object[]) box, this));
        return ((Object[]) box)[0];
    }
}
