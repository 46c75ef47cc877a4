/*
 * Static checks that throw with a message naming the parameter, expression or property involved.
 * None of them returns a value.
 */
package runtime;

/**
 * Null checks that Kotlin code makes on parameters, platform values and late-initialized properties.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            // For example, a null value with name "url" gives "Parameter specified as non-null is
            // null: parameter url".
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /**
     * Always throws; there is no path on which it returns.
     */
    public static void throwUninitializedPropertyAccessException(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }
}
