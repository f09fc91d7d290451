/*
 * Decides whether the anchor's welfare toolbar entry and its folded entry in the more-toolbar are
 * shown, based on commerce toolbar permissions. onBind picks the project id and show frequency,
 * registers the entry, listens for welfare operate messages and commerce status changes, and
 * registers a donation JS bridge. onReleaseData removes that listener and observer. Each status
 * change, and each operate message that opens or clears a project, runs updateToolbar again. A
 * companion helper opens the setting page after tagging the url nested in its query with
 * is_living=1.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.welfare

import android.net.Uri
import androidx.lifecycle.Observer
import app.core.ServiceLocator
import message.type.MessageType
import app.live.toolbar.commerce.getCommerceStatus
import app.live.broadcast.toolbar.ToolbarPermissions
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.welfare.DonationJsBridge
import app.live.welfare.WelfareEntryWidget
import live.welfare.anchor.analytics.WelfareAnalytics
import app.live.message.WelfareProjectOperateMessage
import app.live.background2.LiveWelfareUtils
import com.bytedance.android.live.broadcast.api.model.WelfarePermissionInfo
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject

class WelfareAnchorServiceWidget : RoomRecyclableWidget(), OnMessageListener, Observer<KVData> {
  companion object {
    @JvmStatic
    fun buildCodeResult(widget: WelfareAnchorServiceWidget, code: Int): JSONObject = JSONObject().put("code", code)

    // Opens the welfare setting page, flagging the inner url as opened while living.
    @JvmStatic
    fun openSettingPage(widget: WelfareAnchorServiceWidget) {
      // With no data center, nothing opens.
      widget.dataCenter?.let {
        val permission = it.get<WelfarePermissionInfo>("data_welfare_permission_info")

        // Comparing against true rejects both a missing permission object and an unavailable one.
        if (permission?.available != true) {
          return
        }

        if (!LiveWelfareUtils.enable) return

        val settingPageUrl = permission.settingPageUrl
        if (settingPageUrl.isNullOrEmpty()) {
          return
        }

        var uri = Uri.parse(permission.settingPageUrl)
        val url = uri.getQueryParameter("url")
        if (!url.isNullOrEmpty()) {
          // with(widget) is needed because setQueryParameter is a private extension declared
          // inside the widget, so it resolves only with a widget receiver in scope.
          uri = with(widget) {
            uri.setQueryParameter("url", Uri.parse(url).buildUpon()
                .appendQueryParameter("is_living", "1").build().toString())
          }
        }
        // If no action handler service is registered, the page is silently not opened.
        val iLiveActionHandlerService = ServiceLocator.getService(ILiveActionHandler::class.java)
        iLiveActionHandlerService?.handle(widget.context, uri)
      }
    }
  }

  val welfareApi: IWelfareApi by lazy(WelfareApiProvider)
  val compositeDisposable = CompositeDisposable()
  var projectId: Long = 0
  /**
   * Default of 15 matches the fallback used for the data center key in onBind.
   */
  var showFrequency = 15L
  // The manager the listener was added to; the view model is already unbound when onReleaseData runs.
  private var messageManager: IMessageManager? = null

  override fun onInit(vararg args: Any?) = Unit

  override fun onReleaseData() {
    messageManager?.removeMessageListener(this)
    messageManager = null
    dataCenter?.removeObserver(this)
  }

  override fun onBind(vararg args: Any?) {
    val projectInfo = roomViewModel?.currentRoom?.value?.welfareProjectInfo
    // The room's project wins only when valid; otherwise the data center values are used,
    // defaulting to 0 and 15.
    if (projectInfo != null && projectInfo.isValid()) {
      projectId = projectInfo.projectId
      showFrequency = projectInfo.showFrequency
    } else {
      projectId = dataCenter.get<Long>("data_anchor_welfare_id", 0L)
      showFrequency = dataCenter.get("data_anchor_welfare_frequency", 15L)
    }
    ToolbarManager2.getInstance().register(ToolbarButton.WELFARE, WelfareEntryWidget(false))
    // The manager is kept so onReleaseData can remove the listener after the view model is
    // unbound.
    roomViewModel?.getMessageManager()?.observe { messageManager = it; it.addMessageListener(MessageType.WELFARE_PROJECT_OPERATE_MESSAGE.intType, this) }
    registerDonation()
    dataCenter?.observe("data_live_mini_app_commerce_status", this)
    // Applies the current status at bind time, so the entries match permissions before any change
    // is observed.
    updateToolbar(getCommerceStatus(dataCenter))
  }

  fun updateToolbar(status: ToolbarPermissions) {
    // Only the value 1 means visible; any other value hides the entry.
    if (status.groupPurchaseVisible() != 1) {
      destroyWelfareFold()
    } else {
      setupWelfareFold()
    }
    if (status.welfareVisible() != 1) {
      destroyWelfare()
    } else {
      setupWelfare()
    }
  }

  override fun onChanged(t: KVData?) {
    t?.let {
      when (it.key) {
        "data_live_mini_app_commerce_status" -> updateToolbar(t.getData<ToolbarPermissions?>() ?: return)
      }
    }

  }

  fun notifyFrequencyChanged() {
    // Writes to the same key onBind reads as its fallback, so a later bind without a valid room
    // project picks it up.
    dataCenter?.put("data_anchor_welfare_frequency", showFrequency)
  }

  private fun registerDonation() {
    val service = ServiceLocator.getService(IBrowserService::class.java) ?: return
    service.registerExternalMethodFactory(DonationJsBridge(this))?.`as`(autoDispose())?.subscribe()
  }

  private fun setupWelfare() {
    ToolbarManager2.getInstance().show(ToolbarButton.WELFARE.extended())
    // A show event is reported on every visible update, not just the first.
    WelfareAnalytics.reportShow(true)
  }

  private fun destroyWelfare() {
    ToolbarManager2.getInstance().hide(ToolbarButton.WELFARE.extended())
  }

  private fun setupWelfareFold() {
    ToolbarManager2.moreToolbar().show(ToolbarButton.WELFARE_FOLD.extended())
  }

  private fun destroyWelfareFold() {
    ToolbarManager2.moreToolbar().hide(ToolbarButton.WELFARE_FOLD.extended())
  }

  override fun onMessage(frame: IMessage?) {
    when (frame) {
      is WelfareProjectOperateMessage -> onWelfareOperateMessage(frame)
    }

  }

  private fun onWelfareOperateMessage(message: WelfareProjectOperateMessage) {
    // Type 1 adopts the project's id only if it is valid, type 3 clears it to 0, and any other
    // type is ignored.
    when (message.opType) {
      1 -> {
        val project = message.project
        if (project != null && project.isValid()) {
          projectId = project.projectId
          updateToolbar(getCommerceStatus(dataCenter))
        }
      }
      3 -> {
        projectId = 0L
        updateToolbar(getCommerceStatus(dataCenter))
      }
    }
  }

  // Rebuilds the uri with the given query parameter replaced, keeping the other parameters.
  private fun Uri.setQueryParameter(key: String, value: String): Uri =
      buildUpon().clearQuery().apply {
        // Inside apply, queryParameterNames and getQueryParameter resolve to the original Uri, not
        // the cleared builder; names are unique and only each name's first value is kept.
        queryParameterNames.forEach {
          if (it != key) appendQueryParameter(it, getQueryParameter(it))
        }
        // The replaced key is always appended last, after the other parameters.
        appendQueryParameter(key, value)
      }.build()
}
