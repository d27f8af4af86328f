// Stand-in for the outlined Kotlin string template: prefix + value + suffix, left open for more.
package unnamed;

public final class Texts {
    public static StringBuilder builder(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
