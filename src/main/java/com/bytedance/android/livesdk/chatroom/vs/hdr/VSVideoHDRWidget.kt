/*
 * Plays HDR onboarding animations over the VS player when the audience picks an HDR resolution.
 * onBind subscribes to resolution keys in dataCenter. onChanged sends HDR target events to
 * showHdrGuide and HDR success events to playSwitchHdrSuccess, and stores any non-HDR target as
 * the last selected resolution. While the first-open flag is set, the guide webp pauses progress,
 * and its completion callback either resumes progress or posts follow-up commands, depending on
 * castScreenSwitch and waitingSwitchSuccess. The success webp hides the whole overlay, and
 * onReleaseData removes the observers and the cast-mode subscription.
 */
package com.bytedance.android.livesdk.chatroom.vs.hdr

import app.prefs.LiveSettingKeys2
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSProgressService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.common.utility.StringUtils
import com.bytedance.ies.sdk.widgets.KVData
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.imagepipeline.request.ImageRequest
import app.live.room.VsPlayerContext
import live.vs.hdr.ImageLoadListener
import app.prefs.LivePluginProperties
import app.live.stats.EventTracker
import app.live.castscreen.CastScreenViewModel
import app.logging.LogUtils
import app.live.resolution.AudienceResolution
import app.core.ServiceLocator
import io.reactivex.disposables.Disposable

class VSVideoHDRWidget : LiveRecyclableWidget(), Observer<KVData>, View.OnClickListener {
    private var guildImageView: HSImageView? = null
    /**
     * Set by showHdrGuide: true on the cast-screen path, false on the normal one. Both the guide
     * callback and the cast-mode subscription read it.
     */
    private var castScreenSwitch = false
    /**
     * showHdrGuide resets this to false on each switch, and the success_wait event sets it to
     * true. When it is true as the guide finishes, progress is not resumed and the success command
     * is posted instead.
     */
    private var waitingSwitchSuccess = false
    private var visibilityDisposable: Disposable? = null

    //记录切换HDR的开始时间，用于上报埋点
    private var hdrSwitchStartTime: Long = 0

    /**
     * Falls back to the built-in address when the setting is empty. Being lazy, the setting is
     * read once per widget instance.
     */
    private val guildWebpUrlLazy = lazy {
        if (StringUtils.isEmpty(LiveConfigSettingKeys.LIVE_VS_HDR_GUILD_WEBP.value)) {
            "https://cdn.example/obj/live-android/hdr_guide_4.webp"
        } else LiveConfigSettingKeys.LIVE_VS_HDR_GUILD_WEBP.value
    }
    private val successWebpUrlLazy = lazy {
        if (StringUtils.isEmpty(LiveConfigSettingKeys.LIVE_VS_HDR_SUCCESS_WEBP.value)) {
            "https://cdn.example/obj/live-android/hdr_success_4.webp"
        } else LiveConfigSettingKeys.LIVE_VS_HDR_SUCCESS_WEBP.value
    }

    /**
     * Built on first use and reused for every later guide. The callback reads the fields at the
     * moment it runs, so it sees the current flags rather than their values when the controller
     * was built.
     */
    private val guildControllerLazy = lazy {
        createController(getGuildWebpUrl()) {
            guildImageView?.isVisible = false
            if (!waitingSwitchSuccess) {
                getVsProgressService()?.resume()
            }
            getPlayerContext()?.isHDRGuideVideoShow?.value = false
            if (castScreenSwitch) {
                dataCenter.put("cmd_video_cast_screen_real_switch_hdr", true)
            }
            if (waitingSwitchSuccess) {
                dataCenter.put("cmd_video_switch_resolution_show_success", true)
            }
        }
    }

