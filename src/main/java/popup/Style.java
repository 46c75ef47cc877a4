package popup;

/** How a popup comes onto the screen. */
public enum Style {
    /**
     * The only style. A null style leaves the platform's default animation.
     */
    POP
}
