// Stand-in for the image-picker library: start() opens the system's content chooser (ACTION_GET_CONTENT,
// image/*) through the caller's startActivityForResult, so the picked image comes back to the caller's
// own onActivityResult with its request code.
package app.picker;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.io.File;

import app.dismiss.DismissListener;
import app.imageresult.ImageResult;
import app.provider.ImageProvider;
import app.transform.ImageTransformListener;

public class ImagePicker {

    private final Activity activity;
    private final Fragment fragment;
    private ImageTransformListener<ImageProvider, ImageResult> transformer;
    private DismissListener dismissListener;

    private ImagePicker(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static ImagePicker with(Activity activity) {
        return new ImagePicker(activity, null);
    }

    public static ImagePicker with(Fragment fragment) {
        return new ImagePicker(null, fragment);
    }

    public ImagePicker imageOnly() {
        return this;
    }

    public ImagePicker gallery() {
        return this;
    }

    public ImagePicker directory(File directory) {
        return this;
    }

    /**
     * The size and resolution limits are ignored in this stub, so the image comes back unchanged,
     * unlike the library, which compresses and scales it.
     */
    public ImagePicker maxFileSize(int kilobytes) {
        return this;
    }

    public ImagePicker maxResolution(int width, int height) {
        return this;
    }

    /** Told which source the user chose before the image is taken. */
    public ImagePicker setTransformer(ImageTransformListener<ImageProvider, ImageResult> transformer) {
        this.transformer = transformer;
        return this;
    }

    /** Told when the source chooser closes. */
    public ImagePicker setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    /** The message of an error result (resultCode 64); this stand-in never sends one. */
    public static String getErrorMessage(Intent data) {
        return data == null ? "" : String.valueOf(data.getStringExtra("error"));
    }

    public void start(int requestCode) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        if (transformer != null) transformer.transform(ImageProvider.GALLERY);
        if (dismissListener != null) dismissListener.onDismiss();
        if (fragment != null) {
            fragment.startActivityForResult(pick, requestCode);
        } else {
            activity.startActivityForResult(pick, requestCode);
        }
    }
}
