/*
 * Shows at most one official-activity dialog at a time in the live room, built either from a
 * ceremony message's key values or from a recommend-user message's users. onInit takes the context
 * as the Activity and creates the presenter, onBind attaches this widget to it as the view, and
 * onReleaseData detaches it again. Both show methods return early on empty input, a null activity
 * or a dialog that is still showing. Otherwise they build the dialog with a portrait flag, put
 * cmd_official_hide into the DataCenter, and show the dialog under the tag recommend_live.
 */
package com.bytedance.android.livesdk.chatroom.recommenddialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget;
import com.bytedance.common.utility.Lists;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.accessibility.widget.CommonDialogFragment;
import app.common.util.rx.Loader;
import app.live.banner.WidgetUtils;
import app.live.message.CeremonyMessage;
import app.live.message.RecommendUserMessage;
import app.live.recommend.RecommendDialogPresenter;
import app.live.recommend.RecommendDialogView;
import live.official.activity.OfficialActivityDialog;

import androidx.fragment.app.FragmentActivity;

public class RecommendDialogWidget extends LiveRecyclableWidget implements RecommendDialogView {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Holds the last dialog built. While it is showing, any further ceremony or recommend-user
   * message is dropped, not queued.
   */
  public CommonDialogFragment recommendDialog;
  /**
   * Set in onInit from context. The show methods later cast it to FragmentActivity, so any other
   * Activity type would throw ClassCastException there.
   */
  public Activity activity;
  public RecommendDialogPresenter presenter;

  @Override
  public void showCeremonyMessage(CeremonyMessage message) {
    if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 40163).isSupported) {
      return;
    }
    if (Lists.isEmpty(message.keyValues)) {
      return;
    }
    if (message.keyValues.size() <= 0) {
      return;
    }
    if (activity == null) {
      return;
    }
    if (this.recommendDialog != null && this.recommendDialog.isShowingDialog()) {
      return;
    }
    // The flag is true only for SCREEN_ORIENTATION_PORTRAIT. Any other requested orientation,
    // including unspecified, passes false.
    this.recommendDialog = OfficialActivityDialog.newInstanceWithList(activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, message.keyValues, dataCenter);
    DataCenter dataCenter = this.dataCenter;
    if (dataCenter != null) {
      // The flag is put before the dialog is shown, and only when a DataCenter is present.
      dataCenter.put("cmd_official_hide", true);
    }
    this.recommendDialog.showSafely(((FragmentActivity) activity).getSupportFragmentManager(), "recommend_live");
  }

  @Override
  public void onInit(Object... args) {
    if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 40164).isSupported) {
      return;
    }

    // If this runs after a show method, activity is still null and that show call returns without
    // effect.
    activity = (Activity) this.context;
    presenter = new RecommendDialogPresenter();
  }

  @Override
  public void onBind(Object... args) {
    if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 40165).isSupported) {
      return;
    }

    // Depends on onInit having created the presenter; otherwise this call throws
    // NullPointerException.
    this.presenter.attachView(this);
  }

  @Override
  public void onReleaseData() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40166).isSupported) {
      return;
    }

    this.presenter.detachView();
  }

  @Override
  public void showRecommendUser(RecommendUserMessage recommendUserMessage) {
    if (PatchProxy.proxy(new Object[]{recommendUserMessage}, this, changeQuickRedirect, false, 40167).isSupported) {
      return;
    }
    if (Lists.isEmpty(recommendUserMessage.users)) {
      return;
    }
    if (recommendUserMessage.users.size() <= 0) {
      return;
    }
    if (activity == null) {
      return;
    }

    if (this.recommendDialog != null && this.recommendDialog.isShowingDialog()) {
      return;
    }
    // Unlike the ceremony path, the whole message is passed rather than just its list.
    this.recommendDialog = OfficialActivityDialog.newInstanceWithInfo(activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, recommendUserMessage, dataCenter);
    DataCenter dataCenter = this.dataCenter;
    if (dataCenter != null) {
      dataCenter.put("cmd_official_hide", true);
    }
    this.recommendDialog.showSafely(((FragmentActivity) activity).getSupportFragmentManager(), "recommend_live");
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
    return WidgetUtils.getClassName(this);
  }

  @Override
  @SuppressLint({"InflateParams", "SetTextI18n"})
  public void showError(Throwable throwable) {
    WidgetUtils.logError(this, throwable);
  }

  @Override
  public String getSpm() {
    return "a100.a100.a216";
  }
}
