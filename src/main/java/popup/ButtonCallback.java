package popup;

/** The action of one of a popup's buttons; the popup closes after it. */
public interface ButtonCallback {
    /**
     * Runs on the button's click, before the dialog closes itself.
     */
    void onAction();
}
