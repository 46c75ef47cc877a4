package popup;

/** Whether a popup shows its icon. */
public enum Visibility {
    /**
     * The only value. Passing null instead hides the icon.
     */
    Visible
}
