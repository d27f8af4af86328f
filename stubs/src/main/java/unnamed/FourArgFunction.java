// Stand-in for kotlin.jvm.functions.Function4 as the program names it.
package unnamed;

public interface FourArgFunction extends kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    Object invoke(Object p1, Object p2, Object p3, Object p4);
}
