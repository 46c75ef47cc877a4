package banners;

import android.widget.ImageView;

import image.ImageLoader;

/** Stand-in of the banner-slider library: a slide loaded from a URL. */
public class RemoteBannerItem extends BannerItem {

    private final String url;

    public RemoteBannerItem(String url) {
        this.url = url;
    }

    @Override
    public void show(ImageView view) {
        ImageLoader.load(view, url, null);
    }
}
