/*
 * Shows a status entrance for a room event and opens a schema URL when it is tapped. onBind
 * creates a KoiStatusPresenter, attaches this widget as its view, wires the click handler and
 * starts observing keyboard status in the DataCenter. Status reaches the widget in two ways:
 * onKoiStatusLoaded for a loaded KoiRoomStatus, and onKoiMessage for a pushed
 * UpdateKoiRoomStatusMessage. Both store the schema URL, update the views and report the status to
 * monitoring. onReleaseData undoes the bind steps, so the two must stay paired.
 */
package com.bytedance.android.livesdk.koi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget;
import com.bytedance.android.livesdk.R;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;

import app.common.util.ScreenUtils2;
import app.common.util.rx.Loader;
import app.lifecycle.BaseDialogFragment;
import app.logging.LogUtils;
import app.monitor.MonitorReporter;
import app.live.message.presenter.BasePresenter2;
import app.live.banner.WidgetUtils;
import app.live.koi.KoiRoomStatus;
import app.live.koi.KoiStatusPresenter;
import app.live.message.UpdateKoiRoomStatusMessage;
import app.prefs.LiveSettingKeys2;
import app.common.util.ClickUtils;
import app.live.room3.LiveServiceProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Status codes handled here are 0, 1 and 2; other values fall back to the status 0 text and the
 * finish background.
 */
public class LiveKoiEntranceWidget extends LiveRecyclableWidget implements KoiStatusPresenter.KoiStatusView, Observer {

    public ImageView bgImageView;
    public LottieAnimationView animationView;
    public TextView statusTextView;
    /**
     * Replaced on every status update; openSchema does nothing while it is null or empty.
     */
    public String schemaUrl;
    public BasePresenter2 koiController;
    /**
     * Dismissed and cleared in onReleaseData only when its dialog is showing; otherwise the
     * reference is kept.
     */
    public BaseDialogFragment pollTask;

