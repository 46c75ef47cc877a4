package banners;

import android.widget.ImageView;

/** Stand-in of the banner-slider library: a slide from a drawable of the app. */
public class LocalBannerItem extends BannerItem {

    private final int drawable;

    public LocalBannerItem(int drawable) {
        this.drawable = drawable;
    }

    @Override
    public void show(ImageView view) {
        view.setImageResource(drawable);
    }
}
