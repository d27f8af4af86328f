// Stand-in for the Kotlin data-class hashCode/toString helpers the compiler emits.
package unnamed;

public final class DataClassHelpers {
    public static int hashWithFloat(float value, int accumulated, int multiplier) {
        return (accumulated + Float.hashCode(value)) * multiplier;
    }

    public static String appendFloatAndClose(StringBuilder sb, float value, char close) {
        return sb.append(value).append(close).toString();
    }
}
