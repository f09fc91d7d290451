/*
 * Dismisses the lucky box rush dialog once its closing animation ends. The dismiss is skipped when
 * the panel is no longer attached, so a dialog that is already detached is not dismissed a second
 * time.
 */
package live.luckybox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// 关闭时面板隐藏的动画监听器
public class CloseAnimationListener extends AnimatorListenerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final OfficialLuckyBoxRushDialog panel;

    public CloseAnimationListener(OfficialLuckyBoxRushDialog panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // When a patch is loaded for this method id, PatchProxy reports it as supported and the
        // patch replaces the body below.
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 82056).isSupported) {
            return;
        }
        if (panel.attached) {
            panel.dismiss();
        }
    }
}
