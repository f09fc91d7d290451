// Stand-in for Facebook Keyframes' KeyframesDrawable (renamed g.j.l.b; the library is not
// served). A renderer stand-in: it keeps the image, frame rate and play state, and draws nothing.
package g.j.l;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

import app.keyframes.model.KFImage;

public class b extends Drawable {
    /** The animation's play controls. */
    public static final class Controller {
        /** Whether the animation loops. */
        public boolean n = true;
        private boolean running;
        private int frame;

        /** Goes back to the first frame. */
        public void b() {
            frame = 0;
        }

        /** Starts playing. */
        public void c() {
            running = true;
        }

        public boolean isRunning() {
            return running;
        }

        public int getFrame() {
            return frame;
        }
    }

    public final KFImage image;
    public final int frameRate;
    public final Controller n = new Controller();
    /** The listener told about the animation's progress (held weakly). */
    public WeakReference<?> O;
    private int alpha = 255;

    public b(d builder) {
        this.image = builder.a;
        this.frameRate = builder.b;
    }

    @Override
    public void draw(Canvas canvas) {
        // No renderer: nothing is drawn.
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
