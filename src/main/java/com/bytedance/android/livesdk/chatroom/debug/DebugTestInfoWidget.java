/*
 * Shows a collapsible debug panel over a live room with the user, device, room, episode and anchor
 * ids, the current message-fetch strategy, three frame-rate readouts and incoming interactive
 * debug messages. onInit looks up the views from the layout, and onBind must run after it because
 * it writes into those views. onBind fills the id fields, wires the buttons, registers a fetch
 * listener, starts a one-second timer and subscribes to debug events. The id fields are shared
 * state: onBind sets them and the send dialog later reads them. onReleaseData removes the fetch
 * listener and stops the timer.
 */
package com.bytedance.android.livesdk.chatroom.debug;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.projectmode.R;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode;
import com.bytedance.android.livesdkapi.service.IPerformanceManager;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;

import app.live.room.VsPlayerContext;
import app.live.listeners.HostService;
import app.ui.util.MessageUtils;
import app.common.util.ToastUtils;
import app.ui.util.IntervalTimer;
import app.common.util.LiveDataCenterKt;
import app.core.AppHolder;
import app.core.ServiceLocator;
import app.live.sdk.messaging.fetch.MessageFetchManager;
import app.live.room3.channel.MessageFrame;
import app.logging.LogUtils;
import app.events.EventBus;
import app.torlarex.widget.event.VsInteractiveEvent;
import com.bytedance.android.live.network.response.ApiResponse;
import live.util2.LiveUtils;

import g.a.f0.c0.e0;
import g.a.f0.c0.y_2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import k.b.a.h;

public class DebugTestInfoWidget extends LiveRecyclableWidget {
    /**
     * All of these are null until onInit runs findViewById, so no other method may touch them
     * earlier.
     */
    public TextView uidText, didText, roomIdText, episodeIdText, anchorIdText, messageFetchModeText, inCapFpsText, previewFpsText, pushStreamFpsText;
    public Button copyButton, sendLarkButton;
    public ImageView closeImage;
    public ViewGroup infoContent;
    /**
     * Set in onBind and read again by the send dialog, so the message it sends reflects the most
     * recent bind.
     */
    public String uid, did, roomId, episodeId, anchorId;
    /**
     * Holds the once-a-second fps timer; onReleaseData disposes it.
     */
    public Disposable messageDisposable;

    public ScrollView debugMessageContainer;
    public TextView debugMessageText;

    // True while the info panel is collapsed.
    public boolean infoHidden = false;

