/*
 * Unit checks for small graphics and layout helpers under Robolectric: font-scale conversion, a
 * Path wrapper with round rects and boolean operations, value classes for path nodes and fling
 * data, a packed record table with chunk and key lookups, scroll conditions and a property
 * updater, and two platform compatibility calls. The static helpers build float arrays, pack two
 * floats into one long, wrap rectangles and compare path bounds within a thousandth.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.PictureInPictureUiState;
import android.graphics.Path;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(ZeusTestRunner.class)
public class GraphicsFragmentsTest {
    static float[] f(float... v) { return v; }

    static long radius(float x, float y) {
        // x's raw bits fill the high 32 bits and y's the low 32; the mask stops the sign extension
        // of a negative int from overwriting the high half.
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }

    static PathWrapper rect(float l, float t, float r, float b) {
        Path p = new Path();
        p.addRect(l, t, r, b, Path.Direction.CW);
        return new PathWrapper(p);
    }

    static void bounds(PathWrapper w, float l, float t, float r, float b) {
        BoundsRect x = w.getBounds();
        assertArrayEquals(f(l, t, r, b), f(x.left, x.top, x.right, x.bottom), 1e-3f);
    }

    @Test
    public void fontScaleInterpolatesAndRefusesBadTables() {
        // The table maps sp 10 to dp 15 and sp 20 to dp 24.
        FontScaleConverter c = new FontScaleConverter(f(10, 20), f(15, 24));
        assertEquals(15f, c.convertSpToDp(10), 1e-4f);
        // Sp 15 is halfway between 10 and 20, so dp is halfway between 15 and 24, which is 19.5.
        assertEquals(19.5f, c.convertSpToDp(15), 1e-4f);
        assertEquals(7.5f, c.convertSpToDp(5), 1e-4f);   // below the table: from (0, 0)
        // The last factor is 24 / 20 = 1.2, and 40 × 1.2 = 48.
        assertEquals(48f, c.convertSpToDp(40), 1e-4f);   // past the end: last factor
        // Negative sizes mirror the positive ones: -15 maps to -19.5.
        assertEquals(-19.5f, c.convertSpToDp(-15), 1e-4f);
        assertEquals(15f, c.convertDpToSp(19.5f), 1e-4f);
        assertEquals(c, new FontScaleConverter(f(10, 20), f(15, 24)));
        assertEquals(c.hashCode(), new FontScaleConverter(f(10, 20), f(15, 24)).hashCode());
        assertNotEquals(c, new FontScaleConverter(f(10, 20), f(15, 25)));
        // Against empty keys, a one-element array (mismatched length) and an empty array (zero
        // length) are both refused with the same message.
        for (float[] bad : Arrays.asList(f(1), f())) {
            try {
                new FontScaleConverter(f(), bad);
                fail();
            } catch (IllegalArgumentException e) {
                assertEquals("Array lengths must match and be nonzero", e.getMessage());
            }
        }
    }

    @Test
    public void pathWrapperBuildsAndCombinesPaths() {
        PathWrapper a = new PathWrapper(new Path());
        // Each corner long packs x and y as radius() does, so radius(1, 3) appears as 1, 3 in the
        // eight-float radii array.
        PathWrapper.addRoundRect(a, new RoundRect(0, 0, 10, 10, 0x40A0000040000000L, radius(1, 3), radius(4, 4), 0));
        assertArrayEquals(f(5, 2, 1, 3, 4, 4, 0, 0), a.radii, 0f);
        bounds(a, 0, 0, 10, 10);
        // Adding a path grows the bounds to cover both shapes.
        PathWrapper.addPath(a, rect(20, 20, 30, 30));
        bounds(a, 0, 0, 30, 30);
        PathWrapper p = rect(0, 0, 10, 10), q = rect(5, 0, 15, 10);
        // Ops index the Android Path.Op order; with p over 0–10 and q over 5–15, difference gives
        // 0–5, intersection 5–10, union 0–15 and reverse difference 10–15. Xor is checked
        // separately below.
        float[][] want = {{0, 0, 5, 10}, {5, 0, 10, 10}, {0, 0, 15, 10}, null, {10, 0, 15, 10}};
        for (int op = 0; op < 5; op++) {
            if (want[op] == null) continue;
            PathWrapper r = new PathWrapper(new Path());
            assertTrue(r.op(p, q, op));
            bounds(r, want[op][0], want[op][1], want[op][2], want[op][3]);
        }
        PathWrapper x = new PathWrapper(new Path());   // xor of a path with itself is empty
        x.op(p, rect(0, 0, 10, 10), 3);
        assertTrue(x.path.isEmpty());
        a.reset();
        assertTrue(a.path.isEmpty());
    }

    @Test
    public void pathNodesAndFlingInfoAreDataValues() {
        RelativeQuadTo q = new RelativeQuadTo(1, 2, 3, 4);
        assertEquals(q, new RelativeQuadTo(1, 2, 3, 4));
        assertNotEquals(q, new RelativeQuadTo(1, 2, 3, 5));
        // Equality goes by float bit patterns, so 0 and -0 differ while two NaNs are equal.
        assertNotEquals(new RelativeQuadTo(0f, 0, 0, 0), new RelativeQuadTo(-0f, 0, 0, 0));
        assertEquals(new RelativeQuadTo(Float.NaN, 0, 0, 0), new RelativeQuadTo(Float.NaN, 0, 0, 0));
        // Arrays.hashCode folds from a seed of 1, which adds 31^n; the node's hash equals that
        // minus 31^n, so it folds from 0.
        assertEquals(Arrays.hashCode(f(1, 2, 3, 4)) - 923521, q.hashCode());  // 31^4
        assertEquals("RelativeQuadTo(dx1=1.0, dy1=2.0, dx2=3.0, dy2=4.0)", q.toString());
        RelativeCurveTo c = new RelativeCurveTo(1, 2, 3, 4, 5, 6);
        assertEquals(c, new RelativeCurveTo(1, 2, 3, 4, 5, 6));
        assertNotEquals(c, new RelativeCurveTo(1, 2, 3, 4, 5, 7));
        assertEquals(Arrays.hashCode(f(1, 2, 3, 4, 5, 6)) - 887503681, c.hashCode());  // 31^6
        assertEquals("RelativeCurveTo(dx1=1.0, dy1=2.0, dx2=3.0, dy2=4.0, dx3=5.0, dy3=6.0)", c.toString());
        FlingInfo i = new FlingInfo(1.5f, 2f, 300L);
        assertEquals(i, new FlingInfo(1.5f, 2f, 300L));
        assertNotEquals(i, new FlingInfo(1.5f, 2f, 301L));
        // The fields are folded by 31 in declaration order.
        assertEquals((Float.hashCode(1.5f) * 31 + Float.hashCode(2f)) * 31 + Long.hashCode(300L), i.hashCode());
        assertEquals("FlingInfo(initialVelocity=1.5, distance=2.0, duration=300)", i.toString());
    }

    /**
     * Collects the four ints that visit reports for a record id; the list stays empty when the id
     * is absent.
     */
    static List<Integer> seen(RecordTable t, int id) {
        List<Integer> out = new ArrayList<>();
        t.visit(id, (a, b, c, d) -> out.addAll(Arrays.asList(a, b, c, d)));
        return out;
    }

    /**
     * Reads bits 50–59 of the third long of the three-long record starting at word.
     */
    static int span(RecordTable t, int word) { return (int) ((((long[]) t.data)[word + 2] >> 50) & 1023); }

    @Test
    public void recordTableKeepsSpansFlagsAndShifts() {
        RecordTable t = new RecordTable();
        t.data = new long[6];
        t.cache = new long[6];
        // Four records take 12 longs, so the six-long arrays must grow; the spans checked below
        // show the root covering the three records after it and record 2 covering record 3.
        RecordTable.insertDefault(t, 1, 0, 0, 10, 10, 99, false, false, false, 0x20);  // root
        RecordTable.insertDefault(t, 2, 1, 1, 5, 5, 1, false, false, false, 0);
        RecordTable.insertDefault(t, 3, 2, 2, 3, 3, 2, false, false, false, 0);
        RecordTable.insertDefault(t, 4, 6, 6, 8, 8, 1, false, false, true, 0);
        assertEquals(12, t.size);
        assertEquals(Arrays.asList(3, 1, 0, 0), Arrays.asList(span(t, 0), span(t, 3), span(t, 6), span(t, 9)));
        // setFlag rewrites only the top four bits of the record's third long.
        t.setFlag(1, false);
        assertEquals(0L, ((long[]) t.data)[2] >>> 60);
        t.setFlag(1, true);
        assertEquals(9L, ((long[]) t.data)[2] >>> 60);
        // The shift leaves the root as it was and moves the later records by (100, -7): record 2's
        // (1, 1, 5, 5) becomes (101, -6, 105, -2).
        t.shiftFrom(1 | (3L << 25) | (1023L << 50), 100, -7);
        assertEquals(Arrays.asList(0, 0, 10, 10), seen(t, 1));
        assertEquals(Arrays.asList(101, -6, 105, -2), seen(t, 2));
        assertEquals(Arrays.asList(102, -5, 103, -4), seen(t, 3));
        assertEquals(Arrays.asList(106, -1, 108, 1), seen(t, 4));
        assertTrue(seen(t, 7).isEmpty());

        RecordTable chunks = new RecordTable();
        ChunkTable table = new ChunkTable();
        // The chunks cover indices 0–1 and 2–4, five in all; chunkAt keeps the last chunk it found
        // in cache.
        Chunk first = new Chunk(0, 2), second = new Chunk(2, 3);
        table.entries = new Object[]{first, second, null};
        table.size = 2;
        chunks.data = table;
        chunks.size = 5;
        assertSame(second, chunks.chunkAt(3));
        assertSame(second, chunks.cache);
        assertSame(first, chunks.chunkAt(1));
        for (int bad : new int[]{5, -1}) {
            try {
                chunks.chunkAt(bad);
                fail();
            } catch (IndexOutOfBoundsException e) {
                assertEquals("Index " + bad + ", size 5", e.getMessage());
            }
        }
        // When data holds a KeyIndex, indexOf returns the value stored for the key, or -1 when the
        // key is absent.
        KeyIndex keys = new KeyIndex();
        keys.put("a", 7);
        keys.put("b", 9);
        RecordTable index = new RecordTable();
        index.data = keys;
        assertEquals(9, index.indexOf("b"));
        assertEquals(-1, index.indexOf("z"));
    }

    @Test
    public void scrollConditionsUpdaterAndPlatformCalls() {
        // Mode 0 fails when the value is at its upper bound, and mode 1 fails when the value is at
        // zero.
        assertEquals(Arrays.asList(true, true), Arrays.asList(new ScaleCondition(new BoundedValue(5, 10), 0).test(), new ScaleCondition(new BoundedValue(5, 10), 1).test()));
        assertEquals(false, new ScaleCondition(new BoundedValue(10, 10), 0).test());
        assertEquals(false, new ScaleCondition(new BoundedValue(0, 10), 1).test());
        View v = new View(RuntimeEnvironment.getApplication());
        // Mode 0 writes the supplier's value to the view's alpha as a float and returns NoResult;
        // mode 1 hands back the supplier's object itself.
        assertSame(NoResult.INSTANCE, new PropertyUpdater(0, () -> 0.25).process(new FloatTarget(v, View.ALPHA)));
        assertEquals(0.25f, v.getAlpha(), 0f);
        ShapeSpec shape = new ShapeSpec(4f);
        assertSame(shape, new PropertyUpdater(1, () -> shape).process(new RenderContext()));
        PipLayoutCompat.checkTransitioningToPip(new PictureInPictureUiState.Builder().setTransitioningToPip(true).build());
        StaticLayout.Builder b = StaticLayout.Builder.obtain("abc", 0, 3, new TextPaint(), 100).setUseBoundsForWidth(true);
        // The flag is switched on first so that its clearing can be seen.
        PipLayoutCompat.disableBoundsForWidth(b);
        assertFalse(b.build().getUseBoundsForWidth());
    }
}
