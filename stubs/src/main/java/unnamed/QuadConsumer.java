// Stand-in for the Compose ui spatial callback that takes a record's four ints.
package unnamed;

public interface QuadConsumer {
    void accept(int a, int b, int c, int d);
}
