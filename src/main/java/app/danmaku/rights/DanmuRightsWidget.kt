/*
 * Adds a style-rights button to the danmaku input widget, decides whether to show it from the
 * episode's comment config or a later bullet style config, and opens the RIGHTS panel when it is
 * tapped. onLoad binds the views, sets visibility, and registers a panel switch listener and a
 * keyboard listener; detachView disposes the config subscription and removes both listeners.
 * onChanged records the chosen colors and character, and the panel switch listener reads them to
 * pick one of two icons from a data center pair. When the keyboard becomes visible, onStateChanged
 * may add a rights panel once the measured offset exceeds the known keyboard height. Almost every
 * method first calls PatchProxy and returns early, or returns its result, when that call reports
 * itself as supported.
 */
package app.danmaku.rights

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.VSInputPanelLayout
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.api.BulletStyleConfigResponse
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import app.ui.util.debounceClick
import app.live.danmaku.report.CommentReporter
import live.barrage.toColorInt
import app.live.keyboard.InputPanelListener
import app.episode.model.CommentRole
import app.vs.danmaku.panel.state.PanelStateHolder
import app.vs.danmaku.panel.PanelType
import app.vs.danmaku.rights.VSDanmakuRightsManager
import g.a.a.a.b1.v5.vsmessage.VsMessageLogger
import g.a.a.a.b1.v5.z0.e.o0.f.danmu.DanmuBaseCallback
import vs.comment.log.CommentLogger
import vs.emoji.panel.RightsPanelProvider
import valvodor.model.ValvoDorInfo

/**
 * onStateChanged is the InputPanelListener callback; onLoad registers this widget with the
 * keyboard observable to receive it.
 */
