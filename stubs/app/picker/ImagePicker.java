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

import java.lang.reflect.Method;

public class ImagePicker {

    private static Uri next;
    private final Activity activity;
    private final Fragment fragment;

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

    public ImagePicker maxFileSize(int kilobytes) {
        return this;
    }

    public ImagePicker maxResolution(int width, int height) {
        return this;
    }

    public void start(int requestCode) {
        Uri uri = next;
        next = null;
        Intent data = uri == null ? null : new Intent().setData(uri);
        int result = uri == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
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
