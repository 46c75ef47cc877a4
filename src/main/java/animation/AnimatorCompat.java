package animation;

import android.os.Build;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Animates view properties with the platform's ViewPropertyAnimator, which API 12 and later have.
 */
public final class AnimatorCompat {
    /**
     * Fixed once when the class loads: true from API 12 on.
     */
    public static boolean isNativeSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;

    private AnimatorCompat() {
    }

    /**
     * Returns the view's own animator whatever isNativeSupported says.
     */
    public static ViewPropertyAnimator animate(View view) {
        return view.animate();
    }
}
