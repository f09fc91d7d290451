/*
 * Shows the audience-side prediction entry on a live-room toolbar, with a small countdown badge
 * attached to the toolbar container. onLoad builds the badge, times it from the remaining seconds
 * reported by predictorWidget, and observes two DataCenter keys that restart the timer or resend
 * the entrance-show log. A click makes sure the user is logged in, then asks the server whether
 * the room is a game room, and either opens the predictor dialog or shows a toast. onLoad and
 * onUnload both cancel the timer and detach the badge, and network subscriptions go into the
 * CompositeDisposable passed to the constructor.
 */
package app.predictor.toolbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.gameguess.api.PredictorGuessApi;
import com.bytedance.android.livesdk.gameguess.widget.GameGuessPredictorWidget;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Logger;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;
import com.ss.android.common.util.NetworkUtils;

import app.live.broadcast.toolbar.ToolbarEvent;
import app.live.broadcast.toolbar.ToolbarManager3;
import app.ui.util.TimeFormatter;
import app.live.stats.EventTracker;
import live.sdk.core.feature.predictor.callback.PredictorCallback;
import app.network.api.NetworkManager;
import com.bytedance.android.live.network.response.ApiResponse;
import app.common.util.ScreenUtils2;
import app.common.util.ToastUtils;
import app.common.util.rx.RxTransformers;
import app.live.listeners.HostService;
import app.core.ServiceLocator;
import app.user.model.GiftViewModelManager;
import app.reddot.DotInfo;
import app.room.menu.MenuItems;
import app.predictor.model.GameRoomInfo;
import live.gameguess.predictor.PredictorUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * 观众端竞猜入口
 */
public class AudiencePredictorToolbarBehavior implements ToolbarManager3.ToolbarListener, Observer<KVData> {
    /**
     * rootView, dataCenter and isPortrait are only set in onLoad, so checkGameRoom and onClick
     * assume onLoad has already run because they read dataCenter directly.
     */
    public View rootView;
    public Context context;
    public DataCenter dataCenter;
    /**
     * Shared container for Rx subscriptions; when it is null, requests still run but are not
     * tracked for disposal.
     */
    public CompositeDisposable disposables;
    public boolean isPortrait;

    //倒计时所在的容器
    public RelativeLayout toolbarContainer;
    //倒计时
    public TextView countDownView;

    public AudiencePredictorToolbarBehavior(Context context, CompositeDisposable disposables) {
        this.context = context;
        this.disposables = disposables;
    }

    /**
     * Assigned from outside; every use casts it to GameGuessPredictorWidget.PredictorCallbackImpl,
     * so any other PredictorCallback implementation would throw ClassCastException.
     */
    public PredictorCallback predictorWidget;


    @Override
    public DotInfo getDotInfo() {
        return MenuItems.INSTANCE.getPredictor();
    }

    /**
     * Holds the current timer so resetCountDown can cancel it; startCountDown overwrites it
     * without cancelling, which is why callers reset first.
     */
    public CountDownTimer countDownTimer;

