/*
 * Static JNI entry points of the puzzle engine, taking boards in the encodings described below;
 * the private constructor blocks instances.
 */
package com.fireflytechnologies.zeusdoku.domain.engine;

import unnamed.NativeInit;

/**
 * The C engine (src/main/c/zeusnative.c). Cells are row-major codes (0 empty, 1 mark, 2 Zeus), regions
 * row-major region ids, and solution[r] is the column of row r's Zeus.
 */
public final class ZeusNative {
    static {
        // Runs once when the class initializes, so the library is loaded before any native method
        // is called.
        NativeInit.ensureLoaded();
    }

    private ZeusNative() {
    }

    public static native boolean isSolutionCell(int[] solution, int row, int col);

    public static native boolean wouldConflict(int size, int[] cells, int[] regions, int[] solution, int row, int col);

    public static native int[] autoMarkCells(int size, int[] cells, int[] regions, int[] solution, int row, int col);

    public static native boolean isComplete(int size, int[] cells, int[] solution);

    public static native int placedCount(int[] cells);

    public static native int[] findHint(int size, int[] cells, int[] regions, int[] solution);
}
