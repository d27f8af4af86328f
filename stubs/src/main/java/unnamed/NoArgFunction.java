// Stand-in for kotlin.jvm.functions.Function0 as the program names it.
package unnamed;

public interface NoArgFunction extends kotlin.jvm.functions.Function0<Object> {
    Object invoke();
}
