// Stand-in for the kotlin.Function marker of function types.
package unnamed;

public interface FunctionType extends kotlin.Function<Object> {
}
