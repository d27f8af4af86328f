// Stand-in for the Compose ui spatial bit-layout constants: the 10-bit child span's largest value.
package unnamed;

public final class BitLayout {
    public static final int marker = 1023;
}
