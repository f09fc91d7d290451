/*
 * Wraps AnimBaseView's animation view and text view: the animation view is enlarged to a 160 dp
 * square at construction, and a looping Lottie animation is played from offline resources. Each
 * public method first asks PatchProxy whether an installed patch handles the call, and returns
 * early if one does.
 */
package app.live.fans.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import app.common.image.OfflineResources;
import app.common.util.ScreenUtils2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AnimTextView extends AnimBaseView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AnimTextView(Context context) {
        super(context);
        LinearLayout.LayoutParams ip;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55989).isSupported) {
            // The cast assumes the animation view's parent is a LinearLayout; any other kind of
            // layout params would throw ClassCastException here.
            ip = (LinearLayout.LayoutParams)animationView.getLayoutParams();
            ip.width = ScreenUtils2.dpToPxInt(160.0F);
            ip.height = ScreenUtils2.dpToPxInt(160.0F);
            animationView.setLayoutParams(ip);
        }
    }

    public void setAnimResourceOffline(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 55990).isSupported) {
            return;
        }
        // The offline resource is applied before the checks, so a repeated url is applied again
        // but does not restart playback because it matches currentResource; a false result leaves
        // currentResource unchanged.
        if (OfflineResources.INSTANCE.applyOfflineLottie(this.animationView, url) && this.animationView != null && !TextUtils.isEmpty(url)) {
            if (url.equals(this.currentResource)) {
                return;
            }
            this.currentResource = url;
            this.animationView.loop(true);
            this.animationView.playAnimation();
        }
    }

    public void setMultiLine(boolean multiLine) {
        if (PatchProxy.proxy(new Object[]{multiLine ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, 55991).isSupported) {
            return;
        }
        // The flag is inverted: multiLine true removes the single-line limit.
        this.textView.setSingleLine(!multiLine);
    }
}
