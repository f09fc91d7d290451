/*
 * Row widget that shows a guard entry only when the ward data fetched for the room's owner marks
 * it with type 1. onBind hides the view, then, only when dataLoaded is set and the user is logged
 * in, reads the room and anchor flag from the DataCenter, creates a WardPresenter with this widget
 * as its view and starts one request. Anchors get the rank list and audiences get the ward detail.
 * The show callbacks switch the view on or off, and a click posts an OpenUrlEvent for the list
 * page (anchors) or the single-anchor page (audience).
 */
package com.bytedance.android.live.room.discovery.guard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.room.impl.R;
import com.bytedance.android.live.rowcontract.RowRecyclableWidget;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;

import app.events.EventBus;
import app.live.banner.WidgetUtils;
import app.live.events.OpenUrlEvent;
import app.network.api.NetworkManager;
import app.core.ServiceLocator;
import app.common.util.rx.Loader;
import app.common.util.rx.RxTransformers;
import app.ui.util.rx.ObservableConverter;
import app.user.model.FeatureFlags;
import app.user.model.UserService2;
import app.user.util.UserUtils;
import live.ward.model.WardDetail;
import live.ward.model.WardLevelInfo;
import live.ward.model.WardPanelData;
import live.ward.model.WardPresenter;

import io.reactivex.disposables.Disposable;

import java.util.Locale;

public class GuardWidget extends RowRecyclableWidget implements WardPresenter.WardView, View.OnClickListener {

  /**
   * Both templates take five %s values in this order, filled by openGuardPage: room id, anchor id,
   * current user id, source, first-consume flag.
   */
  private static final String CURRENT_SINGLE_ANCHOR_GUARD_URL = "https://live.example/falcon/live_inroom/page/guard/index.html?room_id=%s&anchor_id=%s&user_id=%s&source=%s&is_first_consume=%s";
  private static final String GUARD_LIST_URL = "https://live.example/falcon/live_inroom/page/guard_list/index.html?room_id=%s&anchor_id=%s&user_id=%s&source=%s&is_first_consume=%s";

  /**
   * room and isAnchor are set in onBind and read by loadData, onClick and openGuardPage.
   */
  public TextView guardView;
  public Room room;
  public WardPresenter guardPresenter;
  public boolean isAnchor;

  public GuardWidget() {
    LiveSettingKeys.LIVE_ENABLE_GUARD.getValue().intValue();
  }

  @Override
  public int getLayoutId() {
    return R.layout.garvinia_view_include_guard;
  }

  @Override
  public void onInit(Object[] objectsData) {
    guardView = contentView.findViewById(R.id.guard_view);
    guardView.setOnClickListener(this);
  }

  /**
   * onBind fetches nothing while this is false, so the view stays hidden.
   */
  public boolean dataLoaded = false;

  @Override
  public void onBind(Object[] objectsData) {
    // Hiding first means a recycled row never keeps the previous room's guard entry while the new
    // data is missing or still loading.
    updateVisibility(false);
    if (dataCenter == null || !dataLoaded) {
      return;
    }
    // Logged-out users get no request, so the entry stays hidden.
    if (!ServiceLocator.getService(IUserService.class).user().isLogin()) return;
    room = dataCenter.get("data_room", null);
    isAnchor = dataCenter.get("data_is_anchor", false);
    // A new presenter per load; onReleaseData destroys it, cancelling its requests.
    guardPresenter = new WardPresenter();
    guardPresenter.attachView(this);
    loadData();
  }

  @Override
  public void onReleaseData() {
    if (guardPresenter != null) {
      guardPresenter.onDestroy();
    }
  }

  /**
   * Nothing is fetched when the DataCenter has no room. The anchor branch requests only the top
   * rank entry (offset 0, count 1), and the audience branch requests the ward detail.
   */
  private void loadData() {
    if (room != null) {
      WardPresenter presenter = guardPresenter;
      long ownerUserId = room.getOwnerUserId();
      if (isAnchor) {
        // retry(3) resubscribes after an error up to three times, so the request is tried at most
        // four times before onWardListFailed runs.
        Disposable disposable = NetworkManager.getInstance().getService(GuardApi.class)
          .getAnchorGuardInfo(ownerUserId, 0L, 1L)
          .as(ObservableConverter.create())
          .retry(3L)
          .compose(RxTransformers.applySchedulers())
          .subscribe(presenter::onWardListLoaded, presenter::onWardListFailed);
        // Held by the presenter so onDestroy() in onReleaseData cancels it.
        presenter.disposables.add(disposable);
      } else {
        Disposable disposable = NetworkManager.getInstance().getService(GuardApi.class)
          .getAudienceGuardInfo(ownerUserId)
          .as(ObservableConverter.create())
          .retry(3L)
          .compose(RxTransformers.applySchedulers())
          .subscribe(presenter::onWardDetailLoaded, presenter::onWardDetailFailed);
        presenter.disposables.add(disposable);
      }
    }
  }

