/*
 * Drives the OnlyTa toolbar button. onLoad binds its views, looks up the progress service and
 * subscribes to the selected segment, so the icon, label and avatar follow the selection.
 * Subscriptions go into disposables, which onLoad recreates and onUnload clears. The same
 * selection feeds buildReportParams, used by the show log set up in onLoad and by the tap log in
 * onClick; a tap also puts a command into the DataCenter.
 */
package app.live.interact.popup

import android.view.View
import android.widget.TextView
import app.live.stats.EventTracker
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.livedata.subscribeChangeWithNotify
import app.common.util.rx.RxUtils
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.core.ServiceLocator
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.room.VsPlayerContext
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSProgressService
import com.bytedance.android.livesdk.widget.VHeadView
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeOnlyTaInfo
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeOnlyTaSegments
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale

class OnlyTaWidget : ToolbarManager3.ToolbarListener {

    /**
     * Obtained from IVSPlayerService in onLoad. When it is null, the subscription and the show log
     * are skipped, and onClick reports with no selection.
     */
    @JvmField
    var progressService: IVSProgressService? = null
    @JvmField
	var iconView: View? = null

    @JvmField
	var nameView: TextView? = null

	@JvmField
    var avatarView: VHeadView? = null

    @JvmField
	var nicknameView: TextView? = null

    /**
     * Episode-level info read once in onLoad. Its fullText is the fallback name in reports.
     */
    @JvmField
    var onlyTaInfo: EpisodeOnlyTaInfo? = null

    @JvmField
    var dataCenter: DataCenter? = null

    /**
     * Replaced with a new container on each onLoad and cleared on onUnload, so only the current
     * load's subscription is held.
     */
    @JvmField
    var disposables = CompositeDisposable()

