package banners;

import android.widget.ImageView;

/** Stand-in of the banner-slider library: one slide, which shows itself in an ImageView. */
public abstract class BannerItem {
    public abstract void show(ImageView view);
}
