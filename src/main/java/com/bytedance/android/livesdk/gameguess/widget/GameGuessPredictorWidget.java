/*
 * Keeps the live room's list of predictor quizzes up to date and drives the predictor entrance for
 * both the anchor and the audience. On bind it reads the room, message manager and role from the
 * data center, loads the quiz list stored on the room, and registers a toolbar item whose callback
 * reports the seconds left on the nearest unfinished quiz. Start messages replace the quiz list.
 * Status messages are forwarded to web pages through the browser service. Data-center keys show or
 * hide the audience entrance, open the anchor's panel and hide the content while the keyboard is
 * open. A click checks login and then asks the server whether the room supports predictions before
 * opening the dialog.
 */
package com.bytedance.android.livesdk.gameguess.widget;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bytedance.android.live.browser.IBrowserService;
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.gameguess.api.PredictorGuessApi;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import com.ss.android.common.util.NetworkUtils;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import app.live.broadcast.toolbar.ToolbarManager2;
import app.live.broadcast.toolbar.ToolbarManager;
import app.live.stats.EventTracker;
import app.live.message.BaseMessage;
import app.live.message.GameGuessPredictorData;
import app.live.message.PredictorMessage.PredictorOption;
import app.live.message.PredictorAnchorStatusMessage;
import app.live.message.PredictorAudienceStatusMessage;
import app.predictor.toolbar.AudiencePredictorToolbarBehavior;
import live.gameguess.predictor.PredictorUtils;
import live.gameguess.typeadapter.GameGuessPredictorTypeToken;
import app.network.api.NetworkManager;
import app.common.util.MainThreadUtils;
import app.common.util.ToastUtils;
import app.common.util.JsonUtils;
import app.common.util.rx.RxTransformers;
import app.core.ServiceLocator;
import app.live.listeners.HostService;
import live.sdk.core.feature.predictor.callback.PredictorCallback;
import app.user.model.GiftViewModelManager;
import message.type.MessageType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 竞猜入口Widget.
 */