    /**
     * Hides both the image and the content view, which ends the HDR overlay.
     */
    private val successControllerLazy = lazy {
        createController(getSuccessWebpUrl()) {
            guildImageView?.isVisible = false
            contentView.isVisible = false
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.garvinia_layout_vs_hdr
    }

    /**
     * Prefetching fills the disk cache so both animations start without a network wait. It also
     * resolves both lazy URLs early.
     */
    override fun onInit(vararg args: Any?) {
        //预加载
        val guildRequest = ImageRequest.fromUri(getGuildWebpUrl())
        val successRequest = ImageRequest.fromUri(getSuccessWebpUrl())
        Fresco.getImagePipeline().prefetchToDiskCache(guildRequest, null)
        Fresco.getImagePipeline().prefetchToDiskCache(successRequest, null)
    }

    override fun onBind(vararg args: Any?) {
        guildImageView = contentView.findViewById(R.id.first_guild)
        // The overlay stays hidden until showHdrGuide makes it visible.
        contentView.isVisible = false
        dataCenter?.observe("data_target_resolution", this)
        dataCenter?.observe("cmd_switch_resolution_success", this)
        dataCenter?.observe("cmd_video_cast_screen_switch_resolution", this)
        dataCenter?.observe("cmd_video_cast_screen_switch_resolution_succeess", this)
        dataCenter?.observe("cmd_video_switch_resolution_success_wait", this)
        // Hides the overlay when cast mode turns on during a cast-screen HDR switch. The
        // disposable is kept so onReleaseData can end the subscription.
        CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode?.asObservable()?.subscribe {
            if (it) {
                if (castScreenSwitch) {
                    contentView.isVisible = false
                }
            }
        }.also {
            visibilityDisposable = it
        }
    }

    override fun onReleaseData() {
        dataCenter?.removeObserver(this)
        // The field stays null when the view model lookup yields nothing, so it is checked before
        // disposing.
        if (visibilityDisposable != null && !visibilityDisposable!!.isDisposed) {
            visibilityDisposable!!.dispose()
        }
    }

    override fun onClick(v: View) {}

    override fun onChanged(event: KVData?) {
        when (event?.key) {
            "data_target_resolution" -> {
                event?.getData<String?>()?.let {
                    LogUtils.debug("VSHDRWidget", "target resolution:$it")
                    // An HDR target starts the guide. Any other value is saved as the last
                    // selected resolution, so this branch never stores an HDR value.
                    if (AudienceResolution.isHdrResolution(it)) {
                        showHdrGuide(false)
                    } else {
                        LiveSettingKeys2.LIVE_VS_LAST_SELECTED_RESOLUTION.value = it
                    }
                }
            }
            "cmd_switch_resolution_success" -> {
                event?.getData<String?>()?.let {
                    LogUtils.debug("VSHDRWidget", "target resolution:$it")
                    if (AudienceResolution.isHdrResolution(it)) {
                        playSwitchHdrSuccess()
                    }
                }
            }
            "cmd_video_switch_resolution_success_wait" -> {
                //待播放器切换成功
                waitingSwitchSuccess = true
            }
            "cmd_video_cast_screen_switch_resolution" -> {
                event?.getData<String?>()?.let {
                    if (AudienceResolution.isHdrResolution(it)) {
                        showHdrGuide(true)
                    } else {
                        LiveSettingKeys2.LIVE_VS_LAST_SELECTED_RESOLUTION.value = it
                    }
                }
            }
            "cmd_video_cast_screen_switch_resolution_succeess" -> {
                event?.getData<String?>()?.let {
                    LogUtils.debug("VSHDRWidget", "target resolution:$it")
                    if (AudienceResolution.isHdrResolution(it)) {
                        playSwitchHdrSuccess()
                    }
                }
            }
        }
    }

    /**
     * Both the normal and the cast-screen success keys end here. The first-open flag is read
     * before it is cleared, so the first success is tracked with "1" and later ones with "0".
     * Duration is measured from the time set in showHdrGuide; for example, a start at 1000 ms and
     * a success at 3500 ms report "2500".
     */
    private fun playSwitchHdrSuccess() {
        LogUtils.debug("VSHDRWidget", "playSwitchHDRSuccess")
        guildImageView?.isVisible = true
        guildImageView?.controller = successControllerLazy.value
        //点亮埋点
        val isFirst = LiveSettingKeys2.VS_FIRST_OPEN_HDR.value == true
        EventTracker.of(dataCenter).track("screen_clarity_hdr_open_success", hashMapOf("is_first_open" to if (isFirst) "1" else "0"))
        EventTracker.of(dataCenter).track("screen_clarity_hdr_open_time_consum", hashMapOf("is_first_open" to if (isFirst) "1" else "0",
                "duration" to (System.currentTimeMillis() - hdrSwitchStartTime).toString()))
        // The guide keeps playing on each HDR switch until one success has been seen here.
        LiveSettingKeys2.VS_FIRST_OPEN_HDR.setValue(false)
    }

    /**
     * The flags are reset before the guide starts because the guide's completion callback reads
     * them.
     */
    private fun showHdrGuide(immediate: Boolean) {
        castScreenSwitch = immediate
        waitingSwitchSuccess = false
        hdrSwitchStartTime = System.currentTimeMillis()
        contentView.isVisible = true
        guildImageView?.isVisible = false
        if (LiveSettingKeys2.VS_FIRST_OPEN_HDR.value) {
            playFirstGuide()
        } else if (immediate) {
            // With no guide to wait for, the cast-screen path requests the real switch at once,
            // while the normal path posts nothing here.
            dataCenter.put("cmd_video_cast_screen_real_switch_hdr", true)
        }
    }

    private fun playFirstGuide() {
        LogUtils.debug("VSHDRWidget", "playFirstGuide")
        // Marks the guide as showing and pauses progress. The guide callback clears the mark and,
        // unless waitingSwitchSuccess is set, resumes progress.
        getPlayerContext()?.isHDRGuideVideoShow?.value = true
        getVsProgressService()?.pause()
        guildImageView?.isVisible = true
        guildImageView?.controller = guildControllerLazy.value
    }

    fun getGuildWebpUrl(): String = guildWebpUrlLazy.value

    fun getSuccessWebpUrl(): String = successWebpUrlLazy.value

    /**
     * Both lookups are keyed by dataCenter, and callers skip null results with safe calls.
     */
    fun getVsProgressService(): IVSProgressService? = ServiceLocator.getService<IVSPlayerService>(
            IVSPlayerService::class.java)?.provideVSProgressService(dataCenter)

    fun getPlayerContext(): VsPlayerContext? = VsPlayerContext.findByCenter(dataCenter)


    companion object {
        // Animations auto-play as soon as the controller is attached. completedRun is handed to
        // ImageLoadListener as the controller listener.
        private fun createController(url: String, completedRun: () -> Unit): AbstractDraweeController<*, *> {
            val draweeControllerBuilder = Fresco.newDraweeControllerBuilder().setUri(url)
            draweeControllerBuilder.setAutoPlayAnimations(true)
            draweeControllerBuilder.setControllerListener(ImageLoadListener(completedRun))
            return draweeControllerBuilder.build()
        }
    }
}
