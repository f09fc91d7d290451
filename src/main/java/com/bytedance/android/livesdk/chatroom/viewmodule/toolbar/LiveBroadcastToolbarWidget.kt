/*
 * Manages a broadcast toolbar that shows a second set of primary buttons in the content view's
 * action_left_container, next to the inherited unfolded list. jd fills both lists from the shared
 * toolbar button provider, but only in video, audio, screen-record, third-party or media live
 * mode. fd then inflates each primary button through ed, stores it in mViewMap under its
 * ToolbarItem2 key and binds it to mUnfoldedToolbarManager, and sd later removes and unbinds those
 * same views. hd moves the MORE and GAME_EXIT views between that container and roomEngineProvider
 * when the toolbar folds or unfolds. Data-center changes switch the unfolded buttons between
 * enabled and restored, re-run the game guide check, and hide the whole content view while the
 * hiboard flag is true.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.common.util.isAudioLive
import app.common.util.isMediaLive
import app.common.util.isScreenRecordLive
import app.common.util.isThirdPartyLive
import app.common.util.isVideoLive
import app.interact.game.FenraZoState
import app.fenrazo.monitor.GameStateChecker
import app.core.ServiceLocator
import app.accessibility.widget.setToolbarButtonDescription
import app.live.events.CountEvent
import app.live.broadcast.toolbar.DisabledButtonManager
import app.live.broadcast.toolbar.ToolbarItem2
import app.live.broadcast.toolbar.ToolbarLayout
import app.live.listeners.ActionHandlerHub
import app.live.model3.LiveMode
import com.bytedance.android.live.broadcastgame.api.interactgame.IInteractGameService
import com.bytedance.android.livesdk.R
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LiveBroadcastToolbarWidget : LiveToolbarWidget() {

    companion object {

        /**
         * Every PatchProxy.proxy call in this class reads this field; when a call reports
         * isSupported, the method returns the proxy's result or returns early and skips the rest
         * of its body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Set in Wc; while it is null, the safe calls in fd, sd and hd skip their adds and removes
     * without error.
     */
    var attached: ViewGroup? = null

    /**
     * Primary buttons shown in attached: refilled by jd, laid out by fd, detached by sd and
     * emptied in Yc.
     */
    val toolbarButtons: MutableList<ToolbarButton> = ArrayList()

    /**
     * Created once, with the widget's context, on the first read of unfoldedToolbarManager, and
     * reused after that.
     */
    val configuration: Lazy<DisabledButtonManager> = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 46040)
        if (result.isSupported) {
            return@lazy result.result as DisabledButtonManager
        }
        DisabledButtonManager(context)
    }

    override fun Wc(os: Array<out Any>) {
        if (PatchProxy.proxy(arrayOf<Any>(os), this, changeQuickRedirect, false, 46047).isSupported) return
        super.Wc(os)
        // The lookup comes after super.Wc, and fd and hd later add button views to this container.
        attached = contentView.findViewById(R.id.action_left_container)
    }

    override fun Xc(os: Array<out Any>) {
        if (PatchProxy.proxy(arrayOf<Any>(os), this, changeQuickRedirect, false, 46048).isSupported) return
        super.Xc(os)
        // Changes to either key arrive in onChanged below.
        dataCenter.observe("data_broadcast_game_list", this)
        dataCenter.observe("data_hiboard_showing", this)
        // Posting delays the first checkGameGuide(true) until the container view's queue runs it,
        // after Xc has returned.
        containerView.post {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 46039).isSupported) return@post
            checkGameGuide(true)
        }
    }

    override fun Yc() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 46049).isSupported) return
        toolbarButtons.clear()
        dataCenter.removeObserver("data_broadcast_game_list", this)
        super.Yc()
    }

    override fun ed(inflater: LayoutInflater?, button: ToolbarButton?, group: ViewGroup?): View {
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater, button, group), this, changeQuickRedirect, false, 46053)
        if (result.isSupported) {
            return result.result as View
        }
        // Views are reused from mCachedViewMap, but only buttons whose layout is
        // ToolbarLayout.layoutId are cached, so any other layout is inflated again on each call.
        var view = mCachedViewMap[button]
        if (view == null) {
            view = inflater?.inflate(
                button?.getBroadcastLayoutId() ?:0,
                group,
                false
            )
            if (button?.getBroadcastLayoutId() == ToolbarLayout.layoutId) {
                mCachedViewMap.put(button, view)
            }
        }

        // For the shared toolbar layout, the icon child gets the unfolded drawable, as an image if
        // it is an ImageView and as a background otherwise.
        if (button != null && button.getBroadcastLayoutId() == ToolbarLayout.layoutId) {
            when (val icon = view?.findViewById<View>(R.id.icon)) {

                is ImageView -> icon.setImageResource(button.getBroadcastDrawableUnfolded())

                else -> icon?.setBackgroundResource(button.getBroadcastDrawableUnfolded())
            }
        }
        // The view is tagged with its button and starts as GONE, so it stays hidden until other
        // code changes its visibility.
        view?.tag = button
        view?.visibility = View.GONE
        setToolbarButtonDescription(view, button)
        return view!!
    }

    override fun fd() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 46052).isSupported) return
        super.fd()
        val inflater = LayoutInflater.from(context)
        for (button in toolbarButtons) {
            val view = ed(inflater, button, attached)

            // This key stores the view in mViewMap and is the same key sd uses to find the view
            // again.
            val itemKey = ToolbarItem2.getOrCreate(button)
            mViewMap.put(itemKey, view)

            (view.parent as? ViewGroup)?.removeView(view)
            // Android's addView throws for a child that already has a parent, so the line above
            // first detaches a cached view from any earlier parent.
            attached?.addView(view)
            mUnfoldedToolbarManager.bindView(itemKey, view)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_view_live_toolbar_broadcast
    }

    override fun hd(unfolded: Boolean) {

        if (PatchProxy.proxy(arrayOf<Any>((if (unfolded) 1 else 0).toByte()), this, changeQuickRedirect, false, 46045).isSupported) return
        // The list passed here is a new concatenation of mUnfoldedList followed by toolbarButtons.
        id(unfolded, mUnfoldedList + toolbarButtons)
        if (unfolded) {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 46055).isSupported) return
            // Unfolding moves the GAME_EXIT and MORE views from roomEngineProvider back into
            // attached and keeps their layout params; each view moves only if it currently sits in
            // roomEngineProvider.
            val gameExitButtonCover = mViewMap[ToolbarItem2.LocalIcon(ToolbarButton.GAME_EXIT)]
            if (gameExitButtonCover?.parent == roomEngineProvider) {
                val layoutParams = gameExitButtonCover?.layoutParams
                roomEngineProvider.removeView(gameExitButtonCover)
                attached?.addView(gameExitButtonCover, layoutParams)
            }


            val moreButtonCover = mViewMap[ToolbarButton.MORE.extended()]
            if (moreButtonCover?.parent == roomEngineProvider) {
                val layoutParams = moreButtonCover?.layoutParams
                roomEngineProvider.removeView(moreButtonCover)
                attached?.addView(moreButtonCover, layoutParams)
            }

        } else {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 46046).isSupported) return
            // Folding moves only the MORE view the other way, so GAME_EXIT stays in attached.
            val moreButtonCover = mViewMap[ToolbarButton.MORE.extended()]
            if (moreButtonCover?.parent == attached) {
                val layoutParams = moreButtonCover?.layoutParams
                attached?.removeView(moreButtonCover)
                roomEngineProvider.addView(moreButtonCover, layoutParams)
            }
        }
    }

    override fun jd(list: MutableList<ToolbarButton>) {
        if (PatchProxy.proxy(arrayOf<Any>(list), this, changeQuickRedirect, false, 46043).isSupported) return

        // In any other mode, both list and toolbarButtons keep their previous contents.
        if (isVideoLive(dataCenter) ||
            isAudioLive(dataCenter) ||
            isScreenRecordLive(dataCenter) ||
            isThirdPartyLive(dataCenter) ||
            isMediaLive(dataCenter)
        ) {

            // list receives the secondary buttons and toolbarButtons the primary ones, and each
            // replaces its earlier entries.
            list.clear()
            list.addAll(
                ActionHandlerHub.getInstance().getToolbarButtonProvider().getSecondaryButtons(dataCenter)
            )
            toolbarButtons.clear()
            toolbarButtons.addAll(
                ActionHandlerHub.getInstance().getToolbarButtonProvider().getPrimaryButtons(dataCenter)
            )
        }
    }

    override fun onChanged(data: KVData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 46051).isSupported) return
        super.onChanged(data)
        when (data?.key) {
            "data_broadcast_pause_state" -> {
                // A count of 1 or 2 calls updateUnfoldedButtons(true), which leads to
                // enableButtons; a count of 3 calls it with false, which leads to restoreButtons;
                // any other count or a missing event changes nothing.
                val countEvent = data?.getData<CountEvent>()
                if (countEvent?.count==1 ||countEvent?.count==2) {
                    updateUnfoldedButtons(true)
                } else if(countEvent?.count==3){
                    updateUnfoldedButtons(false)
                }
            }

            "data_broadcast_game_list" -> checkGameGuide(false)
            "data_hiboard_showing" -> {
                // A missing value counts as false, so the content view stays visible.
                val isHiboardShow = dataCenter.get<Boolean>("data_hiboard_showing") ?: false
                UIUtils.setViewVisibility(contentView, if (isHiboardShow) View.GONE else View.VISIBLE)

            }

        }
    }

    override fun sd() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 46044).isSupported) return
        super.sd()
        for (button in toolbarButtons) {
            val itemKey = ToolbarItem2.getOrCreate(button)
            // Buttons that fd never laid out have no mViewMap entry and are skipped.
            val view = mViewMap[itemKey] ?: continue
            attached?.removeView(view)
            mUnfoldedToolbarManager.unbindView(itemKey, view)
        }
    }

    fun updateUnfoldedButtons(enable: Boolean) {

        if (PatchProxy.proxy(arrayOf<Any>((if (enable) 1 else 0).toByte()), this, changeQuickRedirect, false, 46050).isSupported) return
        // Does nothing before the widget is prepared or once its view is no longer valid.
        if (!prepared) return
        if (!isViewValid) return

        val liveMode = dataCenter.get<LiveMode>("data_live_mode")

        // The unfolded buttons are converted to their extended keys, and the current
        // data_live_mode value, which may be null, is wrapped in a ModeFilterPredicate for
        // enableButtons.
        val buttons = mUnfoldedList.map { it.extended() }
        if (enable) {
            unfoldedToolbarManager.enableButtons(mUnfoldedToolbarManager, buttons, ModeFilterPredicate(liveMode))
        } else {
            // Restoring takes neither the button list nor the live mode.
            unfoldedToolbarManager.restoreButtons(mUnfoldedToolbarManager)
        }
    }

    fun checkGameGuide(isFirst: Boolean) {

        if (PatchProxy.proxy(arrayOf<Any>((if (isFirst) 1 else 0).toByte()), this, changeQuickRedirect, false, 46042).isSupported) return
        // Without a game guide helper from IInteractGameService, the check is skipped entirely.
        val gameGuideHelper = ServiceLocator
            .getService(IInteractGameService::class.java)
            .gameGuideHelper ?: return

        if(ServiceLocator
            .getService(IInteractGameService::class.java)
            .gameGuideHelper!=null){
            // A missing state or flag counts as the bubble not yet shown; isFirst is true only for
            // the call posted from Xc and false for game list changes.
            val isBubbleShowed = FenraZoState.current()?.isGuideBubbleShowed?.value ?: false
            GameStateChecker.checkGuide(
                gameGuideHelper = gameGuideHelper,
                isBubbleShowed = isBubbleShowed,
                isFirst = isFirst)
        }
    }

    val unfoldedToolbarManager: DisabledButtonManager
        get() {

            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 46041)
            if (result.isSupported) {
                return result.result as DisabledButtonManager
            }
            // Normally returns the lazily created configuration, so repeated reads share one
            // DisabledButtonManager.
            return configuration.value
        }

    override fun x4(): String {
        return "a100.a100.a138"
    }
}
