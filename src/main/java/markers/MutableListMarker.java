package markers;

/**
 * Marks a list that may be changed (Kotlin's mutable-list marker); it has no members.
 */
public interface MutableListMarker {
}
