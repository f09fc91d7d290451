/*
 * Shows the landscape top toolbar inside a recyclable widget. onBind takes the ToolbarManager2
 * instance and its view map, inflates one view per button from ToolbarButtonCollector, adds each
 * view to the container and binds it to the manager; onReleaseData removes and unbinds those views
 * again. Two data-center flags, screen recording and media introduction, hide the content view
 * while either one is set. A toolbar event stream feeds ToolbarAlphaConsumer, and
 * LandscapeRootViewChangeEvent feeds ToolbarMarginConsumer unless the room settings report a fixed
 * layout. onInit must run before onBind, because onBind and the button code read toolbarContainer.
 */
package com.bytedance.android.live.room.navi.landtoptool

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import app.common.util.dpToPxInt
import app.sdk.live.base.core.util.roomSettings
import app.landscape.toolbar.listeners.ErrorLogConsumer
import app.landscape.toolbar.listeners.ToolbarAlphaConsumer
import app.landscape.toolbar.listeners.ToolbarMarginConsumer
import app.core.ServiceLocator
import app.events.EventBus
import app.live.events.LandscapeRootViewChangeEvent
import app.live.broadcast.toolbar.ToolbarItem2
import app.live.vs.panel.ToolbarButtonCollector
import app.live.broadcast.toolbar.ToolbarLayout
import app.live.broadcast.toolbar.ToolbarManager
import app.live.broadcast.toolbar.ToolbarManager2
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.room.impl.R
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class LandscapeTopToolbarWidget : LiveRecyclableWidget(), Observer<KVData> {

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  /**
   * Holds the toolbar-event subscription. Both onRecycle and onReleaseData clear it, so a rebind
   * does not keep an old consumer alive.
   */
  val disposables: CompositeDisposable = CompositeDisposable()
  lateinit var toolbarManager: ToolbarManager
  lateinit var toolbarContainer: ViewGroup
  /**
   * After onBind this holds whatever toolbarManager.viewMap returned. registerButtons puts views
   * into it, and unregisterButtons finds them through it.
   */
  var viewMap: MutableMap<ToolbarItem2, View> = mutableMapOf()
  /**
   * Filled in onBind and emptied in onReleaseData. unregisterButtons walks this list, so the list
   * must still be full when unregistering runs.
   */
  val toolbarButtons = mutableListOf<ToolbarButton>()
  /**
   * These hold the latest values of the two observed flags. onChanged ORs them, so clearing one
   * flag does not show the view while the other is still set.
   */
  private var screenRecordOpen = false
  private var mediaIntroductionShowing = false
  override fun getSpm(): String? {
    return "a100.a100.a266"
  }


  override fun onRecycle() {
    // Most methods first ask PatchProxy whether a patch handles the call. When isSupported is
    // true, the method returns at once and skips its own body.
    if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 31728).isSupported) return
    disposables.clear()
  }

  override fun onInit(os: Array<Any>) {
    if (PatchProxy.proxy(arrayOf<Any>(os), this, changeQuickRedirect, false, 31729).isSupported) return
    toolbarContainer = contentView.findViewById<LinearLayout>(R.id.landscape_top_action_container)
  }

  override fun onBind(os: Array<Any>) {
    if (PatchProxy.proxy(arrayOf<Any>(os), this, changeQuickRedirect, false, 31730).isSupported) return
    if (!isPortrait()) {
      UIUtils.updateLayoutMargin(toolbarContainer, -3, -3, 0, 0)
    }
    // The cast assumes the instance is a ToolbarManager; any other type throws ClassCastException
    // here.
    toolbarManager = ToolbarManager2.getInstance() as ToolbarManager
    toolbarManager.dataCenter = dataCenter
    viewMap = toolbarManager.viewMap
    // Both keys report to onChanged on this widget, and onReleaseData removes the observer again.
    dataCenter.observe("data_screen_record_is_open", this)
      .observe("data_media_introduction_showing", this)
    if (!roomSettings(dataCenter).fixedLayout) {
      shouldUpdateMargin(LandscapeRootViewChangeEvent::class.java)
    }
    updateAlphaListener()
    // Buttons must be collected before registerButtons, which creates one view for each entry in
    // this list.
    toolbarButtons.addAll(ToolbarButtonCollector.getToolbarButtons(dataCenter, context))
    registerButtons()
  }

  override fun onReleaseData() {
    if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 31731).isSupported) return
    // unregisterButtons runs before toolbarButtons.clear() because it looks views up by button;
    // clearing the list first would leave every view attached and bound.
    disposables.clear()
    dataCenter.removeObserver(this)
    unregisterButtons()
    toolbarButtons.clear()
  }

  private fun <T> shouldUpdateMargin(eventClass: Class<T>) {
    if (PatchProxy.proxy(arrayOf<Any>(eventClass), this, changeQuickRedirect, false, 31735).isSupported) return
    // This subscription is not added to disposables, so its end is governed by autoDispose()
    // rather than by onRecycle.
    EventBus.getInstance().observeMain(eventClass)
      .observeOn(AndroidSchedulers.mainThread())
      .`as`(autoDispose())
      .subscribe(ToolbarMarginConsumer(this))
  }

  /**
   * Keeps the buttons inside the landscape root view when it is narrowed: the container's end
   * margin follows the root view's (onBind starts it at 0).
   */
  fun handleRootViewChanged(event: LandscapeRootViewChangeEvent) {
    if (!isPortrait()) {
      UIUtils.updateLayoutMargin(toolbarContainer, -3, -3, event.marginEnd, -3)
    }
  }

  private fun updateAlphaListener() {
    if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 31727).isSupported) return
    // The subscription is added to disposables so recycle or release ends it. Stream errors go to
    // ErrorLogConsumer.
    toolbarManager
      .toolbarEvents
      .subscribe(ToolbarAlphaConsumer(this), ErrorLogConsumer)
      .let(disposables::add)
  }

  override fun getLayoutId(): Int {
    return R.layout.garvinia_view_live_toolbar_landscape
  }

  override fun onChanged(data: KVData?) {
    if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 31732).isSupported) return
    val key = data?.key
    if (key != null) {
      // The branch is picked by the key's hashCode, and then the full key is compared, so a
      // colliding hash cannot run the wrong branch.
      when (key.hashCode()) {
        1939188655 -> if (key == "data_screen_record_is_open") {
          // A missing or null value counts as false. While either flag is true the view is
          // hidden as invisible (4), so it still takes up its space; else it is visible (0).
          screenRecordOpen = data!!.getData(false) ?: false
          contentView.visibility = if (screenRecordOpen || mediaIntroductionShowing) 4 else 0
          return
        }
        309908432 -> if (key == "data_media_introduction_showing") {
          mediaIntroductionShowing = data!!.getData(false) ?: false
          contentView.visibility = if (screenRecordOpen || mediaIntroductionShowing) 4 else 0
          return
        }
      }
    }
  }

  private fun registerButtons() {
    if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 31734).isSupported) return
    // If no inflater is returned, no button views are created or bound.
    val li = LayoutInflater.from(context) ?: return
    for (button in toolbarButtons) {
      val item = ToolbarItem2.getOrCreate(button)
      val buttonView: View = createView(li, button, toolbarContainer)
      // A second view under an equal item replaces the first one in the map.
      viewMap.put(item, buttonView)
      (buttonView.parent as? ViewGroup)?.removeView(buttonView)
      toolbarContainer.addView(buttonView)
      // Binding happens after the view is in the container and in the map.
      toolbarManager.bindView(item, buttonView)
    }
  }

  private fun unregisterButtons() {
    if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 31737).isSupported) return
    for (button in toolbarButtons) {
      // Buttons with no mapped view are skipped, and nothing is removed for them.
      val view = viewMap[ToolbarItem2.getOrCreate(button)] ?: continue
      toolbarContainer.removeView(view)
      toolbarManager.unbindView(ToolbarItem2.getOrCreate(button), view)
    }
  }

  private fun createView(li: LayoutInflater, button: ToolbarButton, group: ViewGroup): View {
    val result = PatchProxy.proxy(arrayOf<Any>(li, button, group), this, changeQuickRedirect, false, 31736)
    if (result.isSupported) {
      return result.result as View
    } else {
      // The view is inflated with the container's layout params but is not attached, since
      // attachToRoot is false; registerButtons attaches it.
      val view = li.inflate(button.layoutId, group, false)
      // Only buttons that use the ToolbarLayout layout get the unfolded drawable as their
      // background.
      if (button.layoutId == ToolbarLayout.layoutId) {
        view.setBackgroundResource(button.drawableUnfolded)
      }
      // The tag links the view back to its ToolbarButton.
      view.tag = button
      // Each new view starts gone and takes no space until something else shows it.
      view.visibility = View.GONE
      // The start margin is 14dp in both orientations. In landscape the bottom margin is set to 0.
      val bottomMargin = if (!isPortrait()) 0 else -3
      UIUtils.updateLayoutMargin(view, 14.0f.dpToPxInt(), -3, -3, bottomMargin)
      return view
    }
  }
}