  /**
   * The row container and the widget's own visible flag are switched along with the text view, so
   * a hidden entry takes up no row space.
   */
  public final void updateVisibility(boolean visible) {
    UIUtils.setViewVisibility(guardView, visible ? View.VISIBLE : View.GONE);
    UIUtils.setViewVisibility(containerView, visible ? View.VISIBLE : View.GONE);
    setVisible(visible);
  }

  @Override
  public void showWardDetail(WardDetail detail) {
    // The entry shows only for a non-null detail whose basic part has type 1; every other case,
    // null included, hides it.
    if(detail != null && detail.basic != null && detail.basic.type == 1) {
      updateVisibility(true);
    } else {
      updateVisibility(false);
    }
  }

  @Override
  public void showWardList(WardPanelData data) {
    // Visible if any non-null item carries a ward with type 1; for example, items whose wards have
    // types 2, 1 and null give true at the second item.
    boolean visible = false;
    if(data != null && data.items != null && !data.items.isEmpty()) {
      for(WardPanelData.WardItem item : data.items) {
        if(item != null) {
          WardLevelInfo levelInfo = item.ward;
          if(levelInfo != null && levelInfo.type == 1) {
            visible = true;
            break;
          }
        }
      }
    }
    updateVisibility(visible);
  }

  /**
   * Any failure in this callback hides the entry instead of leaving the pre-failure state.
   */
  @Override
  public void showError3(Throwable throwable) {
    updateVisibility(false);
  }

  @Override
  public String getLogTag() {
    return WidgetUtils.getClassName(this);
  }

  @Override
  @SuppressLint({"InflateParams", "SetTextI18n"})
  public void showError(Throwable throwable) {
    // Only logs the error; visibility is left as it was.
    WidgetUtils.logError(this, throwable);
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
  public void onClick(View v) {
    // Anchors open the guard list page; everyone else opens the single-anchor guard page.
    if (v.getId() == R.id.guard_view) {
      String changeUrl = CURRENT_SINGLE_ANCHOR_GUARD_URL;
      if (isAnchor) {
        changeUrl = GUARD_LIST_URL;
      }
      openGuardPage(changeUrl);
    }
  }

  /**
   * Returns without opening anything when there is no current user object.
   */
  private void openGuardPage(String baseUrl) {
    IUserService userService = ServiceLocator.getService(IUserService.class);
    UserService2 declaration = userService.user();
    if (declaration == null) {
      return;
    }

    // When the host forbids guarding (interceptOperation true), the page is not opened.
    if(declaration.interceptOperation(FeatureFlags.GUARD)) {
      return;
    }

    // The source argument is always an empty string, and the first-consume flag is formatted as
    // the text true or false.
    String guardUrl =
      String.format(Locale.US, baseUrl, room.getId(), room.getOwner().getId(),
        declaration.getCurrentUserId(), "", String.valueOf(UserUtils.isFirstConsume(declaration.getCurrentUser())));


    float density = context.getResources().getDisplayMetrics().density;
    boolean isPortrait = dataCenter.get("data_is_portrait");
    // The panel size is the screen width in portrait or the height in landscape, converted to dp;
    // for example, 1080 px at density 3 gives 360.
    int maxSize = (int) ((isPortrait ? context.getResources().getDisplayMetrics()
      .widthPixels : context.getResources().getDisplayMetrics().heightPixels) / density);
    // In portrait the page is anchored to the bottom, otherwise to the end edge; the same size is
    // passed for both size arguments.
    OpenUrlEvent event = new OpenUrlEvent(guardUrl, "guard", isPortrait ? Gravity.BOTTOM : Gravity.END,
      maxSize, maxSize, 0, 0);
    EventBus.getInstance().post(event);
  }

  @Override
  public String getSpm() {
    return "a100.a100.a218";
  }
}
