// Stand-in for Kotlin stdlib pieces under the program's names: KClass (TypeDescriptor, ClassReflection, ClassMapping),
// EmptyMap, NotImplementedError, require()/check() failures, string helpers, Closeable.use's closeFinally, areEqual.
package unnamed

import kotlin.reflect.KClass

data class TypeDescriptor(val kotlinClass: KClass<*>) {
    fun isInstance(value: Any?) = kotlinClass.isInstance(value)
    fun qualifiedName() = kotlinClass.qualifiedName
}

object ClassReflection {
    @JvmStatic fun kotlinClassOf(type: Class<*>) = TypeDescriptor(type.kotlin)
}

object ClassMapping {
    @JvmStatic fun javaClassOf(type: TypeDescriptor): Class<*> = type.kotlinClass.java
}

object EmptyMaps : Map<Any?, Any?> by emptyMap()

/**
 * The message is always the default one; Kotlin's NotImplementedError also takes a message
 * argument.
 */
class MissingImplementationError : Error("An operation is not implemented.")

// each of these always throws
object Failures {
    @JvmStatic fun failArgument(message: String): Nothing = throw IllegalArgumentException(message)
    @JvmStatic fun failInconsistency(message: String): Nothing = throw IllegalArgumentException(message)
    @JvmStatic fun failMissingConverter(a: String, b: String?, c: String, d: String?, e: String): Nothing =
        throw IllegalArgumentException(a + b + c + d + e)
    @JvmStatic fun failState(message: String): Nothing = throw IllegalStateException(message)
}

object ErrorMessages {
    @JvmStatic fun throwMissing(prefix: String, name: String?, suffix: String): Nothing = throw IllegalArgumentException(prefix + name + suffix)
}

object TextJoiner {
    @JvmStatic fun join(text: String, value: Int) = text + value
}

object StringUtils {
    @JvmStatic fun isBlank(text: String) = text.isBlank()
    @JvmStatic fun replace(source: String, target: String, replacement: String) = source.replace(target, replacement)
    @JvmStatic fun startsWith(text: String, prefix: String) = text.startsWith(prefix)
}

object CursorUtils {
    // a failure while closing after cause is added to cause rather than hiding it
    @JvmStatic fun closeFinally(cursor: SqliteCursor?, cause: Throwable?) = when {
        cursor == null -> {}
        cause == null -> cursor.close()
        else -> try { cursor.close() } catch (closeFailure: Throwable) { cause.addSuppressed(closeFailure) }
    }

    @JvmStatic fun same(a: Any?, b: Any?) = a == b
}
