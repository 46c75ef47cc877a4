package events;

/** Stand-in of the banner-slider library: told which slide was tapped. */
public interface OnBannerClickListener {
    void onClick(int position);
}
