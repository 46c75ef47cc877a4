// Stand-in for the image-picker library: told when its source chooser closes.
package app.dismiss;

public interface DismissListener {
    void onDismiss();
}
