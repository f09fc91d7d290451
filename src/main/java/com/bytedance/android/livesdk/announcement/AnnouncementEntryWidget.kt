/*
 * Shows an announcement entry row in a recyclable live widget and keeps it in step with the
 * announcement state held by AnnouncementViewModel. On bind, the widget can render the cached info
 * first. It then starts a fetch and observes the info, plus the fetch state when no cache is used,
 * through the context's lifecycle. Each observation is recorded so that onReleaseData or the next
 * onBind can remove it. Every info change goes through updateAnnouncement, which picks the hidden,
 * not-set, banned or content-with-audit view state. The action button opens the setting dialog
 * unless the current info is under audit.
 */
package com.bytedance.android.livesdk.announcement

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.logging.LogUtils
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.core.ServiceLocator
import announcement.edit.AnnouncementAnalytics
import announcement.edit.DialogCallback
import announcement.edit.AnnouncementSettingDialog
import announcement.edit.AnnouncementViewModel
import announcement.edit.EntryClickListener
import announcement.edit.ResumeTimeClickListener
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.announce.AnnouncementInfo
import com.bytedance.android.livesdk.chatroom.ui.DoubleColorBallAnimationView
import com.bytedance.android.livesdkapi.announcement.IAnnouncementService

/**
 * lightTheme selects the ThemeColors set. useCachedInfo decides whether the cached value is
 * rendered at once and whether the fetch state is left unobserved. closeListener is invoked before
 * the dialog opens and is dropped on destroy.
 */
