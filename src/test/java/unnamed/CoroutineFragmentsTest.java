/*
 * Tests small coroutine and platform pieces under the project's Robolectric runner: the silent
 * exception handler, scope-left messages, the reentrant mutex and suspending collector, collect
 * wrappers and starters, launch actions, async handlers, the thread-local random and the system
 * motion duration scale. Done acts as the caller's continuation and records what it is resumed
 * with, so each test can drive suspension by hand and check results synchronously. channel() makes
 * a rendezvous channel so a collector suspends until a value arrives.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(ZeusTestRunner.class)
public class CoroutineFragmentsTest {
    // The caller's continuation: keeps what it is resumed with.
    static final class Done implements Resumable {
        final CoroutineContext context;
        /**
         * Stays null until resumeWith runs, which tells a still-suspended call from a resumed one.
         */
        Object result;

        Done(CoroutineContext context) {
            this.context = context;
        }

        public CoroutineContext getContext() {
            return context;
        }

        public void resumeWith(Object result) {
            this.result = result;
        }
    }

    static Done done() {
        return new Done(EmptyCoroutineContext.INSTANCE);
    }

    static Channel<Object> channel() {
        // Capacity 0 with SUSPEND makes a rendezvous channel: a send completes only when a
        // receiver takes the value, and a receiver waits until one is sent.
        return ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
    }

    @Test
    public void silentHandlerTakesItsContextsExceptionsAndDropsThem() {
        SilentExceptionHandler handler = new SilentExceptionHandler();
        // Adding a Job gives the launched coroutine a parent context for its failure to cancel.
        ExecutionContext context = handler.plus(JobFactory.newJob());
        assertSame(handler, context.get(CoroutineExceptionHandler.Key));
        List<Throwable> uncaught = new ArrayList<>();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler old = thread.getUncaughtExceptionHandler();
        // Anything reaching the thread's handler would show the failure escaped the silent
        // handler.
        thread.setUncaughtExceptionHandler((t, e) -> uncaught.add(e));
        try {
            TaskHandle task = CoroutineUtils.launch(CoroutineUtils.createScope(context),
                    new DispatcherType(Dispatchers.getUnconfined()), (scope, k) -> {
                        throw new IllegalStateException("boom");
                    }, 0);
            assertTrue(task.job.isCancelled());
        } finally {
            thread.setUncaughtExceptionHandler(old);
        }
        assertEquals(List.of(), uncaught);
    }

    @Test
    public void scopeLeftMessagesAndThrowableState() {
        assertEquals("The coroutine scope left the composition", new ScopeLeftException(1).getMessage());
        assertEquals("rememberCoroutineScope left the composition", new ScopeLeftException(2).getMessage());
        Throwable t = new RuntimeException();
        assertSame(t, new ThrowableState(t, 0).throwable);
        // A null throwable is rejected when constructed.
        assertThrows(NullPointerException.class, () -> new ThrowableState(null, 0));
    }

    @Test
    public void resumedContinuationsReenterMutexAndCollector() {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ReentrantMutex mutex = new ReentrantMutex();
        Done a = new Done(JobKt.Job(null)), b = new Done(JobKt.Job(null));
        // a takes the free mutex and gets its owner back at once.
        LockOwner owner = (LockOwner) ReentrantMutex.acquire(mutex, true, a);
        // The same context re-entering gets the same owner instead of suspending.
        assertSame(owner, ReentrantMutex.acquire(mutex, true, a));
        // b's context holds a different Job, so it suspends.
        assertSame(suspended, ReentrantMutex.acquire(mutex, true, b));
        // This release only undoes a's second acquire; a still holds the lock, so b stays waiting.
        mutex.release();
        assertNull(b.result);
        mutex.release(); // b's SuspendContinuation is resumed and goes on in acquire
        LockOwner next = (LockOwner) b.result;
        // b's context is just its Job, so the new owner's job is that context.
        assertSame(b.context, next.job);
        assertSame(next, mutex.owner);

        Channel<Object> ch = channel();
        List<Object> seen = new ArrayList<>();
        SuspendingCollector collector = new SuspendingCollector(FlowKt.receiveAsFlow(ch));
        Done c = done();
        // Nothing has been sent yet, so collect suspends on the rendezvous channel.
        assertSame(suspended, collector.collect((v, k) -> seen.add(v) ? Unit.INSTANCE : null, c));
        // The collector is already waiting, so send completes without suspending and hands over x.
        assertSame(Unit.INSTANCE, ch.send("x", done()));
        ch.close(null); // the ResumableContinuation is resumed and collect returns the count
        // One value was collected before the close, so the count is 1.
        assertEquals(1, c.result);
        assertEquals(List.of("x"), seen);
    }

    @Test
    public void collectWrapperAndCoroutineStarterCollect() throws Exception {
        // Each of the three variants must collect a finite flow fully and suspend on an empty
        // channel.
        for (int variant = 0; variant < 3; variant++) {
            List<Object> seen = new ArrayList<>();
            ValueCollector into = (v, k) -> seen.add(v) ? Unit.INSTANCE : null;
            CollectWrapper wrapper = new CollectWrapper(FlowSource.of(FlowKt.flowOf(1, 2, 3)), variant);
            // flowOf never suspends, so invoke finishes and returns NoResult instead of the
            // suspend marker.
            assertSame(NoResult.INSTANCE, wrapper.invoke(into, done()));
            assertEquals(Arrays.asList(1, 2, 3), seen);
            CollectWrapper waiting = new CollectWrapper(FlowSource.of(FlowKt.receiveAsFlow(channel())), variant);
            assertSame(SuspendMarker.COROUTINE_SUSPENDED, waiting.invoke(into, done()));
        }
        // Both starter kinds must leave the flow's last value, 5, in the state.
        for (int kind = 0; kind < 2; kind++) {
            TargetState state = new TargetState(null);
            int picked = kind;
            ValueFlow flow = new CollectWrapper(FlowSource.of(FlowKt.flowOf(4, 5)), 1);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, k) -> CoroutineStarterKt.CoroutineStarter(picked, flow, state, (Continuation) k));
            assertEquals(5, state.flow.getValue());
        }
    }

    @Test
    public void launchActionHandsItsPartsToTheHost() {
        Object[] got = new Object[4];
        // The host only records its arguments, so the test can check LaunchAction passes each part
        // unchanged and in order.
        ActionHost host = (block, config, tag, callback) -> {
            got[0] = block;
            got[1] = config;
            got[2] = tag;
            got[3] = callback;
        };
        NoArgFunction block = () -> 1;
        ActionConfig config = new ActionConfig() {
        };
        ActionCallback callback = new ActionCallback() {
        };
        // invoke returns NoResult rather than the block's value 1.
        assertSame(NoResult.INSTANCE, new LaunchAction(host, block, config, "tag", callback).invoke());
        assertArrayEquals(new Object[] {block, config, "tag", callback}, got);
    }

    @Test
    public void asyncHandlersMakeAsyncHandlers() {
        Looper looper = Looper.getMainLooper();
        Handler handler = AsyncHandlers.createAsyncHandler(looper);
        assertSame(looper, handler.getLooper());
        Message message = Message.obtain(handler);
        // The long delay keeps the message queued while its flag is checked; the handler's
        // messages are removed afterwards.
        handler.sendMessageDelayed(message, 60_000);
        assertTrue(message.isAsynchronous());
        handler.removeCallbacksAndMessages(null);
        // A null looper must fail.
        assertThrows(Exception.class, () -> AsyncHandlers.createAsyncHandler(null));
    }

    @Test
    public void threadLocalRandomProviderGivesTheThreadsRandom() {
        assertSame(ThreadLocalRandom.current(), new ThreadLocalRandomProvider().createRandom());
    }

    @Test
    public void motionDurationScaleFollowsTheSystemSetting() {
        Context context = RuntimeEnvironment.getApplication();
        ContentResolver resolver = context.getContentResolver();
        String key = Settings.Global.ANIMATOR_DURATION_SCALE;
        // The global scale is set to 0.5 before any scale object reads it.
        Settings.Global.putFloat(resolver, key, 0.5f);
        SystemMotionDurationScale scale = new SystemMotionDurationScale(context);
        // Reading before a recomposer scope is attached throws.
        IllegalStateException e = assertThrows(IllegalStateException.class, scale::getMotionDurationScale);
        assertEquals("MotionDurationScale scale factor requested before recomposer loop start", e.getMessage());
        ContextBoundScope recomposer = CoroutineUtils.createScope(UiDispatchers.MAIN);
        scale.recomposer = recomposer;
        assertEquals(0.5f, scale.getMotionDurationScale(), 0f);
        // Keeps the per-context cached object to show later readers share it.
        Object shared = AnimationScaleFlows.CACHE.get(context);
        shadowOf(Looper.getMainLooper()).idle();
        Settings.Global.putFloat(resolver, key, 2f);
        // The change is announced through the resolver and the main looper idled, so the observer
        // picks up 2.
        resolver.notifyChange(Settings.Global.getUriFor(key), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2f, scale.getMotionDurationScale(), 0f);
        // A second scale object for the same context reads the already-updated 2 through the
        // shared cache.
        SystemMotionDurationScale other = new SystemMotionDurationScale(context);
        other.recomposer = recomposer;
        assertEquals(2f, other.getMotionDurationScale(), 0f);
        assertSame(shared, AnimationScaleFlows.CACHE.get(context));
        // Cancelling the recomposer scope and idling stops the observing coroutine.
        kotlinx.coroutines.CoroutineScopeKt.cancel(recomposer, null);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