class DanmuRightsWidget : DanmuInputWidgetBase(), DanmuBaseCallback, InputPanelListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Static accessor for the icon container. Unless PatchProxy supplies a result, it reads
         * the lateinit field, which throws if onLoad has not assigned it yet.
         */
        fun getRightsIconContainer(widget: DanmuRightsWidget): View {
            val proxy: PatchProxyResult = PatchProxy.proxy(
                arrayOf(widget),
                null,
                changeQuickRedirect,
                true,
                50591
            )
            return if (proxy.isSupported) {
                proxy.result as View
            } else {
                widget.danmuRightsIconContainer
            }
        }

        /**
         * Static accessor for the icon view, used by the panel switch listener; it has the same
         * precondition that onLoad must have assigned the field.
         */
        fun getRightsIcon(widget: DanmuRightsWidget): ImageView {
            val proxy: PatchProxyResult = PatchProxy.proxy(
                arrayOf(widget),
                null,
                changeQuickRedirect,
                true,
                50598
            )
            return if (proxy.isSupported) {
                proxy.result as ImageView
            } else {
                widget.ivDanmakuRights
            }
        }
    }


    /**
     * Both views are looked up in onLoad from the container view; showRightsIcon uses this one
     * directly, so it must run after that lookup.
     */
    private lateinit var danmuRightsIconContainer: View

    private lateinit var ivDanmakuRights: ImageView

    /**
     * Color ints of the chosen style. listOf(-1) is the default, and the panel switch listener
     * treats any other value as a chosen color. onChanged replaces it when the danmuColor key
     * changes.
     */
    private var selectedColors: List<Int> = listOf(-1)

    /**
     * Role set through the danmuCharacter key; null means no role is chosen.
     */
    private var selectedCharacter: CommentRole? = null

    /**
     * Created only when the episode has neither comment colors nor comment roles; detachView
     * disposes it and sets it to null.
     */
    private var rightsConfigDisposable: Disposable? = null

    /**
     * Keeps the rights icon in step with the active panel: the second icon of the pair marks the
     * RIGHTS panel or a chosen style, and the first icon marks no style.
     */
    private val inputPanelListener =
        object : VSInputPanelLayout.OnPanelSwitchListener {
            override fun onPanelSwitched(
                previousPanelType: PanelType,
                currentPanelType: PanelType,
                targetView: View?,
                content: View?
            ) {
                if (PatchProxy.proxy(
                        arrayOf(previousPanelType, currentPanelType, targetView, content),
                        this,
                        changeQuickRedirect,
                        false,
                        50582
                    ).isSupported
                ) {
                    return
                }
                VsMessageLogger.logDanmaku("switch danmaku input panel: $previousPanelType to $currentPanelType")
                // first: icon without a chosen style, second: icon with a chosen style
                val iconResources: Pair<*, *>? =
                    dataCenter?.get<Pair<*, *>>("VSDanmuInputDialogPaleteeInput")
                // If the icon pair is missing from the data center, the icon is left as it is and
                // nothing is reported.
                if (iconResources != null) {
                    if (currentPanelType === PanelType.RIGHTS) {
                        CommentReporter.reportCommentColorPanelShow(dataCenter)
                        val danmuRightsWidget = this@DanmuRightsWidget
                        getRightsIcon(danmuRightsWidget).setImageResource((iconResources.second as Number).toInt())
                    } else if (this@DanmuRightsWidget.selectedCharacter != null || this@DanmuRightsWidget.selectedColors != listOf(-1)) {
                        getRightsIcon(this@DanmuRightsWidget).setImageResource((iconResources.second as Number).toInt())
                    } else {
                        getRightsIcon(this@DanmuRightsWidget).setImageResource((iconResources.first as Number).toInt())
                    }
                }
            }
        }

    override fun onStateChanged(visible: Boolean, height: Int) {
        // The boolean is passed to PatchProxy as the byte 1 or 0.
        if (PatchProxy.proxy(
                arrayOf<Any>((if (visible) 1 else 0).toByte(), height),
                this,
                changeQuickRedirect,
                false,
                50600
            ).isSupported
        ) {
            return
        }
        if (visible) {
            // Waits 500 ms after the panel becomes visible before reading getPanelOffsetY; a hide
            // event does nothing.
            getWidget().inputPanelLayout.postDelayed(object : Runnable {
                override fun run() {
                    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50584).isSupported) {
                        return
                    }
                    val measuredHeight = this@DanmuRightsWidget.getPanelOffsetY()
                    val owner = this@DanmuRightsWidget
                    // Example: with keyboardHeight 600 and an offset of 750, 750 is stored under
                    // VSDanmuInputKeyboardHeight and a rights panel is added. An offset of 600 or
                    // less changes nothing.
                    if (measuredHeight > owner.keyboardHeight) {
                        owner.dataCenter.put("VSDanmuInputKeyboardHeight", measuredHeight)
                        val target = this@DanmuRightsWidget
                        if (PatchProxy.proxy(
                                arrayOf(target),
                                null,
                                changeQuickRedirect,
                                true,
                                50601
                            ).isSupported
                        ) {
                            return
                        }
                        if (PatchProxy.proxy(arrayOf(), target, changeQuickRedirect, false, 50594).isSupported) {
                            return
                        }
                        val layout =
                            target.getWidget().inputPanelLayout
                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the panel layout spans
                        // the full width and sizes its height to its content.
                        layout.setLayoutParams(
                            LinearLayout.LayoutParams(
                                -1,
                                -2
                            )
                        )
                        val inputWidget = target.getWidget()
                        val context: Context = (inputWidget as Widget).context
                        val panelDataCenter = target.dataCenter
                        // The provider gets the widget's context and this widget's data center;
                        // the widget itself is passed as the panel's owner.
                        layout.addPanel(
                            target,
                            RightsPanelProvider(
                                context,
                                panelDataCenter
                            )
                        )
                    }
                }
            }, 500L)
        }
    }

    override fun onLoad(t: DanmuInputWidgetBase.InputWidget) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 50585).isSupported) {
            return
        }
        // The base class loads first; the view lookups and the listener registration below come
        // after it.
        super.onLoad(t)
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50596).isSupported) {
            val view: View = getContainerView().findViewById(R.id.btn_danmaku_rights_container)
            this.danmuRightsIconContainer = view
            val view2: View = getContainerView().findViewById(R.id.btn_danmaku_rights)
            this.ivDanmakuRights = view2 as ImageView
            // The entrance flag must be exactly true. A false, missing, or null-dataCenter result
            // hides the container and skips the config checks.
            if (dataCenter?.get<Boolean>("VSShowDanmuPaleteeEntrance") != true) {
                this.danmuRightsIconContainer.visibility = View.GONE
            } else if (!PatchProxy.proxy(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false,
                    50599
                ).isSupported
            ) {
                val center = this.dataCenter
                val episode: Episode? = center?.get<Episode>("data_vs_episode_data")
                // The icon is shown at once when the episode carries comment colors or, failing
                // those, comment roles. The code waits on the bullet style config only when both
                // are absent or the episode itself is missing.
                if (episode == null || episode.mCommentConfig == null || episode.mCommentConfig.mCommentColors == null) {
                    if (episode == null || episode.mCommentConfig == null || episode.mCommentConfig.mCommentRoles == null) {
                        // No comment config on the episode: decide once the bullet style config arrives
                        val rightsManager: VSDanmakuRightsManager? =
                            this.dataCenter.get<VSDanmakuRightsManager>("VSDanmuRightManager")
                        // bulletStyleConfigSubject is a BehaviorSubject-style source, so it may
                        // deliver a cached value immediately. The subscription is disposed in
                        // detachView.
                        this.rightsConfigDisposable = rightsManager?.bulletStyleConfigSubject?.subscribe(
                            RightsConfigConsumer<BulletStyleConfigResponse?>(
                                this,
                                episode
                            )
                        )
                    } else {
                        this.showRightsIcon()
                    }
                } else {
                    this.showRightsIcon()
                }
            }
        }
        // These registrations sit outside the patch-guarded block, so they happen even when that
        // block is skipped; detachView removes the same listener instance.
        this.getWidget().inputPanelLayout.addOnPanelSwitchListener(this.inputPanelListener)
        val keyBoardObservable =
            this.keyboardLayout?.getKeyBoardObservable()
        keyBoardObservable?.addListener(this)
    }

    /**
     * onChanged acts only on these two keys and ignores any other key.
     */
    override fun getObservedKeys(): List<String> {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            50588
        )
        return if (proxy.isSupported) {
            proxy.result as List<String>
        } else listOf("danmuColor", "danmuCharacter")
    }

    override fun onChanged(data: KVData?) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 50597).isSupported) {
            return
        }
        if (data != null) {
            val key: String = data.getKey()
            when (key) {
                "danmuColor" -> {
                    val color: BulletStyleConfigResponse.FontColorConfig? =
                        data.getData<BulletStyleConfigResponse.FontColorConfig>()
                    // A null color payload keeps the previous colors; otherwise each entry of
                    // colorValue is converted with toColorInt in order.
                    if (color != null) {
                        this.selectedColors = color.colorValue.map { it.toColorInt() }
                    }
                }
                "danmuCharacter" -> {
                    // Unlike colors, a null payload here clears the selected character.
                    this.selectedCharacter =
                        data.getData<CommentRole>()
                }
            }
        }
    }

    /**
     * Reads the owner from the current room info; it falls back to 0L when the data center, the
     * room info or the owner id is missing.
     */
    override val roomOwnerId: Long get() {
        val proxy = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            50595
        )
        return if (proxy.isSupported) {
            proxy.result as Long
        } else {
            this.dataCenter?.get<ValvoDorInfo>("VSCurrentRoomInfo")
                ?.ownerUserId ?: 0L
        }
    }

    /**
     * Makes the container visible, attaches a debounced click handler, reports the card shown, and
     * after 1500 ms posts a PaletteBubbleRunnable on the container.
     */
    fun showRightsIcon() {
        if (!PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                50586
            ).isSupported
        ) {
            this.danmuRightsIconContainer.setVisibility(View.VISIBLE)
            this.danmuRightsIconContainer
                .setOnClickListener(
                    debounceClick { view ->
                        if (PatchProxy.proxy(
                                arrayOf<View?>(
                                    view
                                ),
                                this,
                                changeQuickRedirect,
                                false,
                                50583
                            ).isSupported
                        ) {
                            return@debounceClick
                        }
                        // showPanel is true only when the RIGHTS panel is not already active, so
                        // the click report records whether this tap opens the panel.
                        val showPanel: Boolean
                        if (this@DanmuRightsWidget.getWidget()
                                .inputPanelLayout
                                .currentPanelType === PanelType.RIGHTS
                        ) {
                            showPanel = false
                        } else {
                            showPanel = true
                        }
                        CommentReporter.reportCommentColorPanelClick(
                            this@DanmuRightsWidget.dataCenter,
                            showPanel
                        )
                        // The click emits PanelType.RIGHTS on the caller's panel type subject
                        // whatever showPanel is; nothing is emitted when the caller context or its
                        // subject is null.
                        val inputSource: PanelStateHolder? =
                            this@DanmuRightsWidget.callerContext
                        if (inputSource != null) {
                            val panelTypeSubject: BehaviorSubject<PanelType>? =
                                inputSource.panelTypeSubject
                            if (panelTypeSubject != null) {
                                panelTypeSubject.onNext(PanelType.RIGHTS)
                            }
                        }
                        CommentLogger.reportComColorIconClick()
                    }
                )
            CommentLogger.reportComColorCardShow()
            if (!PatchProxy.proxy(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false,
                    50589
                ).isSupported
            ) {
                // Posted on the container view, so it runs only while that view can still run
                // posted work; the 1500 ms delay starts when the icon is shown.
                this.danmuRightsIconContainer
                    .postDelayed(
                        PaletteBubbleRunnable(
                            this
                        ), 1500L
                    )
            }
        }
    }

    /**
     * Undoes onLoad after the base detach: it disposes the bullet style subscription, then removes
     * the panel switch listener and the keyboard listener.
     */
    override fun detachView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50587).isSupported) {
            return
        }
        super.detachView()
        this.rightsConfigDisposable?.dispose()
        // The field is reset to null so that a second detach does not dispose the subscription
        // again.
        this.rightsConfigDisposable = null
        this.getWidget().inputPanelLayout.removeOnPanelSwitchListener(this.inputPanelListener)
        val keyBoardObservable =
            this.keyboardLayout?.getKeyBoardObservable()
        keyBoardObservable?.removeListener(this)
    }
}