class AnnouncementEntryWidget(
  private val lightTheme: Boolean,
  private val requestPage: String,
  private var closeListener: IAnnouncementService.AnnouncementCloseCallback?,
  private val liveType: String,
  private val showFanGroupEntry: Boolean,
  private val useCachedInfo: Boolean
) :
  LiveRecyclableWidget() {

  /**
   * Reassigned on each bind, and may become null. openSettingDialog reads it only for the audit
   * check, which is skipped when it is null.
   */
  internal var announcementViewModel: AnnouncementViewModel? = null

  /**
   * Holds one removal lambda per observation made since the last removeBoundObservers call.
   */
  private val observerRemovals = mutableListOf<() -> Unit>()

  /**
   * Records how to detach the observer, so it can be removed when the widget unbinds even though
   * the lifecycle owner (the context) outlives it.
   */
  private fun <T> observeUntilUnbind(data: LiveData<T>, owner: LifecycleOwner, observer: Observer<T>) {
    data.observe(owner, observer)
    observerRemovals.add { data.removeObserver(observer) }
  }

  /**
   * Clearing after running means a second call, for example onReleaseData after onBind, removes
   * nothing twice.
   */
  private fun removeBoundObservers() {
    observerRemovals.forEach { it() }
    observerRemovals.clear()
  }

  /**
   * Built on first access in onBind. The light set overrides every field, while the dark set uses
   * the data class defaults. In the light set, secondaryTextColor uses the same resource as
   * primaryTextColor.
   */
  private val themeColors: Lazy<ThemeColors> = lazy {
    if (lightTheme) {
      ThemeColors(
        primaryTextColor = ResUtil.getColor(R.color.garvinia_douyin_light_TextPrimary),
        secondaryTextColor = ResUtil.getColor(R.color.garvinia_douyin_light_TextPrimary),
        linkColor = ResUtil.getColor(R.color.garvinia_douyin_light_Link),
        auditingBgDrawable = ResUtil.getDrawable(R.drawable.garvinia_bg_announcement_light_auditing),
        auditingTextColor = Color.parseColor("#84858B"),
        arrowDrawable = ResUtil.getDrawable(R.drawable.garvinia_ic_announcement_white_time_arrow),
        auditFailedBgDrawable = ResUtil.getDrawable(R.drawable.garvinia_bg_announcement_light_audit_failed),
        auditFailedTextColor = ResUtil.getColor(R.color.garvinia_douyin_light_Link),
        switchColor = ResUtil.getColor(R.color.garvinia_douyin_light_switch)
      )
    } else {
      ThemeColors()
    }
  }

  /**
   * Each view is looked up on its first .value and then cached for the widget's lifetime, so it
   * must not be read before the layout from getLayoutId exists.
   */
  private val descContainer: Lazy<RelativeLayout> = lazy {
    findViewById(R.id.ll_announce_desc_container)
  }

  private val actionButton: Lazy<TextView> = lazy {
    findViewById(R.id.tv_status_guide_desc)
  }

  private val descText: Lazy<TextView> = lazy {
    findViewById(R.id.tv_announce_desc)
  }

  private val statusText: Lazy<TextView> = lazy {
    findViewById(R.id.tv_announce_status)
  }

  private val titleText: Lazy<TextView> = lazy {
    findViewById(R.id.tv_announcement_title)
  }

  private val loadingView: Lazy<DoubleColorBallAnimationView> = lazy {
    findViewById(R.id.mDcbLoadingView)
  }
  private val entryContainer: Lazy<LinearLayout> = lazy {
    findViewById(R.id.ll_announce_entry_container)
  }
  private val loadingErrorView: Lazy<TextView> = lazy {
    findViewById(R.id.tv_loading_error)
  }

  override fun onInit(dataCenter: Array<out Any>?) {

  }

  override fun onBind(dataCenter: Array<out Any>?) {
    // A recycled widget can be bound again, so observers from the previous bind are removed first;
    // otherwise each LiveData would notify one extra stale observer per rebind.
    removeBoundObservers()

    LogUtils.debug(
      "announcement",
      "load announce entry widget : request page -> " +
          "$requestPage; live type -> $liveType; " +
          "light theme : $lightTheme"
    )

    // Shown optimistically; updateAnnouncement hides it again when the info is null or
    // unavailable.
    containerView.setVisibilityVisible()
    val viewModel = AnnouncementViewModel.getViewModel(context)
    if (viewModel != null) {
      if (useCachedInfo) {
        // Renders whatever the view model already holds before the fetch, so the row needs no
        // network round trip to appear; a null value hides the row.
        updateAnnouncement(viewModel.announcementInfo.value)
      }
      viewModel.fetchAnnouncement()

      val lifecycleOwner = context
      // When the context is not a LifecycleOwner nothing is observed, and the row only shows the
      // cached render, if any.
      if (lifecycleOwner is LifecycleOwner) {
        // Observation uses the context's lifecycle and is removed when the widget releases its
        // data; updateAnnouncement still checks alive for late updates.
        observeUntilUnbind(viewModel.announcementInfo, lifecycleOwner, Observer {
          LogUtils.debug("announcement", "announce entry widget observe announce info changed")
          updateAnnouncement(it)
        })
        // With cached info the loading and error views are never toggled here.
        if (!useCachedInfo) {
          observeUntilUnbind(viewModel.fetchState, context as LifecycleOwner, Observer {
            // Both flags are applied in order, so failure wins. For example, loading=false and
            // failed=true first makes the entry visible, then hides it and shows the error view,
            // with the loading view gone.
            if (it != null) {
              if (it.loading) {
                loadingView.value.visibility = View.VISIBLE
                entryContainer.value.visibility = View.GONE
              } else {
                entryContainer.value.visibility = View.VISIBLE
                loadingView.value.visibility = View.GONE
              }
              if (it.failed) {
                loadingErrorView.value.visibility = View.VISIBLE
                entryContainer.value.visibility = View.GONE
              } else {
                loadingErrorView.value.visibility = View.GONE
              }
            }
          })
        }
      }
    }
    announcementViewModel = viewModel
    titleText.value.setTextColor(themeColors.value.primaryTextColor)
    descText.value.setTextColor(themeColors.value.secondaryTextColor)
    loadingErrorView.value.setTextColor(themeColors.value.primaryTextColor)
    // setCompoundDrawables draws with the drawable's existing bounds, so bounds must be set or the
    // arrow has no size.
    val arrow = themeColors.value.arrowDrawable
    arrow.setBounds(0, 0, arrow.intrinsicWidth, arrow.intrinsicHeight)
    actionButton.value.setCompoundDrawables(null, null, arrow, null)
    actionButton.value.setTextColor(themeColors.value.secondaryTextColor)
    actionButton.value.setVisibilityVisible()
    // This is the default button action; updateViewStateToNotSet replaces it with
    // EntryClickListener whenever that state is applied afterwards.
    actionButton.value.setOnClickListener {
      openSettingDialog()
    }
  }

  override fun getLayoutId(): Int = R.layout.garvinia_widget_announcement_entry

  /**
   * Late LiveData callbacks after release are still guarded by the alive check in
   * updateAnnouncement.
   */
  override fun onReleaseData() {
    removeBoundObservers()
  }

  override fun onDestroy() {
    super.onDestroy()
    // After destroy, a later openSettingDialog call no longer notifies the caller.
    closeListener = null
  }

  internal fun openSettingDialog() {
    announcementViewModel?.let {
      // 1: 审核中
      if (it.announcementInfo.value?.auditStatus == 1) {
        LogUtils.debug("announcement", "openSettingDialog: auditing,skip open")
        ToastUtils.showToast("公告审核中，请勿重复提交")
        return
      }
    }
    // Read from the service on every open and passed alongside the constructor's showFanGroupEntry
    // as a separate argument.
    val showFanGroup = ServiceLocator.getService(
      IAnnouncementService::class.java
    ).getNeedShowFanGroupEntry()
    // The caller's UI is closed before the dialog is shown.
    closeListener?.close()

    AnnouncementSettingDialog.show(
      context,
      lightTheme,
      requestPage,
      liveType = liveType,
      fromPreview = false,
      needShowFanGroupEntry = showFanGroup,
      showFanGroupEntry = showFanGroupEntry,
      callback = DialogCallback(this)
    )
    AnnouncementAnalytics.sendEventEntraceOpen()
  }

  /**
   * Checks run in a fixed order: alive, then null or unavailable (hide), then invalid (not set),
   * then banned, then content. available is compared with false, so a null available counts as
   * available.
   */
  fun updateAnnouncement(announcementInfo: AnnouncementInfo?) {
    if (!this.alive) {
      LogUtils.debug("announcement", "entry widget isAlive -> false !")
      return
    }
    containerView.setVisibilityVisible()
    if (announcementInfo == null || announcementInfo.available == false) {
      containerView.setVisibilityGone()
      return
    }

    // Resets any ResumeTimeClickListener left by an earlier banned state; only the banned branch
    // sets a container listener again.
    containerView.setOnClickListener(null)
    if (!announcementInfo.isValid()) {
      // 未设置 不显示剩余时间，显示未设置引导
      updateViewStateToNotSet()
      return
    }

    if (announcementInfo.bannedStatus == 1) {
      // 封禁
      updateViewStateToBannedStatus(announcementInfo.banFinishTime)
      return
    }

    updateViewStateToAnnounAndAudit(announcementInfo)
  }

  private fun updateViewStateToNotSet() {
    descContainer.value.setVisibilityGone()
    actionButton.value.setVisibilityVisible()
    actionButton.value.text = "未设置"
    actionButton.value.setOnClickListener(EntryClickListener(this))
  }

  /**
   * Disables the button, and a tap on the whole row goes to ResumeTimeClickListener with the ban's
   * finishTime.
   */
  private fun updateViewStateToBannedStatus(finishTime: Long) {
    descContainer.value.setVisibilityGone()
    actionButton.value.setVisibilityVisible()
    statusText.value.setVisibilityGone()
    actionButton.value.text = "已封禁"
    actionButton.value.isClickable = false
    this.containerView.setOnClickListener(ResumeTimeClickListener(finishTime))
  }

  private fun updateViewStateToAnnounAndAudit(announcement: AnnouncementInfo) {
    actionButton.value.setVisibilityVisible()
    // Restores clickability that the banned state may have turned off.
    actionButton.value.isClickable = true
    actionButton.value.text = "修改"

    //剩余时间和 公告内容拼起来
    val desc = announcement.scheduledTimeText + " | " + announcement.content
    descContainer.value.setVisibilityVisible()
    descText.value.text = desc

    // Branches 2 and 4 overwrite the description and button label set above; only the else branch
    // hides the status text.
    when (announcement.auditStatus) {
      // 审核中
      1 -> {

        statusText.value.setVisibilityVisible()
        statusText.value.text = "审核中"
        statusText.value.background = themeColors.value.auditingBgDrawable
        statusText.value.setTextColor(themeColors.value.auditingTextColor)
      }
      // 未通过审核
      2 -> {
        statusText.value.setVisibilityVisible()
        statusText.value.text = "未通过"
        actionButton.value.text = "去填写"
        descText.value.text = "上次提交内容未通过审核，请重新填写"
        statusText.value.background = themeColors.value.auditFailedBgDrawable
        statusText.value.setTextColor(themeColors.value.auditFailedTextColor)
      }
      // 已过期
      4 -> {
        actionButton.value.text = "去填写"
        descText.value.text = "上次提交内容已过期，请重新填写"
        LogUtils.warn(
          "announcement",
          "AnnouncementEntryWidget: announcement set out-dated,switch:" + announcement.switchStatus
        )

      }
      else -> {
        statusText.value.setVisibilityGone()
      }
    }
  }

  /**
   * The defaults form the dark set. The light set in themeColors passes every field explicitly.
   */
  private data class ThemeColors(
    val primaryTextColor: Int = ResUtil.getColor(R.color.garvinia_douyin_dark_TextPrimary),
    val secondaryTextColor: Int = ResUtil.getColor(R.color.garvinia_douyin_dark_TextTertiary),
    val linkColor: Int = ResUtil.getColor(R.color.garvinia_douyin_dark_Link),
    val auditingTextColor: Int = ResUtil.getColor(R.color.garvinia_douyin_dark_TextTertiary),
    val auditingBgDrawable: Drawable = ResUtil.getDrawable(R.drawable.garvinia_bg_announcement_auditing),
    val auditFailedTextColor: Int = ResUtil.getColor(R.color.garvinia_douyin_dark_ConstTextInverse),
    val auditFailedBgDrawable: Drawable = ResUtil.getDrawable(R.drawable.garvinia_bg_announcement_light_audit_failed),
    val arrowDrawable: Drawable = ResUtil.getDrawable(R.drawable.garvinia_ic_announcement_entry_arrow),
    val switchColor: Int = ResUtil.getColor(R.color.garvinia_douyin_dark_switch),
  )

}
