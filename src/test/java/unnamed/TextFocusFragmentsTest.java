package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.*;
import android.text.*;
import android.util.LongSparseArray;
import android.view.*;
import android.view.autofill.AutofillId;
import android.view.textclassifier.*;
import android.view.translation.*;
import android.widget.*;
import java.util.*;
import kotlin.coroutines.*;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.*;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

@RunWith(ZeusTestRunner.class)
public class TextFocusFragmentsTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    static Object await(Function2<CoroutineScope, Continuation<? super Object>, Object> b) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, b);
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static long offset(float y) { return Float.floatToRawIntBits(y) & 0xffffffffL; }

    @Test
    public void layoutBoundsRefreshPostsOnNewApisAndComparesBelow() {
        LayoutBoundsView v = new LayoutBoundsView(ctx);
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(v);
        v.setShowingLayoutBounds(true);
        new LayoutBoundsRefreshTask().run();
        assertFalse(v.getShowLayoutBounds());
        idle();
        assertTrue(v.getShowLayoutBounds());
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            ShadowSystemProperties.override("debug.layout", "false");
            new LayoutBoundsRefreshTask().run();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        assertFalse(v.getShowLayoutBounds());
    }

    @Test
    public void classificationMenuBuildsGroupsAndActions() {
        View view = new View(ctx);
        int[] runs = new int[2];
        PendingIntent pi = PendingIntent.getBroadcast(ctx, 0, new Intent("x"), PendingIntent.FLAG_IMMUTABLE);
        Icon icon = Icon.createWithBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        RemoteAction call = new RemoteAction(icon, "Call", "c", pi), copy = new RemoteAction(icon, "Copy", "c", pi);
        copy.setShouldShowIcon(false);
        TextClassification tc = new TextClassification.Builder().setText("555").setLabel("Dial")
                .setIcon(icon.loadDrawable(ctx)).setIntent(new Intent(Intent.ACTION_DIAL)).addAction(call).addAction(copy).build();
        Object[] model = {new MenuModel(Arrays.asList(new TextMenuItem("Cut", () -> runs[0]++), new MenuDivider(),
                new TextMenuItem("Paste", () -> {}), new ClassificationEntry(tc, -1), new ClassificationEntry(tc, 0), new ClassificationEntry(tc, 1)))};
        TextClassificationMenu menu = new TextClassificationMenu(() -> runs[1]++, () -> model[0], null, view);
        Menu m = new PopupMenu(ctx, view).getMenu();
        assertTrue(menu.populateMenu(m));
        String got = "";
        for (int i = 0; i < m.size(); i++) {
            MenuItem it = m.getItem(i);
            got += it.getTitle() + ":" + it.getGroupId() + ":" + it.getItemId() + ":" + it.getOrder() + ":" + (it.getIcon() != null) + " ";
        }
        int ta = android.R.id.textAssist;
        assertEquals("Cut:1:1:1:false Paste:2:2:2:false Dial:" + ta + ":" + ta + ":3:true Call:" + ta + ":" + ta + ":4:true Copy:" + ta + ":0:5:false ", got);
        assertTrue(m.performIdentifierAction(1, 0));
        assertArrayEquals(new int[] {1, 1}, runs);
        model[0] = null;
        assertFalse(menu.populateMenu(m));
        assertEquals(5, m.size());
    }

    static TextClassifier words(boolean attach) {
        return new TextClassifier() {
            @Override
            public TextSelection suggestSelection(TextSelection.Request r) {
                String t = r.getText().toString();
                int s = t.lastIndexOf(' ', r.getStartIndex() - 1) + 1, e = t.indexOf(' ', r.getEndIndex());
                TextSelection.Builder b = new TextSelection.Builder(s, e < 0 ? e = t.length() : e);
                if (attach && r.shouldIncludeTextClassification()) b.setTextClassification(classifyText(t, s, e, null));
                return b.build();
            }

            @Override
            public TextClassification classifyText(TextClassification.Request r) {
                return new TextClassification.Builder().setText(r.getText().subSequence(r.getStartIndex(), r.getEndIndex()).toString()).build();
            }
        };
    }

    @Test
    public void selectionSuggesterExpandsAndStoresClassification() throws Exception {
        for (boolean attach : new boolean[] {true, false}) {
            SelectionHelper helper = new SelectionHelper(ctx);
            SelectionRange r = (SelectionRange) await((s, c) -> TextSelectionSuggesterKt.TextSelectionSuggester(words(attach), (8L << 32) | 9, helper, "hello wonderful world", c));
            assertEquals((6L << 32) | 15, r.getPacked());
            ClassifiedSelection cs = helper.getClassificationState().getValue();
            assertEquals(r.getPacked(), cs.getRange());
            assertEquals("wonderful", cs.getClassification().getText());
            assertFalse(helper.getMutex().isLocked());
        }
    }

    @Test
    public void lineHeightCacheKeysByOffsetAndAddsScrolls() throws Exception {
        StaticLayout layout = StaticLayout.Builder.obtain("aaaa\nbbbb", 0, 9, new TextPaint(), 60).build();
        LineHeightCache cache = new LineHeightCache(new TextLayoutInfo(layout));
        assertEquals(layout.getLineRight(0), cache.lineOffset(5, true, true, true), 0f);
        assertEquals(20, cache.getCacheKey());
        assertEquals(layout.getPrimaryHorizontal(5), cache.lineOffset(5, false, false, true), 0f);
        assertEquals(layout.getSecondaryHorizontal(6), cache.lineOffset(6, true, true, false), 0f);
        assertEquals(27, cache.getCacheKey());
        cache.setCachedHeight(99f);
        assertEquals(99f, cache.lineOffset(6, true, true, false), 0f);
        View v = new View(ctx);
        LineHeightCache sum = new LineHeightCache(0, new ScrollLogic(v));
        await((s, c) -> sum.addOffset(10f, c));
        await((s, c) -> sum.addOffset(-4f, c));
        assertEquals(6f, sum.getCachedHeight(), 0f);
        assertEquals(6, v.getScrollY());
    }

    @Test
    public void settingsUpdaterScrollsByKindAndCallbackListDelivers() throws Exception {
        View v = new View(ctx);
        ScrollNode node = new ScrollNode(new ScrollLogic(v));
        assertSame(kotlin.Unit.INSTANCE, await((s, c) -> SettingsUpdaterKt.SettingsUpdater(0, offset(30f), node, c)));
        assertEquals(30, v.getScrollY());
        await((s, c) -> SettingsUpdaterKt.SettingsUpdater(1, offset(-10f), node, c));
        assertEquals(20, v.getScrollY());
        assertEquals(5f, (Float) await((s, c) -> SettingsUpdaterKt.SettingsUpdater(2, offset(5f), node, c)), 0f);
        assertEquals(25, v.getScrollY());
        CallbackList list = new CallbackList();
        List<Object> seen = new ArrayList<>();
        Event e = new Event() {};
        for (int i = 0; i < 17; i++) list.getItems().add(seen::add);
        await((s, c) -> list.dispatch(e, c));
        assertEquals(17, seen.size());
        assertSame(e, seen.get(16));
    }

    @Test
    public void focusChangePinsAndEmitsOneOpenFocus() {
        ThemedNode n = new ThemedNode();
        new LayoutTreeNode(null).nodes.add(n);
        n.pinnable = new BoardArgs();
        n.source = new EventSource();
        n.owner = n;
        List<Object> told = new ArrayList<>(), events = new ArrayList<>();
        n.listener = b -> told.add(b);
        Job job = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getUnconfined(), CoroutineStart.UNDISPATCHED,
                (s, c) -> FlowKt.toList(n.source.interactions, events, (Continuation) c));
        n.onFocusEvent(FocusStateKind.Active);
        idle();
        assertEquals(1, n.pinnable.pins);
        StartEvent start = n.activeEvent;
        assertEquals(Arrays.asList(start), events);
        n.onFocusEvent(FocusStateKind.ActiveParent);
        n.onFocusEvent(FocusStateKind.Inactive);
        job.cancel(null);
        assertEquals(0, n.pinnable.pins);
        assertNull(n.boardArgs);
        assertNull(n.activeEvent);
        assertEquals(2, events.size());
        assertSame(start, ((EndEvent) events.get(1)).focus);
        assertEquals(Arrays.asList(true, false), told);
    }

    static class Rec extends ModifierNode implements FocusEventNode {
        FocusStateKind last;

        @Override
        public void onFocusEvent(FocusStateKind s) { last = s; }
    }

    static Object call(Object target, int id) {
        return new ZeusActionCallable(0, target, Object.class, "f", "f()", 0, 0, id).invoke();
    }

    @Test
    public void actionCallablesCaptureLazyAndFocusInvalidation() {
        View view = new View(ctx);
        assertNull(call(view, 0));
        assertEquals(View.IMPORTANT_FOR_CONTENT_CAPTURE_YES, view.getImportantForContentCapture());
        int[] made = {0};
        LazyValueHolder lazy = new LazyValueHolder(() -> "v" + ++made[0]);
        assertEquals("v1", call(lazy, 1));
        assertEquals("v1", call(lazy, 1));
        FocusOwnerState owner = new FocusOwnerState(view);
        LayoutTreeNode root = new LayoutTreeNode(null), child = new LayoutTreeNode(root);
        Rec outer = new Rec(), above = new Rec(), below = new Rec();
        FocusTarget target = new FocusTarget();
        FocusTargetHolder requester = new FocusTargetHolder();
        root.nodes.add(owner.rootFocusTarget);
        root.nodes.add(outer);
        for (ModifierNode m : new ModifierNode[] {above, requester, target, below}) child.nodes.add(m);
        assertSame(target, call(requester, 3));
        target.focusState = FocusStateKind.Active;
        owner.rootFocusTarget.focusState = FocusStateKind.ActiveParent;
        owner.activeTarget = target;
        FocusInvalidationTracker tracker = new FocusInvalidationTracker(owner);
        for (ModifierNode m : new ModifierNode[] {target, outer, above, below}) tracker.scheduleInvalidation(m);
        idle();
        assertEquals(Arrays.asList(FocusStateKind.ActiveParent, FocusStateKind.Active, FocusStateKind.Inactive), Arrays.asList(outer.last, above.last, below.last));
        assertFalse(tracker.invalidationScheduled || tracker.focusEventNodes.contains(above));
        target.canFocus = false;
        owner.rootFocusTarget.focusState = FocusStateKind.Inactive;
        tracker.scheduleInvalidation(target);
        tracker.scheduleInvalidation(above);
        idle();
        assertEquals(FocusStateKind.Inactive, above.last);
        assertNull(owner.getActiveFocusTarget());
    }

    @Test
    public void taskRunnablesTranslateDispatchSignalAndSubscribe() {
        ContentCaptureHost host = new ContentCaptureHost();
        TextView tv = new TextView(ctx);
        host.views.put(7, tv);
        LongSparseArray<ViewTranslationResponse> responses = new LongSparseArray<>();
        responses.put(7, new ViewTranslationResponse.Builder(new AutofillId(7)).setValue(ViewTranslationRequest.ID_TEXT,
                new TranslationResponseValue.Builder(0).setText("Hola").build()).build());
        new TaskRunnable(0, host, responses).run();
        assertEquals("Hola", tv.getText().toString());
        View v = new View(ctx);
        int[] key = {0};
        v.setOnKeyListener((x, code, ev) -> (key[0] = code) > 0);
        new TaskRunnable(2, new EventDispatcher(v), new DispatchEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)).run();
        assertEquals(KeyEvent.KEYCODE_ENTER, key[0]);
        CompletionSignal signal = new CompletionSignal();
        try {
            new TaskRunnable(3, (Runnable) () -> { throw new IllegalStateException("boom"); }, signal).run();
            fail();
        } catch (IllegalStateException expected) {
            assertEquals(0, signal.getCount());
        }
        SubscriptionHolder live = new SubscriptionHolder(), gone = new SubscriptionHolder();
        gone.disposed = true;
        ObservableSource source = new ObservableSource();
        new TaskRunnable(9, live, source).run();
        new TaskRunnable(9, gone, source).run();
        source.emit("x");
        assertEquals("x", live.value);
        assertSame(source, live.source);
        assertNull(gone.source);
        assertNull(gone.value);
    }
}