    /**
     * Each callback posts its view update to the Android main thread with scheduleDirect, because
     * views may only be changed there.
     */
    public MessageFetchManager.Listener messageFetchListener = new MessageFetchManager.Listener() {
        @Override public void onWsStrategy() {
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                messageFetchModeText.setText("Message Fetch Strategy: WS");
            });
        }

        @Override public void onWsPayload(MessageFrame messageFrame) {
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                showWsPayload(messageFrame);
            });
        }

        // The label becomes the strategy line followed by the frame content, compress type and
        // dict version, joined with underscores.
        public void showWsPayload(MessageFrame messageFrame) {
            messageFetchModeText.setText(LiveUtils.builder("Message Fetch Strategy: WS\nWSPayload: ")
                .append(messageFrame.content)
                .append("_").append(MessageUtils.getCompressType(messageFrame))
                .append("_").append(MessageUtils.getZstdDictVersion(messageFrame))
                .toString());
        }

        @Override public void onHttpStrategy() {
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                messageFetchModeText.setText("Message Fetch Strategy: HTTP");
            });
        }
    };

    /**
     * View ids resolve against the layout returned by getLayoutId.
     */
    @Override
    public void onInit(Object... objects) {
        this.uidText = (TextView) findViewById(R.id.tv_uid);
        this.didText = (TextView) findViewById(R.id.tv_did);
        this.roomIdText = (TextView) findViewById(R.id.tv_room_id);
        this.episodeIdText = (TextView) findViewById(R.id.tv_episode_id);
        this.anchorIdText = (TextView) findViewById(R.id.tv_anchor_id);
        this.messageFetchModeText = (TextView) findViewById(R.id.tv_message_fetch_mode);
        this.copyButton = (Button) findViewById(R.id.btn_copy);
        this.sendLarkButton = (Button) findViewById(R.id.btn_send_lark);
        this.closeImage = (ImageView) findViewById(R.id.iv_close);
        this.infoContent = (ViewGroup) findViewById(R.id.info_content);
        this.inCapFpsText = (TextView) findViewById(R.id.tv_in_cap_fps);
        this.previewFpsText = (TextView) findViewById(R.id.tv_preview_fps);
        this.pushStreamFpsText = (TextView) findViewById(R.id.tv_push_stream_fps);
        this.debugMessageContainer = (ScrollView) findViewById(R.id.debug_message_container);
        this.debugMessageText = (TextView) findViewById(R.id.debug_message_text);
    }

    @Override
    public void onBind(Object... objects) {
        // Recomputed on each bind from the panel's real visibility, so the toggle stays in step
        // when the widget is reused; a null panel counts as shown.
        infoHidden = infoContent != null && infoContent.getVisibility()!=View.VISIBLE;

        // Without a data center the method stops here, so no labels, click handlers, listener or
        // timer are set up.
        if (this.dataCenter == null) return;
        Room room = this.dataCenter.get("data_room", (Room) null);
        VsPlayerContext pkFrameService = VsPlayerContext.findByCenter(this.dataCenter);

        // In a VS video the ids come from the current episode. If that episode is null, roomId,
        // episodeId and anchorId keep whatever they held before.
        if (pkFrameService != null && (boolean) pkFrameService.isVSVideo().getValue()) {
            Episode episode = (Episode) pkFrameService.getEpisode().getValue();
            if (episode != null) {
                roomId = String.valueOf(episode.roomId);
                episodeId = String.valueOf(episode.getId());
                anchorId = String.valueOf(episode.ownerUserId);
            }
        } else {
            // Cleared so a row left over from an earlier VS bind is hidden below.
            episodeId = null;
            if (room != null) {
                roomId = String.valueOf(room.getId());
                anchorId = String.valueOf(room.getOwnerUserId());
            }
        }
        // uid and did are read from the host service on every bind, not cached across binds.
        HostService hostService = (HostService) GarviNiaSDKContext.getHostService();
        uid = String.valueOf(hostService.getUserInfo().getUserId());
        did = hostService.getDeviceInfo().getServerDeviceId();
        LiveUtils.setLabeledText(LiveUtils.builder("UID: "), uid, uidText);
        LiveUtils.setLabeledText(LiveUtils.builder("DID: "), did, didText);
        LiveUtils.setLabeledText(LiveUtils.builder("Room ID: "), roomId, roomIdText);
        // The episode row is made visible here and hidden otherwise. It shows only when a
        // non-empty episode id exists.
        if (episodeId != null && episodeId.length() > 0) {
            episodeIdText.setVisibility(View.VISIBLE);
            LiveUtils.setLabeledText(LiveUtils.builder("Episode ID: "), episodeId, episodeIdText);
        } else {
            episodeIdText.setVisibility(View.GONE);
        }
        LiveUtils.setLabeledText(LiveUtils.builder("Anchor ID: "), anchorId, anchorIdText);

        copyButton.setOnClickListener(this::onCopyClick);
        sendLarkButton.setOnClickListener(this::onSendLarkClick);
        // Passing true also makes the three fps rows visible, but only if the guard in
        // refreshFpsInfo lets the call through.
        refreshFpsInfo(true);
        // Each click flips the panel between shown and gone, swaps the icon to match and then
        // inverts infoHidden. For example, a click on a shown panel hides it, sets the more icon
        // and leaves infoHidden true.
        closeImage.setOnClickListener(v -> {
            if (!infoHidden) {
                UIUtils.setViewVisibility(infoContent, View.GONE);
                closeImage.setImageResource(R.drawable.garvinia_ic_debug_more);
            } else {
                UIUtils.setViewVisibility(infoContent, View.VISIBLE);
                closeImage.setImageResource(R.drawable.garvinia_ic_debug_close);
            }
            infoHidden = !infoHidden;
        });
        // Replaced with null in onReleaseData.
        MessageFetchManager.getInstance().setListener(messageFetchListener);
        // The label is filled from isWsFetch() now instead of waiting for the first callback.
        String mode = MessageFetchManager.getInstance().isWsFetch() ? "WS" : "HTTP";
        messageFetchModeText.setText("Message Fetch Strategy: "+mode);
        Logger.d("DebugTestInfoWidget", "is virtual env:" + AppHolder.isLiveSdkApp());
        // Refresh the fps readouts once a second.
        this.messageDisposable = IntervalTimer.interval(0L, 1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(aLong -> {
                // Timer ticks pass false, so they only refresh text and never change visibility.
                refreshFpsInfo(false);
            }, throwable -> {
                // Under RxJava an error ends the interval stream, so after this log the readouts
                // stop updating.
                LogUtils.errorThrowable("DebugTestInfoWidget", throwable);
            });
        // This subscription goes through autoDispose() and is not disposed in onReleaseData.
        EventBus.getInstance().observeMain(VsInteractiveEvent.class)
            .as(autoDispose())
            .subscribe(this::onDebugMessage);
    }

    @Override
    public void onReleaseData() {
        MessageFetchManager.getInstance().setListener(null);
        // dispose() is skipped when there is no timer or it is already disposed.
        if (messageDisposable != null && !messageDisposable.isDisposed()) {
            messageDisposable.dispose();
        }
    }

    // Rounds half-up to the given number of decimal places.
    public final float toFixedFloat(double input, int scale) {
        // new BigDecimal(double) uses the exact binary value. With scale 2, 59.875 becomes 59.88,
        // but 2.675 is stored just below that and becomes 2.67.
        return new BigDecimal(input).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public void onCopyClick(View view) {
        // Only shows a toast; nothing is copied.
        ToastUtils.showToast("据Acme要求，剪贴板为敏感权限，不允许复制。请使用发送lark替代");
    }

    public void onSendLarkClick(View view) {
        // The dialog needs a context, so without one the click does nothing.
        if (this.context == null) return;
        final h.a builder = new h.a(this.context);
        builder.setTitle("输入邮箱前缀(例如alex.sample)");
        final EditText input = new EditText(this.context);
        builder.setView(input);
        // Sends the debug info to the entered mailbox.
        DialogInterface.OnClickListener okListener = (dialog, which) -> {
            // The prefix is lowercased and trimmed, so " Alex.Sample " becomes "alex.sample"
            // before the fixed domain suffix is added.
            String emailPrefix = input.getText().toString().toLowerCase().trim();
            String linkAddress = "https://cloudapi.corp.example/faas/services/SERVICE_ID/invoke/sendMsgToPeople";
            String email = emailPrefix + "@corp.example";
            // Unlike the id fields, the strategy is read at click time.
            String mode = MessageFetchManager.getInstance().isWsFetch() ? "WS" : "HTTP";
            String roomInfo = LiveUtils.builder("房间调试信息:\nUID: ").append(uid)
                .append("\nDID: ").append(did)
                .append("\nRoom ID: ").append(roomId)
                .toString();
            // The episode line is added only for a non-empty episodeId, the same rule onBind uses
            // for the episode row. Anchor id and strategy lines always follow.
            String msgContent = LiveUtils.appendToString(
                LiveUtils.builderWith(episodeId != null && episodeId.length() > 0
                    ? LiveUtils.builderWith(roomInfo, "\nEpisode ID: ").append(episodeId).toString() : roomInfo,
                    "\nAnchor ID: "),
                anchorId, "\nMessage Fetch Strategy: ", mode);
            ((SendLarkInterface)LiveUtils.createApi(SendLarkInterface.class)).sendLarkMessage(linkAddress, email, msgContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(autoDispose())
                .subscribe(new Consumer<ApiResponse>() {
                    @Override
                    public void accept(ApiResponse response) throws Exception {
                        // The response body is not read, and the dialog closes on success or error
                        // alike.
                        dialog.dismiss();
                    }
                }, throwable -> {
                    dialog.dismiss();
                });
        };
        // The button labels and listeners are stored on the builder before create() is called
        // below.
        AlertController.b params = builder.a;
        params.i = "OK";
        params.j = okListener;
        DialogInterface.OnClickListener cancelListener = (dialog, which) -> dialog.cancel();
        params.k = "Cancel";
        params.l = cancelListener;
        final h dialog = builder.create();
        dialog.show();
    }

    public void onDebugMessage(VsInteractiveEvent event) {
        // An incoming debug message replaces the info panel with the message area. infoHidden and
        // the close icon are updated to match.
        UIUtils.setViewVisibility(infoContent, View.GONE);
        infoHidden = true;
        closeImage.setImageResource(R.drawable.garvinia_ic_debug_more);
        UIUtils.setViewVisibility(debugMessageContainer, View.VISIBLE);
        // A null message leaves the previous text in place, but the message area is still shown
        // and the panel still collapsed.
        Object message = event.message;
        if (message != null) {
            debugMessageText.setText(message.toString());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.garvinia_debug_test_info_view;
    }

    @SuppressLint("SetTextI18n")
    public final void refreshFpsInfo(boolean visibility) {
        // Outside a video live, or for a viewer who is not the anchor, nothing is shown or
        // updated.
        if (!LiveDataCenterKt.isVideoLive(dataCenter) || !LiveDataCenterKt.isAnchor(dataCenter, false)) {
            return;
        }
        // Visibility is only ever turned on here and never turned off.
        if (visibility) {
            inCapFpsText.setVisibility(View.VISIBLE);
            previewFpsText.setVisibility(View.VISIBLE);
            pushStreamFpsText.setVisibility(View.VISIBLE);
        }
        // Each rate is fetched from IPerformanceManager on every call and rounded to two decimals
        // with toFixedFloat.
        inCapFpsText.setText(LiveUtils.builder("采集帧率: ")
            .append(toFixedFloat(ServiceLocator.getService(IPerformanceManager.class).getVideoCaptureFps(), 2))
            .toString()
        );
        previewFpsText.setText(LiveUtils.builder("预览帧率: ")
            .append(toFixedFloat(ServiceLocator.getService(IPerformanceManager.class).getStreamRenderFps(), 2))
            .toString()
        );
        pushStreamFpsText.setText(LiveUtils.builder("推流帧率: ")
            .append(toFixedFloat((float) ServiceLocator.getService(IPerformanceManager.class).getStreamRealFps(), 2))
            .toString()
        );
    }

    /**
     * Declares the request used by the send dialog. The url is supplied per call, and the email
     * and content arguments are tagged with the keys "email" and "content".
     */
    public interface SendLarkInterface {
        @g.a.f0.c0.h
        Observable<ApiResponse> sendLarkMessage(
            @e0 String url,
            @y_2("email") String email,
            @y_2("content") String content
        );
    }
}
