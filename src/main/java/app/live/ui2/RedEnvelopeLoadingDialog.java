/*
 * Loading dialog tied to an owner activity, showing a ball animation, a rotating icon and a
 * message. show and dismiss both stop early when the owner activity is missing or finishing. show
 * reveals the ball view, starts the icon animation and applies the message; dismiss stops the
 * animation and hides the ball view. Every view use checks for null.
 */
package app.live.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.android.live.ui.R;
import com.bytedance.android.livesdk.chatroom.ui.DoubleColorBallAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RedEnvelopeLoadingDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public DoubleColorBallAnimationView animationView;
    public TextView loadingText;
    public ImageView loadingIcon;
    /**
     * Read only inside show, so a change while the dialog is open is not displayed until the next
     * show; null leaves the text empty.
     */
    public String message;

    public RedEnvelopeLoadingDialog(Activity activity) {
        super(activity, R.style.garvinia_RedEnvelopeDialogStyle);
        // show and dismiss both check this owner before touching the window.
        setOwnerActivity(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 87288).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.garvinia_layout_hotsoon_loading_view);
        this.animationView = (DoubleColorBallAnimationView) findViewById(R.id.double_loading_view);
        this.loadingText = (TextView) findViewById(R.id.double_loading_text);
        this.loadingIcon = (ImageView) findViewById(R.id.iv_loading);
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87291).isSupported || getOwnerActivity() == null || getOwnerActivity().isFinishing()) {
            return;
        }
        // The first super.show() runs onCreate, so the view fields are filled before the lines
        // below use them; 0 is View.VISIBLE.
        super.show();
        DoubleColorBallAnimationView doubleColorBallAnimationView = this.animationView;
        if (doubleColorBallAnimationView != null) {
            doubleColorBallAnimationView.setVisibility(0);
        }
        startRoundAnimation();
        initMessage();
    }

    private void startRoundAnimation() {
        ImageView imageView;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87292).isSupported || (imageView = this.loadingIcon) == null) {
            return;
        }
        imageView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.garvinia_loading_dialog_animation));
    }

    private void initMessage() {
        TextView textView;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87289).isSupported || (textView = this.loadingText) == null) {
            return;
        }
        textView.setVisibility(0);
        this.loadingText.setText(this.message);
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87290).isSupported) {
            return;
        }
        ImageView imageView = this.loadingIcon;
        if (imageView != null) {
            // Cleared before the owner check, so the icon stops even when the window itself is
            // left in place.
            imageView.clearAnimation();
        }
        Activity ownerActivity = getOwnerActivity();
        if (ownerActivity == null || ownerActivity.isFinishing()) {
            return;
        }
        try {
            // Exceptions from closing the window are swallowed, and the ball view is hidden
            // afterwards either way; 8 is View.GONE.
            super.dismiss();
        } catch (Exception ignored) {
        }
        DoubleColorBallAnimationView doubleColorBallAnimationView = this.animationView;
        if (doubleColorBallAnimationView != null) {
            doubleColorBallAnimationView.setVisibility(8);
        }
    }
}
