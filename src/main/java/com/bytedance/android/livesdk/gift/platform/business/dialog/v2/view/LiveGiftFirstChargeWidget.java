/*
 * Shows a first-recharge bubble in the live gift panel. The bubble is a container whose background
 * is loaded from the recharge info's bubble image and whose text is joined from the panel's bottom
 * description. onBind wires click listeners, runs updateFirstChargeTip once and subscribes to the
 * recharge host's state so each emission runs it again; onReleaseData clears those subscriptions
 * and hides both views. updateFirstChargeTip gates the bubble on settings, the room user and
 * per-day counters kept in settings. Clicks open the host's label through the action handler, open
 * the recharge dialog, or ask for login. Nearly every method first asks PatchProxy.proxy whether
 * to skip its body, returning the proxied result when it reports the call as supported.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import android.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.gift.R;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.event3.ViewModelExtensionsKt;
import app.recharge.contract.PanelHost;
import app.live.recharge.ExchangeHelper;
import app.core.ServiceLocator;
import app.ui.toast.RtlUtils;
import app.common.util.ScreenUtils2;
import app.gift.config.GiftConfigKey;
import app.feature.pageselect.rules.GiftPanelState;
import app.feature.pageselect.rules.RoomGiftViewModel;
import app.live.gift.panel.FirstChargeBubbleCallback;
import app.gift.helper.GiftViewModels;
import app.live.stats.EventTracker;
import live.search.params.EventParams;
import app.live.room.LiveRoomViewModel;
import app.common.image.ImageLoader;
import app.prefs.LiveSettingKeys2;
import app.live.recharge2.FirstChargeInfo;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class LiveGiftFirstChargeWidget extends LiveRecyclableWidget implements View.OnClickListener {

    /**
     * Passed to every PatchProxy.proxy call in this class together with a per-method number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Cancelled by hideTipViews when cancelAnim is true and it is non-null.
     */
    public AnimatorSet animatorSet;

    /**
     * Both views are looked up in onInit, so onInit must run before onBind or hideTipViews touch
     * them.
     */
    public HSImageView tipImageView;
    public LinearLayout containerLayout;

    /**
     * The body is empty; nothing from the given view model is kept.
     */
    public LiveGiftFirstChargeWidget(RoomGiftViewModel data) {
    }

    /**
    * 管理所有订阅的变量
    */
    public final CompositeDisposable disposables = new CompositeDisposable();

    // Static entry point that forwards to hideTipViews on the given widget
    public static void hideTipViewsOf(LiveGiftFirstChargeWidget widget, boolean cancelAnim) {
        // The boolean reaches the proxy boxed as a Byte of 1 or 0, the same form hideTipViews
        // uses.
        if (PatchProxy.proxy(new Object[]{widget, new Byte(cancelAnim ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true,
                63081).isSupported) {
            return;
        }
        widget.hideTipViews(cancelAnim);
    }

    /**
     * Uses the bitmap as the container's background, appends a white 12sp TextView holding
     * getTipText(info), then makes the container visible. Each call adds another TextView, so
     * showTipView empties the container first.
     */
    public static void fillBubbleContent(LiveGiftFirstChargeWidget widget, FirstChargeInfo info, Bitmap bitmap) {
        widget.containerLayout.setBackground(new BitmapDrawable(widget.context.getResources(), bitmap));
        TextView textView = new TextView(widget.context);
        textView.setText(widget.getTipText(info));
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        widget.containerLayout.addView(textView);
        UIUtils.setViewVisibility(widget.containerLayout, View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.garvinia_base_gift_first_charge_widget;
    }

    @Override
    public void onInit(Object[] objects) {
        if (!PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 63076).isSupported) {
            tipImageView = (HSImageView) findViewById(R.id.first_charge_tip);
            containerLayout = (LinearLayout) findViewById(R.id.first_charge_container);

        }
    }

    @Override
    public void onBind(Object[] objects) {
        if (!PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect,
                false, 63077).isSupported) {
            // Without a data center the widget neither wires clicks nor subscribes, and
            // updateFirstChargeTip would show nothing anyway.
            if (dataCenter == null) {
                return;
            }
            tipImageView.setOnClickListener(this);
            containerLayout.setOnClickListener(this);
            // Runs once now so the bubble can appear before the host emits anything.
            updateFirstChargeTip();
            LiveRoomViewModel dataResult = getGiftService();
            if (dataResult != null && dataResult.getRechargeContext().getValue() != null) {
                //监听礼物信息的变化
                disposables.add(((PanelHost) dataResult.getRechargeContext().getValue()).getObserveState().subscribe(this::onGiftInfoUpdated));
            }
        }
    }
    @Override
    public void onReleaseData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63078).isSupported) {
            // Clearing keeps the CompositeDisposable usable, so a later onBind on this same
            // instance can add new subscriptions.
            if (!disposables.isDisposed()) {
                disposables.clear();
            }
            // Passing true also cancels animatorSet when it is set.
            hideTipViews(true);
        }
    }
    public final void onGiftInfoUpdated(FirstChargeInfo info) {
        if (!PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 63070).isSupported) {
            updateFirstChargeTip();
        }
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                false, 63072).isSupported) {
            // Both the image view and the container lead to the same action.
            if (v.getId() == R.id.first_charge_tip || v.getId() == R.id.first_charge_container) {
                if (ServiceLocator.getService(IUserService.class).user().isLogin()) {
                    // A second proxy check guards the logged-in path on its own.
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63073).isSupported) {
                        String label = "";
                        LiveRoomViewModel dataResult = getGiftService();
                        if (dataResult != null && dataResult.getRechargeContext().getValue() != null) {
                            label = ((PanelHost) dataResult.getRechargeContext().getValue()).getLabel();
                        }
                        // A non-empty label from the recharge host is handed to the action
                        // handler, and a click log with location_from=recharge is sent; an empty
                        // or missing label posts an event to open the recharge dialog instead.
                        if (!TextUtils.isEmpty(label)) {
                            ServiceLocator.getService(ILiveActionHandler.class).handle(this.context, label);
                            HashMap<String, String> extra = new HashMap<>();
                            extra.put("location_from", "recharge");

                            EventTracker.getInstance().sendLog("livesdk_gift_bubble_click", extra, Room.class, EventParams.class);
                        } else {
                            GiftViewModels.postGiftEvent(new GiftPanelState.PanelEvent.OpenRechargeDialogEvent(null, true));
                        }
                    }
                } else {
                    // Users who are not logged in get a login event rather than any recharge
                    // action.
                    GiftViewModels.postGiftEvent(new GiftPanelState.PanelEvent.LoginEvent(1001));
                }
            }
        }
    }

    public final LiveRoomViewModel getGiftService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 63084);
        if (result.isSupported) {
            return (LiveRoomViewModel) result.result;
        }
        // May return null; every caller checks for null before reading the recharge context.
        return (LiveRoomViewModel) ViewModelExtensionsKt.findViewModel(LiveRoomViewModel.class);
    }

    /**
     * Hides both views; cancelAnim only matters when animatorSet is non-null.
     */
    public final void hideTipViews(boolean cancelAnim) {
        if (!PatchProxy.proxy(new Object[]{new Byte(cancelAnim ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 63079).isSupported) {
            UIUtils.setViewVisibility(tipImageView, View.GONE);
            UIUtils.setViewVisibility(containerLayout, View.GONE);
            if (animatorSet != null && cancelAnim) {
                animatorSet.cancel();
            }
        }
    }

    public final void updateFirstChargeTip() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63071).isSupported) {
            // Goes on unless both clear-screen optimisation flags are true.
            if (this.dataCenter != null && (!LiveConfigSettingKeys.LIVE_CLEAR_SCREEN_OPTIMIZE_ENABLE.getValue().booleanValue() || !LiveSettingKeys2.CLEAR_SCREEN_OPTIMIZE.getValue().booleanValue())) {
                // Goes on when the cash exchange is not ready, or when its guide has already been
                // shown.
                if (!ExchangeHelper.INSTANCE.isExchangeReady() || LiveSettingKeys2.CASH_EXCHANGE_GIFT_GUIDE_SHOWN.getValue().booleanValue()) {
                    User user = this.dataCenter.get("data_user_in_room", null);
                    Room room = this.dataCenter.get("data_room", null);
                    // The recharge info comes from the proxy when supported, otherwise from the
                    // host in the view model's recharge context, else null.
                    PatchProxyResult infoResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63083);
                    FirstChargeInfo firstChargeInfo;
                    if (infoResult.isSupported) {
                        firstChargeInfo = (FirstChargeInfo) infoResult.result;
                    } else {
                        LiveRoomViewModel dataResult = getGiftService();
                        if (dataResult != null && dataResult.getRechargeContext().getValue() != null) {
                            firstChargeInfo = ((PanelHost) dataResult.getRechargeContext().getValue()).getInfo();
                        } else {
                            firstChargeInfo = null;
                        }
                    }
                    if (room != null && firstChargeInfo != null) {
                        // Needs the charge panel, plus either a user in the room or the repository
                        // flag for showing to users who are not logged in, which defaults to
                        // false.
                        if (!(firstChargeInfo.extra == null) && (user != null || GiftViewModels.getGiftRepository().getValueOrDefault(GiftConfigKey.KEY_GIFT_DIALOG_SHOW_FIRST_RECHARGE_NOT_LOGIN, Boolean.FALSE).booleanValue())) {
                            String currentText = getTipText(firstChargeInfo);

                            // A changed bubble text resets the shown-room list, so the new text
                            // can appear again in rooms already counted.
                            if (!TextUtils.equals((String) LiveSettingKeys2.LAST_FIRST_CHARGE_BUBBLE_TEXT.getValue(), currentText)) {
                                LiveSettingKeys2.LAST_FIRST_CHARGE_BUBBLE_SHOW_INFO.setValue(new ArrayList<>());
                                LiveSettingKeys2.LAST_FIRST_CHARGE_BUBBLE_TEXT.setValue(currentText);
                            }

                            // Calendar.DATE is the day of the month, so the stored value is a
                            // string such as "14"; any change from the stored value resets the
                            // list.
                            String currentDate = String.valueOf(Calendar.getInstance().get(Calendar.DATE));
                            String lastDate = LiveSettingKeys2.LAST_FIRST_CHARGE_BUBBLE_SHOW_TIME.getValue();
                            if (!TextUtils.equals(lastDate, currentDate)) {
                                LiveSettingKeys2.LAST_FIRST_CHARGE_BUBBLE_SHOW_INFO.setValue(new ArrayList<>());
                                LiveSettingKeys2.LAST_FIRST_CHARGE_BUBBLE_SHOW_TIME.setValue(currentDate);
                            }

                            List<String> showInfo = LiveSettingKeys2.LAST_FIRST_CHARGE_BUBBLE_SHOW_INFO.getValue();
                            if (showInfo != null) {
                                // At most three rooms per day get the bubble, each once. With
                                // ["101","102"] stored, room 103 is added and shown; then room 104
                                // sees size 3 and returns without showing.
                                if (showInfo.size() == 3 || showInfo.contains(String.valueOf(room.getId()))) {
                                    return;
                                }
                            } else {
                                showInfo = new ArrayList<>();
                            }
                            // The room is recorded before showing, so a failed image load still
                            // counts toward the daily limit.
                            showInfo.add(String.valueOf(room.getId()));
                            LiveSettingKeys2.LAST_FIRST_CHARGE_BUBBLE_SHOW_INFO.setValue(showInfo);

                            showTipView(firstChargeInfo);
                        }
                    }
                }
            }
        }
    }


    private void showTipView(FirstChargeInfo firstChargeInfo) {
        if (!PatchProxy.proxy(new Object[]{firstChargeInfo}, this, changeQuickRedirect, false, 63080).isSupported) {
            // Clears views from an earlier show before the new background load, so text views do
            // not pile up.
            containerLayout.removeAllViews();
            setStyle1FirstCharge(firstChargeInfo);
        }
    }



    private void setStyle1FirstCharge(FirstChargeInfo firstChargeInfo) {
        if (!PatchProxy.proxy(new Object[]{firstChargeInfo}, this, changeQuickRedirect, false, 63082).isSupported) {
            LinearLayout layout = containerLayout;
            // Non-null here, because updateFirstChargeTip only calls showTipView after checking
            // extra.
            FirstChargeInfo.ChargePanel chargePanel = firstChargeInfo.extra;
            PatchProxyResult imageResult = PatchProxy.proxy(new Object[0], chargePanel,
                    FirstChargeInfo.ChargePanel.changeQuickRedirect, false, 88963);
            ImageModel imageModel;
            if (imageResult.isSupported) {
                imageModel = (ImageModel) imageResult.result;
            } else {
                FirstChargeInfo.ImageUrls image = chargePanel.bubbleImage;
                // Builds the image from the bubble image's uri and url list, or passes null when
                // there is no bubble image.
                imageModel = image != null ? new ImageModel(image.uri, image.urlList) : null;
            }
            // The background load is told whether the layout is right-to-left. The callback gets
            // this widget and the info for when the image is ready.
            ImageLoader.loadBackground(layout, imageModel, RtlUtils.isRtl(ScreenUtils2.getContext()), new FirstChargeBubbleCallback(this, firstChargeInfo));
        }
    }



    // 获取首充弹框文本
    private String getTipText(FirstChargeInfo drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 63069);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Joins the texts of bottom-description items typed "text" or "rich_text", skipping null
        // items and empty texts. For example, [text "Get ", image "x", rich_text "bonus"] gives
        // "Get bonus". With no panel or no items the result is "".
        StringBuilder text = new StringBuilder();
        FirstChargeInfo firstChargeInfo = drawable;
        FirstChargeInfo.ChargePanel chargePanel = firstChargeInfo.extra;
        if (chargePanel != null) {
            List<FirstChargeInfo.ChargePanel.PanelText> massage = chargePanel.panelBottomDesc;
            if (massage != null && !massage.isEmpty()) {
                for (FirstChargeInfo.ChargePanel.PanelText item : chargePanel.panelBottomDesc) {
                    if (item != null && (!TextUtils.isEmpty(item.text))) {
                        if (TextUtils.equals(item.type, "text") || TextUtils.equals(item.type, "rich_text")) {
                            text.append(item.text);
                        }
                    }
                }
            }
        }
        return text.toString();
    }

}
