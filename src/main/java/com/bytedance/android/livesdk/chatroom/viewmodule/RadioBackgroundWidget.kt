/*
 * Drives the voice-room background images for the current theme and exposes them to a banner host.
 * The widget holds one BannerImageController, bound to the static, animated and KTV image views.
 * applyTheme swaps the controller class by theme type and rebinds it, and startAnimation passes
 * the theme, the ready flag and the room background to it once per theme. When onChanged receives
 * data_room, a valid theme that differs from the current one triggers applyTheme and then
 * startAnimation. Disposables returned by ScopedServices.create are collected in disposables and
 * cleared in onReleaseData.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import app.live.config2.AudioBackground
import app.live.banner.BannerImageController
import app.live.banner.BannerViewHost
import app.live.model3.VoiceLiveTheme
import live.room.enter.RoomSession
import app.live.scope.ScopedServices
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.core.widget.HSImageView
import app.live.background.LiveBackgroundController
import app.live.background.LiveThemeBackground
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.KVData
import io.reactivex.disposables.CompositeDisposable

class RadioBackgroundWidget(
    mRoomSession: RoomSession,
    private val ready: Boolean,
    private val mStaticBg: HSImageView,
    private val mAnimatedBg: HSImageView,
    private val mKTVLayout: HSImageView,
    private val mAvatarBg: HSImageView
) :
    LiveRecyclableWidget(), BannerViewHost, Observer<KVData> {

    private var background: ImageModel? = null
    private var room: Room? = null
    private var hasStarted = false
    /**
     * Set when the animation starts or when updates are subscribed; the duration property returns
     * this timestamp as it is.
     */
    private var startTime = 0L
    @JvmField
    val disposables = CompositeDisposable()
    private var voiceLiveTheme: VoiceLiveTheme
    private var bgItem: BannerImageController

    override val duration: Long
        get() = startTime

    /**
     * Starts on the local default theme with a LiveThemeBackground controller, so leftImage and
     * rightImage have a controller to read before any room data arrives.
     */
    init {
        voiceLiveTheme = AudioBackground.getLocalDefaultTheme()
        bgItem = LiveThemeBackground()
        bgItem.bindImages(mStaticBg, mAnimatedBg, mKTVLayout)
    }

    override val leftImage: HSImageView
        get() = bgItem.leftImage()

    override val rightImage: HSImageView
        get() = bgItem.rightImage()

    override fun dismiss() {
        mKTVLayout.visibility = View.GONE
    }

    override fun onInit(args: Array<out Any>) {
        bgItem.bindImages(mStaticBg, mAnimatedBg, mKTVLayout)
    }

    override fun onBind(params: Array<out Any>) {
        room = this.dataCenter.get("data_room")
        val holder = ScopedServices.create { AnnouncementHost() }
        holder.first.announcements().addListener(this)
        ScopedServices.register(holder.first, "radio_background")
        disposables.add(holder.second)
    }

    override fun onReleaseData() {
        disposables.clear()
    }

    fun isSameTheme(theme: VoiceLiveTheme): Boolean {
        // Themes of different types never match; within one type, the active controller decides,
        // so the result depends on which controller class is current.
        if (voiceLiveTheme.type != theme.type) {
            return false
        }
        return bgItem.isSameItem(voiceLiveTheme, theme)
    }

    fun applyTheme(theme: VoiceLiveTheme) {
        voiceLiveTheme = theme
        // Cleared so that the next startAnimation call binds the new theme.
        hasStarted = false
        // Type 1 uses LiveBackgroundController; type 2 and any other type use LiveThemeBackground,
        // and type 2 also hides the KTV layout.
        when (theme.type) {
            1 -> switchBgItem(LiveBackgroundController::class.java)
            2 -> {
                switchBgItem(LiveThemeBackground::class.java)
                this.mKTVLayout.visibility = View.GONE
            }

            else -> switchBgItem(LiveThemeBackground::class.java)
        }
        // Rebinds even when the controller was kept, because switchBgItem may have left a fresh,
        // unbound instance.
        bgItem.bindImages(mStaticBg, mAnimatedBg, mKTVLayout)
    }

    fun <T> switchBgItem(bgItemClazz: Class<T>) {
        if (!bgItemClazz.isInstance(bgItem)) {
            // Creates a new item only when the type changes, so a matching item keeps its state.
            // The class needs a public no-argument constructor and must implement BannerImageController, or
            // the cast throws.
            bgItem = bgItemClazz.newInstance() as BannerImageController
        }
    }

    fun showBackground() {
        bgItem.show()
        mAvatarBg.visibility = View.VISIBLE
    }

    override fun hide() {
        bgItem.hide()
        mAvatarBg.visibility = View.GONE
    }

    fun startAnimation() {
        // Runs once per applied theme; later calls are ignored until applyTheme clears the flag.
        if (hasStarted) return
        hasStarted = true
        startTime = System.currentTimeMillis()
        bgItem.bindItem(voiceLiveTheme, ready, background)
    }

    override fun onChanged(kvData: KVData?) {
        // Null data and null or empty keys are ignored.
        if (kvData == null || TextUtils.isEmpty(kvData.key)) return
        when (kvData.key) {
            "data_room" -> {
                this.room = kvData.data as Room?
                room?.background?.let { background = it }
                val theme = room?.voiceLiveTheme
                // A missing, invalid or unchanged theme leaves the current background and
                // animation as they are.
                if (theme != null && VoiceLiveTheme.isValid(theme) && !isSameTheme(theme)) {
                    applyTheme(theme)
                    startAnimation()
                }
            }
        }
    }

    /**
     * Registers the same announcement listener as onBind does, and also records the start time.
     */
    fun subscribeBackgroundUpdates() {
        val holder = ScopedServices.create { AnnouncementHost() }
        holder.first.announcements().addListener(this)
        ScopedServices.register(holder.first, "radio_background")
        disposables.add(holder.second)
        startTime = System.currentTimeMillis()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
