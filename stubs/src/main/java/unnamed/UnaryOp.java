// Stand-in for a one-argument Kotlin function type (Function1) under the program's method name.
package unnamed;

public interface UnaryOp extends FunctionType {
    Object process(Object p1);
}
