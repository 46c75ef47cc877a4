/*
 * Sets images on ImageViews: a URL goes through Volley's shared request queue and the image
 * arrives later, while a Uri is set at once.
 */
package image;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageRequest;

import app.volley.VolleySingleton;

/** Loads images into views: remote ones through Volley, local ones from their Uri. */
public class ImageLoader {

    public static void load(ImageView view, String url, Drawable fallback) {
        // A max width and height of 0 ask Volley to decode the image at full size.
        ImageRequest request = new ImageRequest(url, view::setImageBitmap, 0, 0, ImageView.ScaleType.CENTER_INSIDE, null,
                error -> {
                    // With no fallback, a failed load leaves whatever the view showed before.
                    if (fallback != null) {
                        view.setImageDrawable(fallback);
                    }
                });
        VolleySingleton.getInstance(view.getContext()).getRequestQueue().add(request);
    }

    public static void load(ImageView view, Uri uri, boolean fit) {
        view.setScaleType(fit ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        view.setImageURI(uri);
    }
}
