package com.fireflytechnologies.zeusdoku.domain.engine;

import unnamed.NativeInit;

/** The C engine (src/main/c/zeusnative.c); cells, regions and solution as DESIGN §5 gives them. */
public final class ZeusNative {
    static {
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
