/*
 * Panel view holder for a prop gift. Binding takes the Prop from the item and may replace its
 * expiry with a value from the gift view model. updateCountDownView shows the count, runs an
 * expiry count-down on the label or count-down view, and marks the item usable only when the count
 * is positive and the expiry has not passed, dimming it to 0.32 alpha otherwise. A finished combo
 * animation lowers the count by one, sends are refused when the combo cannot continue, and the
 * group guide depends on a stored flag.
 */
package app.live.gift.panel;

import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.gift.R;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.gift.model.Prop;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.ScreenUtils2;
import app.common.util.ToastUtils;
import app.feature.pageselect.rules.RoomGiftViewModel;
import app.gift.helper.GiftViewModels;
import app.gift.item.ItemBase;
import app.prefs.LiveSettingKeys2;

import java.util.Map;

import kotlin.Unit;

public class PropViewHolder extends GiftPanelViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Prop from the last bound item; onComboAnimationEnd and updateCountDownView stop early while
     * it is null.
     */
    public Prop prop;

    public TextView countText;

    public PropViewHolder(View itemView, RoomGiftViewModel r) {
        super(itemView, r);
        countText = (TextView) itemView.findViewById(R.id.prop_count);
    }

    /**
     * Reports the prop's diamond field as the gift count, or 0 before any prop is bound.
     */
    @Override
    public int getGiftCount() {
        if (prop != null) {
            return prop.diamond;
        }
        return 0;
    }

    @Override
    public void onComboAnimationEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62825).isSupported) {
            return;
        }
        if (prop == null) {
            return;
        }

        // The count never drops below 0: a count of 0 stays 0 and is shown as it is.
        if (prop.count > 0) {
            prop.count -= 1;
        }

        countText.setText(itemView.getContext().getString(R.string.garvinia_live_gift_prop_num, prop.count));
        countText.setVisibility(View.VISIBLE);

    }

    @Override
    public void updateCountDownView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62829).isSupported) {
            return;
        }
        if (prop == null) {
            return;
        }
        // The count-down view is stopped before either branch below may start a new count-down.
        countDownView.stopCountDown();
        countText.setText(itemView.getContext().getString(R.string.garvinia_live_gift_prop_num, prop.count));
        countText.setVisibility(View.VISIBLE);
        if (itemView.getContext() == null) {
            return;
        }
        boolean expired = false;
        // The setting picks the view that shows the expiry: the label view when on, the count-down
        // view when off; both compute expired the same way.
        if (LiveSettingKeys.LIVE_GIFT_LABEL_AND_TAB_SCROLL_OPTIMIZE.getValue().booleanValue()){
            if (prop.nextExpire > 0L) {
                long current = System.currentTimeMillis() / 1000;
                // Times are in seconds: with nextExpire 1000, a clock of 900 and a time diff of
                // 50, timeLeft is 50; at 0 or below the prop counts as expired.
                long timeLeft = prop.nextExpire - (current + prop.getNowTimeDiff());
                expired = timeLeft <= 0;
                // Dims the item once the label count-down runs out
                labelView.startCountDown(prop.nextExpire, prop.getNowTimeDiff(), () -> {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62824);
                    if (result.isSupported) {
                        return (Unit) result.result;
                    }
                    containerView.setAlpha(0.32F);
                    isAvailable = false;
                    return null;
                });
                labelView.setVisibility(View.VISIBLE);
                // 24 * 60 * 60 is 86400 seconds, so when the remind setting is above 0, a prop
                // that expires within a day gets the highlight background.
                if (LiveSettingKeys.LIVE_GIFTPANEL_PROPERTY_EXPIRE_REMIND_II.getValue() > 0 && timeLeft < 24 * 60 * 60) {
                    labelView.setBackground(ScreenUtils2.getDrawable2(R.drawable.garvinia_bg_gift_highlight_label_text));
                }
            } else {
                labelView.setVisibility(View.GONE);
            }
        } else {
            if (prop.nextExpire > 0L) {
                long current = System.currentTimeMillis() / 1000;
                long timeLeft = prop.nextExpire - (current + prop.getNowTimeDiff());
                expired = timeLeft <= 0;
                countDownView.startCountDown(prop.nextExpire, prop.getNowTimeDiff(), () -> {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62822);
                    if (result.isSupported) {
                        return (Unit) result.result;
                    }
                    containerView.setAlpha(0.32F);
                    isAvailable = false;
                    return null;
                });
                countDownView.setVisibility(View.VISIBLE);
            } else {
                countDownView.setVisibility(View.GONE);
            }
        }
        // The item needs both a positive count and an unexpired time; a prop with no expiry
        // (nextExpire 0) never counts as expired here.
        boolean hasCount = prop.count > 0;
        if (hasCount && !expired) {
            containerView.setAlpha(1.0F);
            isAvailable = true;
        } else {
            containerView.setAlpha(0.32F);
            isAvailable = false;
        }
    }

    @Override
    public void onLongPressSend() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62831).isSupported) {
            return;
        }
        super.onLongPressSend();
    }

    @Override
    public void sendGiftWithCount(int count) {
        if (PatchProxy.proxy(new Object[]{count}, this, changeQuickRedirect, false, 62828).isSupported) {
            return;
        }
        // When the combo view reports that the combo cannot continue, a toast is shown and no send
        // happens.
        if (!comboView.canContinueCombo()) {
            ToastUtils.showResToast(R.string.garvinia_live_prop_count_error_title);
            return;
        }
        super.sendGiftWithCount(count);

    }

    @Override
    public void markRechargeTipShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62827).isSupported) {
            return;
        }
        // Once this flag is set, shouldShowGroupGuide returns false.
        LiveSettingKeys2.GROUP_GIFT_PROP_GUIDE_HINT.setValue(Boolean.TRUE);
    }

    @Override
    public boolean shouldShowGroupGuide() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62830);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return isRechargeable() && !LiveSettingKeys2.GROUP_GIFT_PROP_GUIDE_HINT.getValue().booleanValue();
    }

    @Override
    public void applyPanelState(ItemBase.State2 panelState) {
        if (PatchProxy.proxy(new Object[]{panelState}, this, changeQuickRedirect, false, 62826).isSupported) {
            return;
        }
        // While a combo runs, only the IDLE state is applied; other states are ignored until the
        // combo stops.
        if (comboView.isComboRunning() && panelState != ItemBase.State2.IDLE) {
            return;
        }
        super.applyPanelState(panelState);
        // The count text shows only in the IDLE state.
        UIUtils.setViewVisibility(countText, panelState == ItemBase.State2.IDLE ? View.VISIBLE : View.GONE);

    }

    @Override
    public void bindData(ItemBase item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 62823).isSupported) {
            return;
        }
        Object itemData = item.data;
        if (itemData instanceof Prop) {
            prop = ((Prop) itemData);
            // When the view model's map has an entry for this prop id, its value replaces
            // nextExpire before the parent binds the item.
            if (GiftViewModels.getGiftViewModel().getNewGiftProp2() != null && ((Map) GiftViewModels.getGiftViewModel().getNewGiftProp2().getValue()).containsKey(prop.id)) {
                prop.nextExpire = (Long) ((Map) GiftViewModels.getGiftViewModel().getNewGiftProp2().getValue()).get(prop.id);
            }
        }
        super.bindData(item);
    }


}
