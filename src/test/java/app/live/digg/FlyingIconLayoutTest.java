package app.live.digg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Looper;

import java.time.Duration;

import app.live.digg.animation.FlyingIconLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The like icons that fly up: an icon-only particle leaves the layout's list when it has flown. */
@RunWith(RobolectricTestRunner.class)
public class FlyingIconLayoutTest {

    @Test
    public void finishedIconOnlyParticleIsRemoved() {
        FlyingIconLayout layout = new FlyingIconLayout(RuntimeEnvironment.getApplication());
        Bitmap icon = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);

        layout.animateFromStart(icon, new PointF(0f, 100f), new PointF(0f, 0f), 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(0, layout.getParticles().size());
    }
}
