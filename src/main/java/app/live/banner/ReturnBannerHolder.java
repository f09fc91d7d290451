/*
 * Holds the views and state of the banner that leads back to a previous room. The constructor
 * binds the avatar, description text and circular progress view from the container, sets its
 * height to 26 dp and its alpha to 0.9. Other classes read its public fields, such as roomBundle,
 * progressAnimator and startTime in ReturnToRoomClickListener.
 */
package app.live.banner;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.widget.CircleProgressView;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.ScreenUtils2;

import androidx.lifecycle.Lifecycle;

public class ReturnBannerHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public long startTime = 0L;
    public Lifecycle owner;
    public ViewGroup container;
    public CircleProgressView progressView;
    public TextView descText;
    public HSImageView avatarView;
    public ObjectAnimator progressAnimator;
    public final int margin;
    public Bundle roomBundle;
    public Context context;

    public void animateWidthCollapse() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44803).isSupported) {
            return;
        }
        TextView textView = this.descText;
        // Shrinks the description text from its current width to 0 over 150 ms by animating the
        // "width" property, which the animator applies through TextView.setWidth.
        ObjectAnimator duration = ObjectAnimator.ofInt(textView, "width", textView.getWidth(), 0).setDuration(150);
        duration.start();
    }

    public ReturnBannerHolder(Context context, Lifecycle lifecycle, ViewGroup viewGroup) {
        this.owner = lifecycle;
        this.container = viewGroup;
        this.context = context;
        // Views are bound only when no patch handles the call and the context is non-null.
        // Otherwise the view fields stay null, but margin below is still computed from the
        // context.
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 44800).isSupported && context != null) {
            avatarView = (HSImageView) container.findViewById(R.id.user_avatar);
            descText = (TextView) container.findViewById(R.id.back_pre_desc_tv);
            progressView = (CircleProgressView) container.findViewById(R.id.circle_progress_view);
            UIUtils.updateLayout(container, -3, ScreenUtils2.dpToPxInt(26.0f));
            container.setAlpha(0.9f);
        }
        margin = (int) UIUtils.dip2Px(context, 20.0f);
    }
}
