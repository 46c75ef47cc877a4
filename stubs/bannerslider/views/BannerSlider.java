package bannerslider.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import banners.BannerItem;
import events.OnBannerClickListener;

/**
 * Stand-in of the banner-slider library, which the registry does not serve: the slides side by
 * side in a horizontal scroller, each as wide as the slider, reporting taps to the listener.
 */
public class BannerSlider extends HorizontalScrollView {

    private final LinearLayout row;
    private OnBannerClickListener listener;

    public BannerSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setBanners(List<BannerItem> banners) {
        row.removeAllViews();
        for (int i = 0; i < banners.size(); i++) {
            final int position = i;
            ImageView slide = new ImageView(getContext());
            slide.setScaleType(ImageView.ScaleType.CENTER_CROP);
            slide.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(position);
                }
            });
            banners.get(i).show(slide);
            row.addView(slide, new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, LayoutParams.MATCH_PARENT));
        }
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }
}
