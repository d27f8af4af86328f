// Stand-in for kotlin's AbstractPlatformRandom: a kotlin.random.Random drawing its bits from a java.util.Random.
package unnamed;

public abstract class RandomSource extends kotlin.random.Random {
    public abstract java.util.Random createRandom();

    public int nextBits(int bitCount) {
        return (createRandom().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
    }
}