    @Override
    public void onKoiMessage(UpdateKoiRoomStatusMessage roomStatusMessage) {
        // Content is made visible before the views change, so a pushed status shows the entrance
        // even if nothing was loaded before.
        schemaUrl = roomStatusMessage.directorSchemaUrl;
        UIUtils.setViewVisibility(this.contentView, View.VISIBLE);
        updateViewsByStatus(roomStatusMessage.status);
        updateStatusText(roomStatusMessage.status);
        try {
            // Reporting is wrapped so a failure while building or sending the log string cannot
            // break the view update above.
            sendIndicatorStatus(describeStatus(roomStatusMessage));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInit(Object[] objects) {
        animationView = (LottieAnimationView) contentView.findViewById(R.id.koi_entrance_anim);
        bgImageView = (ImageView) contentView.findViewById(R.id.bg_koi_entrance);
        statusTextView = (TextView)contentView.findViewById(R.id.koi_indicator_status);
    }

    @Override
    public void onBind(Object[] objects) {
        // A new presenter is made on each bind; onReleaseData detaches it, so binding again
        // without releasing would leave the previous one attached.
        koiController = new KoiStatusPresenter();
        koiController.attachView(this);
        UIUtils.setClickListener(true, contentView, view -> onEntranceClicked(view));
        updateLayoutMargin();
        if (dataCenter != null) {
            // observeForever is not tied to a lifecycle, so the removeObserver call in
            // onReleaseData is what stops later callbacks to this widget.
            dataCenter.observeForever("data_keyboard_status_douyin", this);
        }

    }

    @Override
    public void onReleaseData() {
        if (pollTask != null && pollTask.isDialogShowing()) {
            pollTask.dismiss();
            pollTask = null;
        }
        if (koiController != null) {
            koiController.detachView();
        }
        if (dataCenter != null) {
            dataCenter.removeObserver(this);
        }
    }

    /**
     * Status 1 shows the looping animation and hides the background. Any other value shows the
     * background: status 0 gets the before image, and 2, or any unknown value, gets the finish
     * image.
     */
    public final void updateViewsByStatus(int status) {
        if (animationView == null || bgImageView == null) {
            return;
        }
        if (status == 1) {
            loadAnimationView();
            UIUtils.setViewVisibility(bgImageView, View.GONE);
            UIUtils.setViewVisibility(animationView, View.VISIBLE);
        } else {
            UIUtils.setViewVisibility(bgImageView, View.VISIBLE);
            UIUtils.setViewVisibility(animationView, View.GONE);
            bgImageView.setImageResource(status == 0 ? R.drawable.garvinia_bg_koi_indicator_before : R.drawable.garvinia_bg_koi_indicator_finish);
        }
    }

    public final void onEntranceClicked(View v) {
        if (v != null) {
            // ClickUtils keeps one static id and time, shared by every view that uses it.
            int id = v.getId();
            // A click on a different view starts a new debounce window.
            if (ClickUtils.lastClickId != id) {
                ClickUtils.lastClickId = id;
                ClickUtils.lastClickTime = 0L;
            }
            // Opens the schema only when isFastClick with a 1200 ms window reports that this is
            // not a repeated fast click.
            if (!ClickUtils.isFastClick(1200L)) {
                openSchema();
            }
        }
    }

    private void loadAnimationView() {
        if (animationView == null) {
            return;
        }
        // Loads the animation from the app assets, with its images in the koiimages folder, and
        // loops it until updateViewsByStatus hides the view.
        animationView.setAnimation("koi.json");
        animationView.setImageAssetsFolder("koiimages");
        animationView.loop(true);
        animationView.playAnimation();
    }

    public final void sendIndicatorStatus(String status) {
        JSONObject jsonObj = new JSONObject();
        try {
            // If put fails, the exception is only printed and the report still goes out with an
            // empty object.
            jsonObj.put("content", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MonitorReporter.report("garvinia_koi_indicator_status_update",0, jsonObj);
        LogUtils.info("KOI_INDICATOR_STATUS_UPDATE", status);
    }

    public final void openSchema() {
        // All three checks must pass; if any fails, the tap does nothing and gives no feedback.
        if (context != null && LiveServiceProvider.getLiveService() != null && !StringUtils.isEmpty(schemaUrl)) {
            LiveServiceProvider.getLiveService().handleSchema(context, Uri.parse(schemaUrl));
        }
    }

    private void updateLayoutMargin() {
        // Converts 20 dp to pixels for the second margin argument; the other three arguments are
        // passed as -3.
        int dp20 = (int) UIUtils.dip2Px(ScreenUtils2.getContext(),  20);
        UIUtils.updateLayoutMargin(containerView, -3, dp20, -3, -3);
    }

    /**
     * Produces the string passed to sendIndicatorStatus for pushed messages, with the round index,
     * status and URL.
     */
    public String describeStatus(UpdateKoiRoomStatusMessage message) {
        return "UpdateKoiRoomStatusMessage{, curRoundIndex='" + message.curRoundIndex + '\''
                + ", status='" + message.status + '\'' + ", directorSchemaUrl=" + message.directorSchemaUrl + '}';
    }

    public final void updateStatusText(int status) {
        int statusText = 0;
        // Status 1 clears the text because the animation stands in for it. Status 2 shows the over
        // string, and 0 or any other value shows the before string.
        if (status == 1) {
            statusTextView.setText("");
        } else {
            if (status == 0) {
                statusText = R.string.garvinia_koi_lottery_before;
            } else if (status == 2) {
                statusText = R.string.garvinia_koi_lottery_over;
            } else {
                statusText = R.string.garvinia_koi_lottery_before;
            }

            if (statusTextView != null) {
                statusTextView.setText(statusText);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.garvinia_view_koi_entrance;
    }

    @Override
    public void onKoiStatusLoaded(KoiRoomStatus roomStatusResponse) {
        // A null response leaves every view as it is, but a placeholder string is still reported
        // below.
        if (roomStatusResponse != null) {
            UIUtils.setViewVisibility(this.contentView, View.VISIBLE);
            schemaUrl = roomStatusResponse.directorSchemaUrl;
            // Viewers are taken to the schema automatically only once.
            if (!isAnchor()
                    && !LiveSettingKeys2.HAS_SHOW_KOI_PLAY_DESCRIPTION.getValue()) {
                LiveSettingKeys2.HAS_SHOW_KOI_PLAY_DESCRIPTION.setValue(true);
                openSchema();
            }
            updateViewsByStatus(roomStatusResponse.status);
            updateStatusText(roomStatusResponse.status);
        }
        try {
            sendIndicatorStatus(roomStatusResponse != null ? roomStatusResponse.toString() : "KoiRoomStatusResponse");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isAnchor() {
        // Returns false when there is no DataCenter or when the key has never been set.
        return dataCenter != null && dataCenter.get("data_is_anchor", false);
    }

    @Override
    public void onChanged(Object o) {
        KVData data = (KVData) o;
        // Ignores updates once the view is invalid, and any update without a key or data.
        if (!isViewValid() || data == null || TextUtils.isEmpty(data.getKey()) || data.getData() == null) {
            return;
        }
        switch (data.getKey()) {
            case "data_keyboard_status_douyin":
                boolean isShowing = ((Boolean) data.getData());
                // While the keyboard is showing, the whole container is hidden, and it is shown
                // again when the keyboard closes.
                UIUtils.setViewVisibility(containerView, isShowing ? View.GONE : View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public DataCenter getDataCenter() {
        return dataCenter;
    }

    @Override
    public <T> Loader<T> createLoader() {
        return null;
    }

    @Override
    public String getLogTag() {
        // Uses the class name as the log tag.
        return WidgetUtils.getClassName(this);
    }

    @Override
    @SuppressLint({"InflateParams", "SetTextI18n"})
    public void showError(Throwable error) {
        // Errors are only logged; the views keep their last state.
        WidgetUtils.logError(this, error);
    }

}
