/*
 * Hides the host widget's followGuideImage by setting it to GONE once the animation it listens to
 * ends.
 */
package app.live.chatroom.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HideOnEndListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final ToolbarPkWidget host;

    public HideOnEndListener(ToolbarPkWidget host) {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // When PatchProxy reports the call as supported, the method returns at once and the image
        // keeps its visibility.
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 13719)
                .isSupported) {
            return;
        }
        this.host.followGuideImage.setVisibility(View.GONE);
    }
}
