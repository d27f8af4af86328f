/*
 * Function type that takes two arguments and returns one object result.
 */
package unnamed;

public interface BinaryOp extends FunctionType {
    Object apply(Object p1, Object p2);
}
