/*
 * Robolectric tests that build text, focus, scroll, menu and task objects on the application
 * Context, drive them directly or through runBlocking, and assert on the resulting Views, menus
 * and state fields. The static helpers hold the shared plumbing: await runs a suspend call to
 * completion on the test thread, idle drains the main Looper so posted work has run before an
 * assert, and scroll packs a float into a long for ScrollUpdater.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.FocusStateKind.*;

import android.app.*;
import android.content.*;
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
import org.robolectric.util.ReflectionHelpers;

@RunWith(ZeusTestRunner.class)
public class TextFocusFragmentsTest {
  /**
   * JUnit 4 makes a new instance for each test method, so ctx and v are fresh in every test.
   */
  Context ctx = RuntimeEnvironment.getApplication();
  View v = new View(ctx);
  /**
   * runBlocking blocks until the block finishes and returns its result; the lambda hands its
   * Continuation c straight to the suspend function it calls, which is how Java reaches it.
   */
  static Object await(Function2<CoroutineScope, Continuation<? super Object>, Object> b) throws Exception {
    return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, b);
  }
  static void idle() { shadowOf(Looper.getMainLooper()).idle(); }
  /**
   * Widening the int to long sign-extends, so the mask clears the high 32 bits: the raw bits of
   * -10f, 0xC1200000, would otherwise carry ones up there.
   */
  static Object scroll(int k, float y, ScrollNode n) throws Exception {
    return await((s, c) -> ScrollUpdaterKt.ScrollUpdater(k, Float.floatToRawIntBits(y) & 0xffffffffL, n, c));
  }
  @Test
  public void layoutBoundsRefresh() {
    var v = new LayoutBoundsView(ctx);
    Robolectric.buildActivity(Activity.class).setup().get().setContentView(v);
    v.setShowingLayoutBounds(true);
    new LayoutBoundsRefreshTask().run();
    idle();
    assertTrue(v.getShowLayoutBounds());
    // No idle() follows this run, so with SDK_INT at 29 the flag is expected to be cleared inside
    // run() itself.
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
    new LayoutBoundsRefreshTask().run();
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    assertFalse(v.getShowLayoutBounds());
  }
  @Test
  public void classificationMenu() {
    var icon = Icon.createWithResource(ctx, android.R.drawable.ic_menu_call);
    var call = new RemoteAction(icon, "Call", "c", PendingIntent.getBroadcast(ctx, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
    var tc = new TextClassification.Builder().setLabel("Dial").setIcon(icon.loadDrawable(ctx))
        .addAction(call).addAction(call).build();
    // A one-slot array lets the supplier lambda see the model change to null later, since a
    // captured local must be effectively final.
    Object[] model = {new MenuModel(List.of(new MenuDivider(), new TextMenuItem("Cut", null),
        new ClassificationEntry(tc, -1), new ClassificationEntry(tc, 0), new ClassificationEntry(tc, 1)))};
    var menu = new TextClassificationMenu(null, () -> model[0], null, v);
    var m = new PopupMenu(ctx, v).getMenu();
    assertTrue(menu.populateMenu(m));
    String got = "";
    for (int i = 0; i < m.size(); i++) {
      var it = m.getItem(i);
      got += it.getTitle() + ":" + it.getGroupId() + it.getItemId() + it.getOrder() + (it.getIcon() != null) + " ";
    }
    // The divider adds no item; Cut gets group 2, id 1, order 1; the label entry (-1) and action 0
    // both take textAssist as group and id, and action 1 takes id 0, at orders 2 to 4. The action
    // was added twice so that index 1 exists.
    assertEquals("Cut:211false Dial:TT2true Call:TT3true Call:T04true ", got.replace("" + android.R.id.textAssist, "T"));
    model[0] = null;
    // Without a model populateMenu returns false and leaves the four items from the previous call
    // in place.
    assertFalse(menu.populateMenu(m));
    assertEquals(4, m.size());
  }
  @Test
  public void selectionSuggester() throws Exception {
    for (boolean attach : new boolean[] {true, false}) {
      var h = new SelectionHelper(ctx);
      var tc = new TextClassification.Builder().setText("wonderful").build();
      var words = new TextClassifier() {
        public TextSelection suggestSelection(TextSelection.Request r) {
          var b = new TextSelection.Builder(6, 15);
          return (attach ? b.setTextClassification(tc) : b).build();
        }
      };
      // Start 8 in the high 32 bits and end 9 in the low: a range inside "wonderful".
      Object r = await((s, c) -> TextSelectionSuggesterKt.TextSelectionSuggester(words, (8L << 32) | 9, h, "hello wonderful", c));
      var cs = h.getClassificationState().getValue();
      long p = (6L << 32) | 15;
      // The suggestion 6..15 comes back packed the same way and is stored in the state too; with
      // no attached classification the state falls back to TextClassification.EMPTY, and the mutex
      // is free afterwards.
      assertEquals(List.of(p, p, attach ? tc : TextClassification.EMPTY, false),
          List.of(((SelectionRange) r).getPacked(), cs.getRange(), cs.getClassification(), h.getMutex().isLocked()));
    }
  }
  @Test
  public void lineHeightCache() throws Exception {
    var l = StaticLayout.Builder.obtain("aaaa\nbbbb", 0, 9, new TextPaint(), 60).build();
    var k = new LineHeightCache(new TextLayoutInfo(l));
    assertEquals(l.getLineRight(0), k.lineOffset(5, true, true, true), 0f);
    assertEquals(l.getPrimaryHorizontal(5), k.lineOffset(5, false, false, true), 0f);
    // The key tracks the latest query: 20 after (5, false, false, true), 27 after (6, true, true,
    // false).
    assertEquals(20, k.getCacheKey());
    assertEquals(l.getSecondaryHorizontal(6), k.lineOffset(6, true, true, false), 0f);
    assertEquals(27, k.getCacheKey());
    k.setCachedHeight(99f);
    assertEquals(99f, k.lineOffset(6, true, true, false), 0f);
    var sum = new LineHeightCache(0, new ScrollLogic(v));
    // Each pass has its own effectively final d for the lambda; adding 10 then -4 should leave
    // both the sum and scrollY at 6.
    for (float d : new float[] {10, -4}) await((s, c) -> sum.addOffset(d, c));
    assertEquals(List.of(6f, 6), List.of(sum.getCachedHeight(), v.getScrollY()));
  }
  @Test
  public void settingsUpdaterAndCallbackList() throws Exception {
    var node = new ScrollNode(new ScrollLogic(v));
    scroll(0, 30, node);
    scroll(1, -10, node);
    assertEquals(20, v.getScrollY());
    assertEquals(List.of(5f, 25), List.of(scroll(2, 5, node), v.getScrollY()));
    var list = new CallbackList();
    var seen = new ArrayList<>();
    var e = new Event() {};
    // One method reference added twice makes two entries; dispatch delivers the event to each, so
    // it arrives twice.
    for (int i = 0; i < 2; i++) list.getItems().add(seen::add);
    await((s, c) -> list.dispatch(e, c));
    assertEquals(Collections.nCopies(2, e), seen);
  }
  @Test
  public void focusChangeBranch() {
    var n = new ThemedNode();
    new LayoutTreeNode(null).nodes.add(n);
    n.pinnable = new BoardArgs();
    n.source = new EventSource();
    List<Object> told = new ArrayList<>(), events = new ArrayList<>();
    n.listener = told::add;
    // Unconfined starts the collector at once on this thread, so it is already collecting before
    // the first onFocusEvent emits.
    var job = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getUnconfined(), CoroutineStart.DEFAULT, (s, c) -> FlowKt.toList(n.source.interactions, events, (Continuation) c));
    n.onFocusEvent(Active);
    idle();
    var start = n.activeEvent;
    assertEquals(List.of(1, start), List.of(n.pinnable.pins, events.get(0)));
    n.onFocusEvent(ActiveParent);
    n.onFocusEvent(Inactive);
    job.cancel(null);
    // Three state changes give only two listener calls and two interactions; losing focus unpins
    // and clears boardArgs and activeEvent.
    assertEquals(Arrays.asList(0, null, null, 2, List.of(true, false)), Arrays.asList(n.pinnable.pins, n.boardArgs, n.activeEvent, events.size(), told));
    assertSame(start, ((EndEvent) events.get(1)).focus);
  }
  static class Rec extends ModifierNode implements FocusEventNode {
    FocusStateKind last;
    public void onFocusEvent(FocusStateKind s) { last = s; }
  }
  static Object call(Object o, int id) {
    return new ZeusActionCallable(0, o, Object.class, "f", "f()", 0, 0, id).invoke();
  }
  @Test
  public void actionCallables0To3() {
    assertNull(call(v, 0));
    assertEquals(View.IMPORTANT_FOR_CONTENT_CAPTURE_YES, v.getImportantForContentCapture());
    var lazy = new LazyValueHolder(Object::new);
    assertSame(call(lazy, 1), call(lazy, 1));
    var owner = new FocusOwnerState(v);
    LayoutTreeNode root = new LayoutTreeNode(null), child = new LayoutTreeNode(root);
    Rec out = new Rec(), up = new Rec(), down = new Rec();
    var target = new FocusTarget();
    var req = new FocusTargetHolder();
    root.nodes.add(out);
    root.nodes.add(owner.rootFocusTarget);
    for (var m : List.of(up, req, target, down)) child.nodes.add(m);
    assertSame(target, call(req, 3));
    target.focusState = Active;
    owner.rootFocusTarget.focusState = ActiveParent;
    owner.activeTarget = target;
    var t = new FocusInvalidationTracker(owner);
    for (var m : List.of(target, out, up, down)) t.scheduleInvalidation(m);
    idle();
    // Each Rec gets the state of the focus target after it in its own list: ActiveParent from the
    // root target for out, Active from target for up, and Inactive for down, which has no target
    // after it.
    assertEquals(List.of(ActiveParent, Active, Inactive, false), List.of(out.last, up.last, down.last, t.invalidationScheduled));
  }
  @Test
  public void taskRunnables() {
    var host = new ContentCaptureHost();
    var tv = new TextView(ctx);
    host.views.put(7, tv);
    var res = new LongSparseArray<>();
    res.put(7, new ViewTranslationResponse.Builder(new AutofillId(7)).setValue(ViewTranslationRequest.ID_TEXT,
        new TranslationResponseValue.Builder(0).setText("Hola").build()).build());
    new TaskRunnable(0, host, res).run();
    assertEquals("Hola", tv.getText().toString());
    var keys = new ArrayList<>();
    v.setOnKeyListener((x, code, ev) -> keys.add(code));
    new TaskRunnable(2, new EventDispatcher(v), new DispatchEvent(0, 66)).run();
    assertEquals(List.of(66), keys);
    var sig = new CompletionSignal();
    // The exception escapes run(), yet the latch still counts down, so the signal fires even when
    // the task throws.
    assertThrows(IllegalStateException.class, () -> new TaskRunnable(3, (Runnable) () -> { throw new IllegalStateException(); }, sig).run());
    assertEquals(0, sig.getCount());
    SubscriptionHolder live = new SubscriptionHolder(), gone = new SubscriptionHolder();
    gone.disposed = true;
    var src = new ObservableSource();
    // Only the live holder registers with src and keeps it as its source; the disposed one stays
    // null, and unregistering it throws.
    for (var h : List.of(live, gone)) new TaskRunnable(9, h, src).run();
    src.unregisterObserver(live);
    assertThrows(IllegalStateException.class, () -> src.unregisterObserver(gone));
    assertEquals(Arrays.asList(src, null), Arrays.asList(live.source, gone.source));
  }
}