public class GameGuessPredictorWidget extends LiveRecyclableWidget
    implements OnMessageListener, Observer, View.OnClickListener {
  public final String logTag = "GAME_GUESS_PREDICTOR_WIDGET";
  /**
   * Created in onBind and handed to the toolbar item, so the toolbar can ask for remaining time.
   * Set to null in onReleaseData.
   */
  public PredictorCallbackImpl remainingTimeProvider;
  public Room room;

  public TextView titleView;
  public TextView countdownView;

  public CountDownTimer countDownTimer;
  /**
   * Always replaced by updateQuizList, which sorts it by end time (startTime + duration, in
   * seconds); the binary search in findFirstUnfinishedIndex depends on that order. Null after
   * onReleaseData.
   */
  public List<PredictorOption> quizList = new ArrayList<>();

  public AudiencePredictorToolbarBehavior toolbarItem;
  public Disposable clickDisposable;
  public IMessageManager messageManager = null;
  /**
   * Holds the server-check subscriptions and is passed to the toolbar item; cleared, not disposed,
   * on release so it can be reused after a later bind.
   */
  public CompositeDisposable disposables = new CompositeDisposable();
  public boolean isAnchor = false;
  public boolean entranceHidden = false;

  @Override
  public void onInit(Object[] args) {
    // The default here is true, so a missing role flag skips view lookup just as an anchor does.
    if (dataCenter.get("data_is_anchor", true)) {
      return;
    }

    titleView = containerView.findViewById(R.id.predictor_banner_entrance_title_tv);
    countdownView = containerView.findViewById(R.id.predictor_banner_entrance_countdown_tv);

    TextView nameView = containerView.findViewById(R.id.predictor_banner_entrance_name_tv);
    if (nameView != null) {
      nameView.setText(R.string.garvinia_predictor_guess);
    }
  }

  @Override
  public void onBind(Object[] args) {
    // The role, room and message manager are read on every bind, because a recyclable widget can
    // be bound again to another room.
    messageManager = dataCenter.get("data_message_manager", null);
    isAnchor = dataCenter.get("data_is_anchor", false);
    room = dataCenter.get("data_room", null);
    if (messageManager != null) {
      messageManager.addMessageListener(MessageType.GAME_GUESS_PREDICTOR_START_MESSAGE.getIntType(), this);
      // 主播状态同步公播,主播页面刷新使用
      messageManager.addMessageListener(MessageType.PREDICTOR_ANCHOR_STATUS_MESSAGE.getIntType(), this);
      // 观众状态同步公播,观众页面刷新使用
      messageManager.addMessageListener(MessageType.PREDICTOR_AUDIENCE_STATUS_MESSAGE.getIntType(), this);
    }

    // The anonymous subclass reads quizList at call time, so the toolbar always sees the latest
    // sorted list rather than a snapshot.
    remainingTimeProvider = new PredictorCallbackImpl() {
      @Override
      public long getRemainingSeconds() {
        return getLastEndTimeInSecond(quizList);
      }
    };

    toolbarItem = new AudiencePredictorToolbarBehavior(context, disposables);
    toolbarItem.predictorWidget = remainingTimeProvider;

    // Runs after room is set, since it parses room.quizExtra.quizInfos.
    getQuizInfosFromRoom();

    // Anchors register only the main toolbar and listen for panel-open requests. The audience
    // registers in both the main and the more toolbar and drives the banner entrance instead.
    if (isAnchor) {
      ((ToolbarManager) ToolbarManager2.getInstance()).register(ToolbarButton.PREDICTOR_GUESS, toolbarItem);
      dataCenter.observe("data_predictor_panel_show", this);
    } else {
      UIUtils.setViewVisibility(containerView, View.GONE);
      ((ToolbarManager) ToolbarManager2.getInstance()).register(ToolbarButton.PREDICTOR_GUESS, toolbarItem);
      ToolbarManager2.moreToolbar().register(ToolbarButton.PREDICTOR_GUESS, toolbarItem);

      dataCenter.observe("data_predictor_entrance_can_show", this)
          .observe("data_keyboard_status", this);

      // Resets the flag after observing it, so the audience entrance stays hidden until another
      // component sets it to true.
      dataCenter.put("data_predictor_entrance_can_show", false);

      if (isPortrait()) {
        entranceHidden = false;
      }

      containerView.setOnClickListener(this);
    }
  }

  @Override
  public void onReleaseData() {
    // Clearing and nulling the list makes getRemainingSeconds return -1 for any late caller,
    // because findFirstUnfinishedIndex returns -1 on null.
    if (quizList != null) {
      quizList.clear();
      quizList = null;
    }
    if (messageManager != null) {
      messageManager.removeMessageListener(this);
    }
    if (disposables != null) {
      disposables.clear();
    }
    if (clickDisposable != null) {
      clickDisposable.dispose();
    }

    if (isAnchor) {
      ((ToolbarManager) ToolbarManager2.getInstance()).unregister(ToolbarButton.PREDICTOR_GUESS, toolbarItem);
      dataCenter.removeObserver(this);
    } else {
      ((ToolbarManager) ToolbarManager2.getInstance()).unregister(ToolbarButton.PREDICTOR_GUESS, toolbarItem);
      ToolbarManager2.moreToolbar().unregister(ToolbarButton.PREDICTOR_GUESS, toolbarItem);

      stopCountdownTimer();
      dataCenter.removeObserver(this);

      // The audience path leaves the flags with the entrance hidden and the top banner allowed, so
      // the next room starts from that state.
      dataCenter.put("data_predictor_entrance_can_show", false);
      dataCenter.put("data_predictor_banner_can_show", true);
    }

    remainingTimeProvider = null;
  }

  @Override
  public int getLayoutId() {
    return R.layout.garvinia_widget_predictor_banner_entrance;
  }

  @Override
  public void onMessage(IMessage message) {
    if (!(message instanceof BaseMessage)) {
      return;
    }

    BaseMessage msg = (BaseMessage) message;
    // Anchors act only on anchor status messages and the audience only on audience status
    // messages. Empty status lists are not forwarded.
    switch (msg.getMessageType()) {
      case GAME_GUESS_PREDICTOR_START_MESSAGE:
        List<PredictorOption> quizList = ((GameGuessPredictorData) message).statistics;
        if (quizList != null) {
          updateQuizList(quizList);
          if (!isAnchor) {
            containerView.getVisibility();
          }
        }
        break;
      case PREDICTOR_AUDIENCE_STATUS_MESSAGE:
        if (isAnchor) {
          return;
        }

        PredictorAudienceStatusMessage audienceStatusMessage = (PredictorAudienceStatusMessage) message;
        if (audienceStatusMessage.quizList != null
            && audienceStatusMessage.quizList.size() > 0) {
          sendPredictorReloadEvent(audienceStatusMessage.quizList);
        }
        break;
      case PREDICTOR_ANCHOR_STATUS_MESSAGE:
        if (!isAnchor) {
          return;
        }

        PredictorAnchorStatusMessage predictorAnchorStatusMessage =
            (PredictorAnchorStatusMessage) message;
        if (predictorAnchorStatusMessage.items != null
            && predictorAnchorStatusMessage.items.size() > 0) {
          sendPredictorReloadEvent(predictorAnchorStatusMessage.items);
        }
        break;
      default:
        break;
    }
  }

  /**
   * 检查当前房间是否支持竞猜,支持则打开竞猜面板
   */
  public final void checkGameRoomAndOpen() {
    // Without a room there is no id to send, so a click does nothing.
    if (room == null) {
      return;
    }

    Disposable disposable = NetworkManager.getInstance()
        .getService(PredictorGuessApi.class)
        .requestIsGameRoomByMergeTag(room.getId() + "", isAnchor)
        .compose(RxTransformers.applySchedulers())
        .subscribe(it -> {
              // A null response or null data is dropped with no feedback. A room that is not a
              // game room gets a "not supported" toast instead of the dialog.
              if (it != null && it.data != null) {
                if (it.data.isGameRoom) {
                  String text = PredictorUtils.getPredictorText(dataCenter, isAnchor, false, true, false);
                  PredictorUtils.showPredictorDialog(context, dataCenter, text, "banner", "banner");
                }else {
                  ToastUtils.showResToast(R.string.garvinia_predictor_guess_not_support);
                }
              }
            },
            it -> {
              Logger.e("GameGuessPredictorWidget : " + it);
              // Any failure is logged, but the user sees a toast only when the device has no
              // network.
              if (!NetworkUtils.isNetworkAvailable(context)) {
                ToastUtils.showResToast(R.string.garvinia_core_network_unavailable);
              }
            });
    // The subscription is kept only while disposables exists, so onReleaseData can cancel it.
    if (disposables != null) {
      disposables.add(disposable);
    }
  }

  private void getQuizInfosFromRoom(){
    if (dataCenter == null) {
      return;
    }

    // quizInfos is a JSON string that is parsed into PredictorOption objects. Any parse or cast
    // error is logged and the list is left unchanged.
    if (null != room && null != room.quizExtra && null != room.quizExtra.quizInfos) {
      try {
        List<PredictorOption> tempQuizInfos = (List<PredictorOption>) JsonUtils.fromJsonType(
            room.quizExtra.quizInfos,
            new GameGuessPredictorTypeToken(this).getType());
        if (tempQuizInfos != null) {
          updateQuizList(tempQuizInfos);
        }
      } catch (ClassCastException e) {
        Logger.e(logTag, "GameGuessPredictorWidget#getQuizInfosFromRoom : " + e.toString());
      } catch (Exception e) {
        Logger.e(logTag, "GameGuessPredictorWidget#getQuizInfosFromRoom : " + e.toString());
      }
    }
  }

  public final void updateQuizList(final List<PredictorOption> tempOptions) {
    // The incoming list is changed in place: it may lose its single element and is then sorted, so
    // callers see their own list changed.
    if (isViewValid() && tempOptions != null) {
      //a single quiz whose status is not 1, 2 or 3 is dropped
      if (tempOptions.size() == 1) {
        // Only a one-element list is filtered. For example, a single quiz with status 4 leaves an
        // empty list, while a two-element list keeps all its statuses.
        if (tempOptions.get(0).status != 1L && tempOptions.get(0).status != 2L
            && tempOptions.get(0).status != 3L) {
          tempOptions.remove(0);
        }
      }

      quizList = tempOptions;

      // 排序
      sortOptions(tempOptions);

      // Writing the sorted list back as JSON keeps room.quizExtra in step, so a later
      // getQuizInfosFromRoom reads the same list.
      if (room != null && room.quizExtra != null) {
        room.quizExtra.quizInfos = JsonUtils.toJson4(tempOptions);
      }

      dataCenter.put("data_predictor_info_change", true);
    }

    // Runs even when the view is invalid or the input is null, so the in-progress flag is
    // recomputed from whatever quizList holds.
    refreshQuizStatus();
  }

  /**
   * 按结束时间升序排序
   */
  private void sortOptions(List<PredictorOption> options) {
    if (options != null && options.size() > 0) {
      // Sorts by end second ascending. For example, a quiz starting at 100 with duration 50 (end
      // 150) comes before one starting at 120 with duration 60 (end 180).
      Collections.sort(options, (first, second) ->
          Long.compare(first.startTime + first.duration, second.startTime + second.duration));
    }
  }

  /**
   * 更新竞猜进行中状态
   */
  private void refreshQuizStatus() {
    boolean inProgress = false;
    if (quizList != null && quizList.size() > 0) {
      for (PredictorOption quiz : quizList) {
        // 状态在1到3之间视为进行中
        if (null != quiz && quiz.status > 0L && quiz.status < 4L) {
          inProgress = true;
          break;
        }
      }
    }
    dataCenter.put("data_predictor_quiz_in_progress", inProgress);
  }

  /**
   * 返回最近一个未结束竞猜的剩余秒数,没有则返回-1
   */
  private long getLastEndTimeInSecond(List<PredictorOption> options) {
    int index = findFirstUnfinishedIndex(options);
    // The result is in seconds and can be 0 or more. For example, a first unfinished quiz ending
    // at 200 with now at 150 gives 50, while no unfinished quiz gives -1.
    return index >= 0
        ? options.get(index).startTime + options.get(index).duration - System.currentTimeMillis() / 1000L
        : -1L;
  }

  /**
   * 在按结束时间排序的列表中二分查找第一个未结束的竞猜
   */
  private int findFirstUnfinishedIndex(List<PredictorOption> options) {
    int result = -1;
    if (options != null && options.size() > 0) {
      int low = 0;
      int high = options.size() - 1;
      int found = -1;
      // This is a lower-bound search for the first end time strictly greater than the current
      // second. With ends [100, 200, 300] and now 150: mid 1 (200 > 150) sets found to 1 and high
      // to 0, then mid 0 (100 ≤ 150) sets low to 1, and the search stops with index 1.
      while (low <= high) {
        int mid = (high - low) / 2 + low;
        // The current time is read again on each step, so a tick across a second boundary during
        // the search can move the result by one entry.
        if (options.get(mid).startTime + options.get(mid).duration > System.currentTimeMillis() / 1000L) {
          high = mid - 1;
          found = mid;
          continue;
        }
        low = mid + 1;
      }
      if (found >= 0) {
        result = found;
      }
    }
    return result;
  }

  private void stopCountdownTimer() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    if (countdownView != null) {
      countdownView.setText("");
    }
  }

  @Override
  public void onChanged(Object o) {
    KVData data = (KVData) o;
    // Changes whose value is null are ignored, as are changes that come while the view is invalid.
    if (data == null || TextUtils.isEmpty(data.getKey()) || data.getData() == null
        || !isViewValid() || dataCenter == null) {
      return;
    }

    switch (data.getKey()) {
      case "data_predictor_entrance_can_show":
        boolean canShow = dataCenter.get("data_predictor_entrance_can_show", false);
        if (canShow) {
          // The show event is logged only when the view goes from hidden to visible.
          if (containerView.getVisibility() != View.VISIBLE) {
            UIUtils.setViewVisibility(containerView, View.VISIBLE);
            if (dataCenter != null && room != null) {
              // The show event is logged once per room. The last logged room id is kept in the
              // data center, and the -100 default means the first room is always logged.
              Long lastRoomId = dataCenter.get("data_predictor_last_log_room_id", -100l);
              if (lastRoomId != room.getId()) {
                if (containerView != null && containerView.getVisibility() == View.VISIBLE) {
                  boolean isPortrait =
                      dataCenter.get("data_is_portrait", true);
                  HashMap<String, String> eventMap = new HashMap();
                  eventMap.put("anchor_id", room.getOwnerUserId() + "");
                  eventMap.put("room_id", room.getId() + "");
                  eventMap.put("enter_from", "banner");
                  // "1" marks landscape and "0" portrait. A missing orientation value counts as
                  // portrait.
                  eventMap.put("room_orientation", (!isPortrait) ? "1" : "0");
                  EventTracker.getInstance()
                      .sendLog("livesdk_user_prediction_entrance_show", eventMap);
                  dataCenter.put("data_predictor_last_log_room_id", room.getId());
                }
              }
            }
          }
        } else {
          // Hiding the entrance lets the room's top banner games show in its place.
          UIUtils.setViewVisibility(containerView, View.GONE);
          // 显示直播间顶部banner类型小游戏
          dataCenter.put("data_predictor_banner_can_show", true);
        }
        break;
      case "data_predictor_panel_show":
        // The change value is the source string, which is passed to the dialog as its source.
        String source = (String) data.getData();
        // 打开竞猜面板
        String text = PredictorUtils.getPredictorText(dataCenter, isAnchor, true, true, false);
        PredictorUtils.showPredictorDialog(context, dataCenter, text, source, "");
        /**
         * 延时1s弹出
         */
        MainThreadUtils.getMainHandler()
            .postDelayed(() -> ToastUtils.showResToast(R.string.garvinia_predictor_quiz_in_progress),
                TimeUnit.SECONDS.toMillis(1));
        break;
      case "data_keyboard_status":
        boolean isOpen = (boolean) data.getData();
        // This toggles contentView, not containerView, and uses INVISIBLE so the layout keeps its
        // space while the keyboard is open.
        UIUtils.setViewVisibility(contentView, isOpen ? View.INVISIBLE : View.VISIBLE);
        break;
      default:
        break;
    }
  }

  @Override
  public void onClick(View v) {
    // A logged-out user is first asked to log in. The room check runs only after the current user
    // loads successfully, and a failure is only logged.
    if (!ServiceLocator.getService(IUserService.class).user().isLogin()) {
      /**
       * 未登录，显示登录弹窗
       */
      clickDisposable = ((HostService) GarviNiaSDKContext.getHostService())
          .user()
          .loadCurrentUser(v.getContext(), GiftViewModelManager.newBuilder().build())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(it -> {
            //登录之后再检查可用性
            checkGameRoomAndOpen();
          }, it -> {
            Logger.e("GameGuessPredictorWidget : " + it);
          });
    } else {
      checkGameRoomAndOpen();
    }
  }

  /**
   * Inner class, not static, so getPredictorPageParam reads this widget's current dataCenter and
   * isAnchor each time it is called.
   */
  public abstract class PredictorCallbackImpl implements PredictorCallback {
    public abstract long getRemainingSeconds();

    public String getPredictorPageParam() {
      return PredictorUtils.getPredictorText(dataCenter, isAnchor, false, true, false);
    }
  }

  /**
   * Wraps the items under the event name predictor_page_reload and sends the map to every JS
   * bridge as H5_commonMessage, so open web pages can reload their predictor data.
   */
  public final <T> void sendPredictorReloadEvent(T items) {
    Map<String, Object> map = new HashMap<>();
    map.put("eventName", "predictor_page_reload");
    map.put("data", items);
    ServiceLocator.getService(IBrowserService.class).sendEventToAllJsBridges("H5_commonMessage", map);
  }
}