    override fun onLoad(view: View, dataCenter: DataCenter) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(view, dataCenter), this, changeQuickRedirect, false, 53829)) {
            PatchProxy.accessDispatchVoid(arrayOf(view, dataCenter), this, changeQuickRedirect, false, 53829)
            return
        }
        view.context
        iconView = view.findViewById(R.id.icon)
        nameView = view.findViewById(R.id.name)
        avatarView = view.findViewById(R.id.vs_onlyta_toolbar_avatar)
        nicknameView = view.findViewById(R.id.vs_onlyta_toolbar_name)
        this.dataCenter = dataCenter
        disposables = CompositeDisposable()
        // A missing player context, episode or value leaves onlyTaInfo null.
        onlyTaInfo = VsPlayerContext.findByCenter(dataCenter)?.episode?.value?.onlyTaInfo
        progressService = ServiceLocator.getService(IVSPlayerService::class.java)
            ?.provideVSProgressService(dataCenter)
        progressService?.let { service ->
            val progressContext = service.provideContext(dataCenter)
            // onlyTa选择那个人
            progressContext?.selectedOnlyTaSegment?.subscribeChangeWithNotify { segments ->
                if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(segments), this@OnlyTaWidget, changeQuickRedirect, false, 53825)) {
                    PatchProxy.accessDispatchVoid(arrayOf(segments), this@OnlyTaWidget, changeQuickRedirect, false, 53825)
                    return@subscribeChangeWithNotify
                }
                // Three PatchProxy checks guard this lambda, the middle one static with a null
                // receiver. Whichever applies replaces the UI update below.
                if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(this@OnlyTaWidget, segments), null, changeQuickRedirect, true, 53828)) {
                    PatchProxy.accessDispatchVoid(arrayOf(this@OnlyTaWidget, segments), null, changeQuickRedirect, true, 53828)
                    return@subscribeChangeWithNotify
                }
                if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(segments), this@OnlyTaWidget, changeQuickRedirect, false, 53832)) {
                    PatchProxy.accessDispatchVoid(arrayOf(segments), this@OnlyTaWidget, changeQuickRedirect, false, 53832)
                } else {
                    // A selection means a non-null segment whose taId is not -1. It gets the
                    // active icon, the selected colour, a label formatted with taNickname, and the
                    // avatar. Anything else restores the default icon and text and hides the
                    // avatar; for example, taId -1 shows the default look even if taNickname is
                    // set.
                    if (segments != null && segments.taId != -1L) {
                        iconView?.setBackgroundResource(R.drawable.garvinia_vs_only_ta_active)
                        nameView?.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_vs_only_ta_item_selected_color))
                        val ta = ScreenUtils2.getString(R.string.garvinia_vs_only_watch_active)
                        nameView?.text = String.format(Locale.CHINA, ta, segments.taNickname)
                        nicknameView?.text = segments.taNickname
                        avatarView?.also {
                            it.setVisibilityVisible()
                            ImageLoader.showModelHS(it, segments.avatar)
                        }
                    } else {
                        val ta = ScreenUtils2.getString(R.string.garvinia_vs_only_watch_ta)
                        iconView?.setBackgroundResource(R.drawable.garvinia_vs_only_ta)
                        nameView?.text = ta
                        nameView?.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_std_text_white_3))
                        avatarView?.also {
                            it.setVisibilityGone()
                        }
                        nicknameView?.text = ta
                    }
                }
            }?.also {
                // Adding the subscription to disposables lets onUnload stop further UI updates.
                RxUtils.addTo(it, disposables)
            }
            // reportOnce receives the selection as it stands when the logger runs this callback,
            // not as it stood during onLoad.
            VsPlayerContext.findByCenter(dataCenter)?.loggerHelper?.observe {
                if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(it), this@OnlyTaWidget, changeQuickRedirect, false, 53826)) {
                    PatchProxy.accessDispatchVoid(arrayOf(it), this@OnlyTaWidget, changeQuickRedirect, false, 53826)
                } else {
                    val segments = progressContext?.selectedOnlyTaSegment?.value
                    it.reportOnce("just_watch_therole_icon_show", buildReportParams(segments))
                }
            }
        }
    }

    override fun onUnload(view: View, center: DataCenter) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(view, center), this, changeQuickRedirect, false, 53830)) {
            PatchProxy.accessDispatchVoid(arrayOf(view, center), this, changeQuickRedirect, false, 53830)
            return
        }
        // clear disposes every subscription added in onLoad and leaves the container usable.
        disposables.clear()
    }

    /**
     * The id is kept only when taId > -1, else it is empty. The name prefers taNickname, then
     * onlyTaInfo.fullText, then empty. Example: taId 7 with a null nickname and fullText "A" gives
     * id "7" and name "A"; null segments give an empty id. A taId of -2 counts as selected on
     * screen but reports an empty id.
     */
    private fun buildReportParams(segments: EpisodeOnlyTaSegments?): Map<String, String> {
        return if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(segments), this, changeQuickRedirect, false, 53827)) {
            PatchProxy.accessDispatchObject(arrayOf(segments), this, changeQuickRedirect, false, 53827) as Map<String, String>
        } else {
            var taId = if (segments != null && segments.taId > -1) segments.taId.toString() else ""
            var taName = ""
            if (onlyTaInfo != null) {
                taName = onlyTaInfo!!.fullText ?: ""
            }
            if (segments != null) {
                taName = segments.taNickname ?: taName
            }
            mapOf(
                "vs_only_watch_therole" to taId,
                "vs_only_watch_therole_name" to taName
            )
        }
    }

    /**
     * The dialog is requested by putting 0 under "cmd_show_only_ta_dialog". The click is then
     * logged with the current selection, or with null segments when there is no progress service.
     */
    override fun onClick(view: View) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(view), this, changeQuickRedirect, false, 53831)) {
            PatchProxy.accessDispatchVoid(arrayOf(view), this, changeQuickRedirect, false, 53831)
            return
        }
        dataCenter?.put("cmd_show_only_ta_dialog", 0)
        dataCenter?.also {
            val context = progressService?.provideContext(it)
            val segments = context?.selectedOnlyTaSegment?.value
            EventTracker.of(it).track("just_watch_therole_icon_click", buildReportParams(segments))
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
