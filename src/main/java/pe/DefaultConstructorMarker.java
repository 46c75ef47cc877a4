package pe;

/**
 * Kotlin's default-constructor marker: a parameter type that tells a synthetic constructor apart;
 * always passed as null.
 */
public final class DefaultConstructorMarker {
    /**
     * Private, so no instance can exist and the parameter can only be null.
     */
    private DefaultConstructorMarker() {
    }
}
