// Stand-in for Compose foundation's PinnableContainer and its PinnedHandle.
package unnamed;

public final class BoardArgs {
    public int pins;

    public void acquire() { pins++; }

    public void release() {
        if (pins == 0) StateChecks.fail("Release should only be called once");
        pins--;
    }
}