    /**
     * Leaves the badge attached but hidden and empty; a second call finds nothing left to cancel.
     */
    public final void resetCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (countDownView != null) {
            countDownView.setVisibility(View.GONE);
            countDownView.setText("");
        }
    }

    @Override
    public void onLoad(View view, DataCenter dataCenter) {
        // A repeated onLoad first cancels the old timer and detaches the old badge, so badges do
        // not pile up in the container.
        resetCountDown();
        if (countDownView != null) {
            if (this.toolbarContainer != null) {
                this.toolbarContainer.removeView(countDownView);
            }
            countDownView = null;
        }
        this.rootView = view;
        this.dataCenter = dataCenter;

        // Defaults to false, so a missing key takes the landscape layout path.
        isPortrait = dataCenter.get("data_is_portrait", false);

        doOnBind();

        PredictorCallback callback = predictorWidget;
        if (callback != null) {
            // The value is in seconds despite the variable name; startCountDown multiplies it by
            // 1000.
            long ms = ((GameGuessPredictorWidget.PredictorCallbackImpl) callback).getRemainingSeconds();
            startCountDown(ms);
        }

        // Registered after the badge exists so that onChanged can restart the countdown on it.
        dataCenter.observe("data_predictor_info_change", this);
        dataCenter.observe("data_predictor_more_entrance_shwo", this);
        reportEntranceShow(dataCenter);
    }

    private void doOnBind() {
        if (rootView == null || context == null) {
            return;
        }
        // In landscape the badge goes into the parent of R.id.icon, which must be a RelativeLayout
        // for the cast to succeed.
        if (!isPortrait) {
            View avatarView = rootView.findViewById(R.id.icon);
            this.toolbarContainer = (RelativeLayout) avatarView.getParent();
        } else {
            this.toolbarContainer = rootView.findViewById(R.id.action_area);
        }

        if (this.toolbarContainer == null) {
            return;
        }

        // A 26x10 dp badge pinned to the top-end corner; portrait also adds a 4 dp top margin and
        // a 16 dp end margin.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ScreenUtils2.dpToPxInt(26f), ScreenUtils2.dpToPxInt(10f));
        if (isPortrait) {
            params.setMargins(0, ScreenUtils2.dpToPxInt(4f), ScreenUtils2.dpToPxInt(16f), 0);
        }
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);

        this.countDownView = new TextView(context);
        countDownView.setBackgroundResource(R.drawable.garvinia_toolbar_audience_predictor_count_down_tv_bg);
        countDownView.setTextColor(context.getResources().getColor(R.color.garvinia_white));
        countDownView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7f);
        countDownView.setLayoutParams(params);
        // Stays hidden until startCountDown receives a positive number of seconds.
        countDownView.setVisibility(View.GONE);
        countDownView.setGravity(Gravity.CENTER);

        if (toolbarContainer != null && countDownView != null) {
            toolbarContainer.addView(countDownView);
        }
    }

    public void onGameRoomChecked(ApiResponse<GameRoomInfo> response) {
        if (response == null || response.data == null) {
            return;
        }
        // Only a game room opens the dialog, and only when predictorWidget is set; otherwise the
        // user gets a not-supported toast.
        if (response.data.isGameRoom) {
            PredictorCallback callback = predictorWidget;
            if (callback != null) {
                PredictorUtils.showPredictorDialog(context, dataCenter,
                        ((GameGuessPredictorWidget.PredictorCallbackImpl) callback).getPredictorPageParam(),
                        "interaction", "more");
            }
        } else {
            ToastUtils.showResToast(R.string.garvinia_predictor_guess_not_support);
        }
    }

    public final void checkGameRoom() {
        final Room room = dataCenter.get("data_room", null);
        if (room == null) {
            return;
        }
        // The room id is sent as a string together with the anchor flag, which defaults to false;
        // the result arrives through onGameRoomChecked.
        Disposable disposable = NetworkManager.getInstance().getService(PredictorGuessApi.class).requestIsGameRoomByMergeTag(room.getId() + "", dataCenter.get("data_is_anchor", false))
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::onGameRoomChecked, (Throwable throwable) -> {
                    Logger.e("ToolbarAudiencePredictorBehavior : " + throwable);
                    // A failure is always logged, but the user only sees a toast when the device
                    // has no network.
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        ToastUtils.showResToast(R.string.garvinia_core_network_unavailable);
                    }
                });

        if (disposables != null) {
            disposables.add(disposable);
        }
    }


    @SuppressLint("CheckResult")
    @Override
    public void onClick(View view) {
        // A user who is not logged in goes through loadCurrentUser first, and the game-room check
        // runs only after that succeeds; a failure there is just logged.
        if (!ServiceLocator.getService(IUserService.class).user().isLogin()) {
            Disposable disposable = ((HostService) GarviNiaSDKContext.getHostService())
                    .user()
                    .loadCurrentUser(view.getContext(), GiftViewModelManager.newBuilder().build())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(b -> {
                        checkGameRoom();
                    }, throwable -> {
                        Logger.e("ToolbarPredictorBehavior : " + throwable);
                    });

            if (disposables != null) {
                disposables.add(disposable);
            }
            return;//登录 + 竞猜从这里点击进入
        } else {//已登录状态下点击
            checkGameRoom();
        }
    }

    @Override
    public void onUnload(View view, DataCenter dataCenter) {
        // The observer is removed before teardown so that a late info-change event cannot start a
        // timer on a badge that is being removed.
        dataCenter.removeObserver(this);
        resetCountDown();
        if (countDownView != null) {
            if (this.toolbarContainer != null) {
                this.toolbarContainer.removeView(countDownView);
            }
            countDownView = null;
        }
    }

    @Override
    public boolean shouldShow() {
        // Both overrides defer to the interface defaults and add no behaviour.
        return ToolbarManager3.ToolbarListener.super.shouldShow();
    }

    @Override
    public void onCommand(ToolbarEvent widgetListener) {
        ToolbarManager3.ToolbarListener.super.onCommand(widgetListener);
    }


    /**
     * Tick period in milliseconds, so the label refreshes once per second.
     */
    private static final int REFRESH_INTERVAL = 1000;

    public void reportEntranceShow(DataCenter dataCenter) {
        if (dataCenter == null) {
            return;
        }
        Room room = dataCenter.get("data_room", null);
        // Defaults to true here, unlike onLoad, so a missing key is logged as portrait.
        boolean isPortrait = dataCenter.get("data_is_portrait", true);
        if (room == null) {
            return;
        }
        HashMap<String, String> logParam = new HashMap<>();
        logParam.put("anchor_id", "" + room.getOwnerUserId());
        logParam.put("room_id", "" + room.getId());
        logParam.put("enter_from", "interaction");
        if (dataCenter.get("data_is_anchor", false)) {
            EventTracker.getInstance().sendLog("livesdk_anchor_prediction_entrance_show", logParam);
        } else {
            //主播不需要
            logParam.put("room_orientation", "" + (isPortrait ? 0 : 1));
            EventTracker.getInstance().sendLog("livesdk_user_prediction_entrance_show", logParam);
        }
    }

    public final void startCountDown(final long ms) {
        // With no badge, or zero or negative seconds, nothing changes and any earlier badge state
        // stays as it is.
        if (this.countDownView == null || ms <= 0) {
            return;
        }
        countDownView.setVisibility(View.VISIBLE);
        // Seconds become milliseconds: 65 gives 65000 ms. A tick at 64000 ms left shows
        // TimeFormatter.format(64).
        countDownTimer = new CountDownTimer(ms * 1000, REFRESH_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (countDownView != null) {
                    countDownView.setText(TimeFormatter.format(millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                if (countDownView != null) {
                    countDownView.setVisibility(View.GONE);
                    countDownView.setText("");
                }
                // When a round ends, the remaining seconds are queried again; a positive value
                // starts a new round with a new timer, while zero leaves the badge hidden.
                PredictorCallback callback = predictorWidget;
                if (callback != null) {
                    startCountDown(((GameGuessPredictorWidget.PredictorCallbackImpl) callback).getRemainingSeconds());
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onChanged(KVData data) {
        // Events with a null payload or an empty key are ignored.
        if (data == null || TextUtils.isEmpty(data.getKey()) || data.getData() == null) {
            return;
        }

        String key = data.getKey();
        switch (key) {
            case "data_predictor_info_change":
                if (predictorWidget != null) {
                    // The old timer is cancelled before startCountDown replaces the field, so two
                    // timers never write to the badge at once.
                    resetCountDown();
                    startCountDown(((GameGuessPredictorWidget.PredictorCallbackImpl) predictorWidget).getRemainingSeconds());
                }
                break;
            case "data_predictor_more_entrance_shwo":
                // Re-reads room, orientation and anchor flag from the stored dataCenter instead of
                // using the event payload.
                reportEntranceShow(dataCenter);
                break;
            default:
                break;
        }
    }
}
