// Stand-in for Kotlin's Function0 (derived-state condition lambdas).
package unnamed;

public interface ValueSupplier {
    Object test();
}
