/*
 * Sets a view's alpha, animating it through AnimatorCompat when isNativeSupported is true and
 * otherwise applying it at once through AlphaFallback.
 */
package app.compat.anim;

import android.view.View;

import animation.AnimatorCompat;

public abstract class AnimationCompat {

    public static void animateAlpha(View view, float alpha) {
        if (AnimatorCompat.isNativeSupported) {
            AnimatorCompat.animate(view).alpha(alpha);
            // Returning here keeps the fallback from also setting the alpha directly.
            return;
        }
        AlphaFallback.setAlpha(view, alpha);
    }

    public abstract static class AlphaFallback {

        public static void setAlpha(View view, float alpha) {
            view.setAlpha(alpha);
        }
    }

}
