/*
 * Checks that AnimationCompat.animateAlpha animates over time when native animators are supported,
 * and sets the alpha at once when they are not.
 */
package app.compat.anim;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import animation.AnimatorCompat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnimationCompatTest {

    @Test
    public void animateAlphaSetsAlphaThroughAnimatorOrFallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        activity.setContentView(view);

        AnimationCompat.animateAlpha(view, 0.25f);
        // Straight after the call the view keeps its starting alpha; only once the main looper has
        // run a second of queued frames does it reach 0.25.
        assertEquals(1f, view.getAlpha(), 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0.25f, view.getAlpha(), 0f);

        // The flag is static, so the finally block restores it to keep later tests on the native
        // path.
        AnimatorCompat.isNativeSupported = false;
        try {
            AnimationCompat.animateAlpha(view, 0.5f);
            assertEquals(0.5f, view.getAlpha(), 0f);
        } finally {
            AnimatorCompat.isNativeSupported = true;
        }
    }
}
