/*
 * Binds one gift-panel item, with extra handling when its data is a Prop. bindData sets the
 * description and its color, calls bindProp for props, and then switches between the container and
 * the send animation view by the item's active state. bindProp shows the count, runs an expiry
 * countdown and sets animationEnabled, which gates that switch. Attach rebinds the prop and detach
 * stops the countdown, so the timer runs only while the view is attached.
 */
package app.gift.panel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.gift.R;
import com.bytedance.android.livesdk.gift.model.Prop;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.GiftCountDownTextView;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveSendGiftAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.gift.helper.GiftViewModels;
import app.gift.item.ItemBase;
import app.live.gift.panel.GiftViewHolder;
import app.feature.pageselect.rules.GiftPanelState;

import kotlin.Unit;

public class GiftItemViewHolder extends GiftViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cleared when the prop is out of stock or expired, and by the countdown's end callback; while
     * it is false, toggleSelectStatus changes neither view.
     */
    public boolean animationEnabled = true;
    public TextView diamondText;
    public TextView propCountText;
    public View containerView;
    public LiveSendGiftAnimationView animationView;
    public GiftCountDownTextView countDownText;

    public GiftItemViewHolder(View itemView) {
        super(itemView);
        this.diamondText = itemView.findViewById(R.id.diamond);
        this.propCountText = itemView.findViewById(R.id.prop_count);
        this.containerView = itemView.findViewById(R.id.container_view);
        this.animationView = itemView.findViewById(R.id.send_gift_animation_view);
        this.countDownText = itemView.findViewById(R.id.gift_operation);
        // Taps on the animation view go to onGiftClick2, which posts a send event; taps on the
        // rest of the item go to onGiftClick.
        itemView.setOnClickListener(this::onGiftClick);
        this.animationView.setOnClickListener(this::onGiftClick2);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 61380).isSupported) {
            return;
        }
        super.onViewAttachedToWindow(v);
        // Rebinding here restarts the countdown that onViewDetachedFromWindow stopped, using the
        // panel item's current data.
        Object obj = this.mPanel.data;
        if (obj instanceof Prop) {
            this.bindProp((Prop)obj);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 61381).isSupported) {
            return;
        }
        this.countDownText.stopCountDown();
    }

    @Override
    public void bindData(final ItemBase gift) {
        if (PatchProxy.proxy(new Object[]{gift}, this, changeQuickRedirect, false, 61379).isSupported) {
            return;
        }
        super.bindData(gift);
        if (gift == null) {
            return;
        }
        Context context = this.itemView.getContext();
        if (context == null) {
            return;
        }
        int colorResId = context.getResources().getColor(R.color.garvinia_base_gift_panel_diamond);
        String desc = "";
        Object obj = gift.data;
        if (obj instanceof Prop) {
            Prop prop = (Prop)obj;
            // bindProp runs before toggleSelectStatus below, so animationEnabled already reflects
            // this prop's stock and expiry when the active state is applied.
            this.bindProp(prop);
            // A count of 0 or less replaces the description with the try-to-get text in the tip
            // color.
            if (prop.count <= 0) {
                desc = context.getString(R.string.garvinia_try_get_prop);
                colorResId = context.getResources().getColor(R.color.garvinia_prop_try_to_get_tip_color);
            } else {
                desc = prop.description;
            }
        }

        this.diamondText.setText(desc);
        this.diamondText.setTextColor(colorResId);
        this.animationView.bindGift(gift.getIcon(), desc, colorResId, context.getString(R.string.garvinia_use), false);
        this.toggleSelectStatus(gift.isActive());
    }

    // Shows the send animation view instead of the container while the item is active
    private void toggleSelectStatus(boolean isBigView) {
        // The boolean reaches the proxy as byte 1 or 0.
        if (PatchProxy.proxy(new Object[]{isBigView ? (byte) 1 : 0}, this, changeQuickRedirect, false, 61384).isSupported || !this.animationEnabled) {
            return;
        } else if (isBigView) {
            this.animationView.setVisibility(0);
            this.animationView.playScaleAnimation(1.06F);
            this.containerView.setVisibility(8);
        } else {
            this.animationView.setVisibility(8);
            this.containerView.setVisibility(View.VISIBLE);
        }
    }

    public final void bindProp(final Prop prop) {
        if (PatchProxy.proxy(new Object[]{prop}, this, changeQuickRedirect, false, 61385).isSupported) {
            return;
        }
        // A countdown left over from an earlier bind of this holder is stopped before a new one
        // can start.
        this.countDownText.stopCountDown();
        this.propCountText.setText(this.itemView.getContext().getString(R.string.garvinia_live_gift_prop_num, prop.count));
        this.propCountText.setVisibility(0);
        if (this.itemView.getContext() == null) {
            return;
        }

        boolean isExpired = false;
        // nextExpire is compared with seconds since the epoch shifted by getNowTimeDiff. For
        // nextExpire 1000, diff 5 and now 995, the result is 1000 - (5 + 995) = 0, so the prop
        // counts as expired. A nextExpire of 0 or less hides the countdown.
        if (prop.nextExpire > 0) {
            long nowTime = System.currentTimeMillis() / 1000;
            if (prop.nextExpire - (prop.getNowTimeDiff() + nowTime) <= 0) {
                isExpired = true;
            }
            // When invoked, this callback dims the container to 0.32 and disables the send
            // animation, the same state an expired prop gets below.
            this.countDownText.startCountDown(prop.nextExpire, prop.getNowTimeDiff(), () -> {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 61383);
                if (proxy.isSupported)
                    return (Unit) proxy.result;
                this.containerView.setAlpha(0.32F);
                this.animationEnabled = false;
                return null;
            });
            this.countDownText.setVisibility(0);
        } else {
            this.countDownText.setVisibility(8);
        }

        // A prop is usable with a count above zero, or with propType 4 whatever its count, and an
        // expired prop is dimmed even when usable. For example, count 0, propType 4 and no expiry
        // gives alpha 1 with the animation enabled.
        if (prop.count > 0 || prop.propType == 4L) {
            if (isExpired) {
                this.containerView.setAlpha(0.32F);
                this.animationEnabled = false;
                return;
            }

            this.containerView.setAlpha(1.0F);
            this.animationEnabled = true;
            return;
        }

        this.containerView.setAlpha(0.32F);
        this.animationEnabled = false;
    }

    public final void onGiftClick2(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 61382).isSupported)
            return;
        // Sends this holder's panel item with the fixed arguments 1, 0, 0 through GiftViewModels.
        GiftPanelState.PanelEvent.SendGiftEvent giftEvent = new GiftPanelState.PanelEvent.SendGiftEvent(this.mPanel, 1, 0, 0);
        GiftViewModels.postGiftEvent(giftEvent);
    }
}
