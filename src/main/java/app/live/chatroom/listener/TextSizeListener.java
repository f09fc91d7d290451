/*
 * Applies each animated value to the host's flashCountText as its text size in dp, so a running
 * ValueAnimator can grow or shrink the text.
 */
package app.live.chatroom.listener;

import android.animation.ValueAnimator;
import android.util.TypedValue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TextSizeListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ToolbarPkWidget host;

    public TextSizeListener(ToolbarPkWidget host) {
        this.host = host;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 13718)
                .isSupported) {
            // The animated value is cast to Float, so the animator driving this listener must
            // produce float values, such as one from ofFloat.
            this.host.flashCountText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    ((Float) animation.getAnimatedValue()).floatValue());
        }
    }
}
