// Stand-in for the image-picker library (a device gallery is not available here): start() answers the
// caller's onActivityResult with the image a test supplied through nextResult(Uri), or with
// RESULT_CANCELED when none was supplied.
package app.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.lang.reflect.Method;

import app.dismiss.DismissListener;
import app.imageresult.ImageResult;
import app.provider.ImageProvider;
import app.transform.ImageTransformListener;

public class ImagePicker {

    private static Uri next;
    private final Activity activity;
    private final Fragment fragment;
    private ImageTransformListener<ImageProvider, ImageResult> transformer;
    private DismissListener dismissListener;

    private ImagePicker(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /** The image the next start() picks (a test's own call); it is used once. */
    public static void nextResult(Uri uri) {
        next = uri;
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
        Uri uri = next;
        next = null;
        Intent data = uri == null ? null : new Intent().setData(uri);
        int result = uri == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
        if (uri != null && transformer != null) transformer.transform(ImageProvider.GALLERY);
        if (dismissListener != null) dismissListener.onDismiss();
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, result, data);
                } else {
                    Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(activity, requestCode, result, data);
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
