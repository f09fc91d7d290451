/*
 * Shows a voice room's theme on two background image views and an avatar effect view, and sends
 * analytics about it. loadTheme passes the theme to showTheme, which draws either a static image
 * or a static image under an animated one, and then to loadThemeWithoutBackground, which sets the
 * avatar effect, closes the previous theme's duration report and makes the theme current.
 * loadState records which mode showTheme picked, so refreshTheme can later switch between static
 * and animated. preloadTheme, themeStartTime, themeSource and pageStartTime track which theme is
 * being timed and for which scene, and the report methods read them to build the show, duration
 * and select-duration events.
 */
package live.audio.theme

import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import app.common.util.ImageLoader
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.core.ServiceManager
import app.live.config2.AudioBackground
import app.live.sdk.core.broadcast.model2.panel.PlayerPanelHost
import app.live.model3.VoiceLiveTheme
import app.live.stats.EventTracker
import app.logging.LogUtils
import app.pk.model.dto.SytatoRoomChecker
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.service.IPerformanceManager
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import java.util.LinkedHashMap
import live.search.params.EventParams

/**
 * isAnchor is passed to the static-background decision and the load reports, and the audience-only
 * reports in preloadTheme and loadThemeWithoutBackground run only when it is false.
 */
class ThemeViewController(
    val isAnchor: Boolean,
    val staticBg: HSImageView,
    val animatedBg: HSImageView,
    val avatarEffect: HSImageView
) {

    /**
     * Set only at the end of loadThemeWithoutBackground. It is the theme refreshTheme redraws and
     * the one reported for scene 2.
     */
    var currentTheme: VoiceLiveTheme? = null
    /**
     * Set only by preloadTheme and never drawn here. It is read only by the reports for the KTV
     * scene.
     */
    var pendingTheme: VoiceLiveTheme? = null
    /**
     * An elapsedRealtime stamp for the start of the theme being timed. A value of 0 means no
     * timing has started, which stops the duration report from being sent and makes durations "0".
     */
    var themeStartTime: Long = 0L
    var pageStartTime: Long = 0L
    var themeSource: Int = 0 // 0 初始祯  1 KTV 2 直播秀场
    var loadState = 0 // 0未开始 1静态 2动态 3仅静态图

    /**
     * The three returns leave only two cases that redraw. If loadState is 2 and force is true, the
     * theme drops to static. If loadState is 1 and force is false, the theme goes up to animated.
     * A static-only theme (3), or a state that has not loaded yet, is never redrawn here.
     */
    fun refreshTheme(force: Boolean) {
        if (loadState < 1 || loadState == 3) {
            return
        }
        if (force && loadState == 1) {
            return
        }
        if (!force && loadState == 2) {
            return
        }
        showTheme(currentTheme ?: AudioBackground.getLocalDefaultTheme(), force)
    }

    /**
     * Only records the theme and restarts the timer. Nothing is drawn. For the audience, the
     * previous theme's duration is closed first, using the old themeSource, before themeSource
     * becomes 1.
     */
    fun preloadTheme(theme: VoiceLiveTheme?) {
        if (theme == null) {
            return
        }
        if (!isAnchor) {
            if (themeStartTime > 0L) {
                reportThemeDuration(false)
            }
            reportThemeShow(theme, 1)
            themeSource = 1
        }
        themeStartTime = SystemClock.elapsedRealtime()
        pendingTheme = theme
    }

    fun loadTheme(theme: VoiceLiveTheme?, showLog: Boolean) {
        val curTheme = theme ?: AudioBackground.getLocalDefaultTheme()
        // A true value makes showTheme load only the static image for an animated theme.
        val force = AudioBackground.shouldUseStaticBackground(isAnchor)
        LogUtils.info("VoiceLiveTheme", "VoiceLiveThemeViewController load $theme useStatic=$force")
        showTheme(curTheme, force)
        loadThemeWithoutBackground(curTheme, showLog)
    }

    /**
     * The theme's avatar effect and show/duration reports, without the background: used when a
     * banner already shows the room's background image.
     */
    fun loadThemeWithoutBackground(theme: VoiceLiveTheme?, showLog: Boolean) {
        val curTheme = theme ?: AudioBackground.getLocalDefaultTheme()
        loadAvatarEffect(curTheme)

        // reportThemeDuration runs before themeSource and currentTheme change, so it reports the
        // previous theme. That is pendingTheme if the last source was KTV and the old currentTheme
        // otherwise. Swapping these steps would report the new theme.
        if (!isAnchor) {
            if (themeStartTime > 0L) {
                reportThemeDuration(false)
            }
            if (showLog) {
                reportThemeShow(curTheme, 2)
            }
            themeSource = 2
        }
        // With showLog false the timer keeps running from its earlier start, so the next duration
        // report also covers this theme.
        if (showLog) {
            themeStartTime = SystemClock.elapsedRealtime()
        }
        currentTheme = curTheme
    }

    /** The avatar effect of the theme: its effect image, or the configured webp for a static theme. */
    fun loadAvatarEffect(curTheme: VoiceLiveTheme) {
        // buildRequests gives a list of requests, and Fresco shows the first one that loads.
        // Themes that are static or that have no valid effect image fall back to a single URI
        // taken from settings.
        val animatedParams = Fresco.newDraweeControllerBuilder()
            .apply {
                if (!curTheme.isStatic() &&
                    VoiceLiveTheme.isValidImage(curTheme.avatarEffectImage)
                ) {
                    setFirstAvailableImageRequests(
                        ImageLoader.buildRequests(curTheme.avatarEffectImage, null, null)
                    )
                } else {
                    setUri(LiveSettingKeys.LIVE_AUDIO_LIVE_WEBP.value)
                }
                setAutoPlayAnimations(true)
            }
            .build()
        avatarEffect.controller = animatedParams
        avatarEffect.setVisibilityVisible()
    }

    fun showTheme(curTheme: VoiceLiveTheme, force: Boolean) {
        // Any earlier animated-background performance module is stopped first. Only the animated
        // branch below starts it again.
        updatePerformanceMonitor(false)
        if (curTheme.isStatic()) {
            when (curTheme.isLocal()) {
                true -> ImageLoader.setLocalImage(staticBg, curTheme.localPath)
                else -> ImageLoader.displayModelWithPlaceholder(
                    staticBg,
                    curTheme.staticImage,
                    R.drawable.garvinia_bg_audio_live_new_placeholder
                )
            }
            // ColorDrawable takes ARGB, so this places a half-transparent black layer over the
            // static theme image. The layer is removed again in the other branch.
            staticBg.hierarchy.setOverlayImage(ColorDrawable(0x80000000.toInt()))
            animatedBg.controller = null
            animatedBg.setVisibilityGone()
            // State 3 makes refreshTheme ignore this view from now on.
            loadState = 3
        } else {
            staticBg.hierarchy.setOverlayImage(null)
            if (force) {
                // 静态图
                val start = System.currentTimeMillis()
                staticBg.controller = Fresco.newDraweeControllerBuilder()
                    .setFirstAvailableImageRequests(
                        ImageLoader.buildRequests(
                            curTheme.staticImage, null, null
                        )
                    )
                    .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                        override fun onFailure(id: String?, throwable: Throwable?) {
                            val end = System.currentTimeMillis()
                            ThemeLoadReporter.reportStaticLoadFailed(
                                isAnchor,
                                curTheme,
                                throwable,
                                end - start
                            )
                        }

                        override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
                            val end = System.currentTimeMillis()
                            ThemeLoadReporter.reportStaticLoaded(
                                isAnchor,
                                curTheme,
                                end - start
                            )
                        }
                    })
                    .build()
                staticBg.setVisibilityVisible()
                // animatedBg is only hidden here and keeps its controller. The static image alone
                // is shown.
                animatedBg.setVisibilityGone()
                loadState = 1
            } else {
                // 动图
                monitorAnimatedPerformance(true, curTheme)
                // The static image with its placeholder is loaded under the animated view, so
                // something is visible while the animated image loads or if it fails.
                ImageLoader.displayModelWithPlaceholder(
                    staticBg,
                    curTheme.staticImage,
                    R.drawable.garvinia_bg_audio_live_new_placeholder
                )
                val start = System.currentTimeMillis()
                animatedBg.controller = Fresco.newDraweeControllerBuilder()
                    .setFirstAvailableImageRequests(
                        ImageLoader.buildRequests(curTheme.animatedImage, null, null)
                    )
                    .setAutoPlayAnimations(true)
                    .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                        override fun onFailure(id: String?, throwable: Throwable?) {
                            val end = System.currentTimeMillis()
                            ThemeLoadReporter.reportAnimatedLoadFailed(
                                isAnchor,
                                curTheme,
                                throwable,
                                end - start
                            )
                        }

                        override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
                            val end = System.currentTimeMillis()
                            ThemeLoadReporter.reportAnimatedLoaded(
                                isAnchor,
                                curTheme,
                                end - start
                            )
                        }
                    })
                    .build()
                animatedBg.setVisibilityVisible()
                loadState = 2
            }
        }
    }

    fun reportThemeSelectDuration(sceneType: Int) {
        // Scene 1 reads the preloaded KTV theme and any other value reads currentTheme. Scenes
        // other than 1 and 2 send no function_type.
        val theme = if (sceneType == 1) pendingTheme else currentTheme
        if (theme == null) {
            return
        }
        val map = LinkedHashMap<String, String>()
        map["template_id"] = theme.id.toString()
        map["pic_uri"] = theme.uri
        // Measured from the last recordPageStart. If recordPageStart was never called, "0" is
        // sent.
        map["duration"] =
            if (pageStartTime > 0) (SystemClock.elapsedRealtime() - pageStartTime).toString() else "0"
        if (sceneType == 1) {
            map["function_type"] = "ktv"
        } else if (sceneType == 2) {
            // The scene-2 label is "live" when the player panel is enabled, otherwise "radio". It
            // becomes "party" when the current room is linkable. The same choice is repeated in
            // reportThemeDuration and reportThemeShow.
            if (PlayerPanelHost.DEFAULT.enabled) {
                map["function_type"] = "live"
            } else {
                map["function_type"] = "radio"
                if (SytatoRoomChecker.isRoomLinkable((ServiceManager.getService(IRoomService::class.java) as IRoomService).currentRoom)) {
                    map["function_type"] = "party"
                }
            }

        }
        EventTracker.getInstance()
            .sendLog("livesdk_anchor_theme_select_duration", map, Room::class.java, EventParams::class.java)
    }

    fun updatePerformanceMonitor(isStart: Boolean) {
        monitorAnimatedPerformance(isStart, null)
    }

    /**
     * On start, the theme id comes from the argument or else from currentTheme. If both are null,
     * the module starts with null params. On stop, the theme is ignored.
     */
    fun monitorAnimatedPerformance(isStart: Boolean, theme: VoiceLiveTheme?) {
        if (isStart) {
            var curTheme = theme
            if (curTheme == null) {
                curTheme = currentTheme
            }
            val params = if (curTheme == null) {
                null
            } else {
                mapOf("theme_id" to curTheme.id.toString())
            }
            ServiceManager.getService(IPerformanceManager::class.java).onModuleStart(
                "audio_animated_bg", params
            )
        } else {
            ServiceManager.getService(IPerformanceManager::class.java).onModuleStop(
                "audio_animated_bg"
            )
        }
    }

    /**
     * end true means the user left ("leave"), and false means the theme was replaced ("anchor").
     * The theme and label follow themeSource, so it must still hold the scene of the theme being
     * closed.
     */
    fun reportThemeDuration(end: Boolean) {
        val theme = if (themeSource == 1) pendingTheme else currentTheme
        if (theme == null) {
            return
        }
        val map = mutableMapOf<String, String>()
        map["template_id"] = theme.id.toString()
        map["pic_uri"] = theme.uri
        if (end) {
            map["end_type"] = "leave"
        } else {
            map["end_type"] = "anchor"
        }
        if (themeSource == 1) {
            map["function_type"] = "ktv"
        } else if (themeSource == 2) {
            if (PlayerPanelHost.DEFAULT.enabled) {
                map["function_type"] = "live"
            } else {
                map["function_type"] = "radio"
                if (SytatoRoomChecker.isRoomLinkable((ServiceManager.getService(IRoomService::class.java) as IRoomService).currentRoom)) {
                    map["function_type"] = "party"
                }
            }

        }
        // Milliseconds on the monotonic clock. For example, a themeStartTime of 5000 read at 65000
        // sends "60000".
        map["duration"] =
            if (themeStartTime > 0) (SystemClock.elapsedRealtime() - themeStartTime).toString() else "0"
        EventTracker.getInstance()
            .sendLog("livesdk_live_theme_duration", map, Room::class.java, EventParams::class.java)
    }

    /**
     * Scene 1 is sent from preloadTheme and scene 2 from loadThemeWithoutBackground. No timing is
     * involved here.
     */
    fun reportThemeShow(theme: VoiceLiveTheme, sceneType: Int) {
        val map = mutableMapOf<String, String>()
        map["template_id"] = theme.id.toString()
        map["pic_uri"] = theme.uri
        if (sceneType == 1) {
            map["function_type"] = "ktv"
        } else if (sceneType == 2) {
            if (PlayerPanelHost.DEFAULT.enabled) {
                map["function_type"] = "live"
            } else {
                map["function_type"] = "radio"
                if (SytatoRoomChecker.isRoomLinkable((ServiceManager.getService(IRoomService::class.java) as IRoomService).currentRoom)) {
                    map["function_type"] = "party"
                }
            }
        }
        EventTracker.getInstance()
            .sendLog("livesdk_live_theme_show", map, Room::class.java, EventParams::class.java)
    }

    /**
     * Sets the reference point that reportThemeSelectDuration measures from.
     */
    fun recordPageStart() {
        pageStartTime = SystemClock.elapsedRealtime()
    }
}
