/*
 * Turns mask data from player info callbacks into drawing work for the danmaku layer, and switches
 * engine int option 499 on or off to follow play, pause and end. onBind registers the player
 * listener and onUnbind removes it, so callbacks reach the presenter only while a view is bound.
 * Each mask string is handed to maskInfoCommon, which caches the screen size and danmaku rect and
 * then either posts a MaskDrawTask for an empty string or starts a PathRenderer through
 * drawPathInfo. The view's drawMaskPaths method receives the resulting paths.
 */
package app.danmaku.vs.ui

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.Rect
import android.os.Build

import com.bytedance.common.utility.Logger
import com.ss.android.videoshop.context.VideoContext

import app.accessibility.widget.WindowUtils
import app.common.util.postToMainThread
import app.common.util.runWithWeakRef
import app.live.room.VsPlayerContext
import app.live.room.presenter.BasePresenter
import app.live.banner.LiveWidgetHost
import app.prefs.LiveSettingKeys2
import app.ui.util.DisplayUtils
import app.video.model.VideoSource
import app.player.listener.CompositePlayerListener
import app.player.listener.SettingItem2

import org.xml.sax.Attributes
import org.xml.sax.SAXException
import org.xml.sax.helpers.DefaultHandler

import javax.xml.parsers.SAXParser

import java.util.LinkedHashMap

class DanmakuMaskRenderer : BasePresenter<DanmakuMaskRenderer.MaskView>() {

    private var danmakuRect: Rect? = null
    val matrix = Matrix()
    private var supportMask = false
    var saxParser: SAXParser? = null
    var svgHandler: SvgPathHandler? = null
    val paths: List<Path> = emptyList()
    /**
     * Guards drawPathInfo so that only one PathRenderer is started; while it stays true, later
     * mask strings are dropped rather than queued.
     */
    @Volatile
    var svgLoading = false
    private var videoContext: VideoContext? = null
    private var svgData = ""
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Read once when the presenter is built, so changing the setting later does not affect an
     * existing instance.
     */
    private val logEnabled = LiveSettingKeys2.DANMAKU_DEBUG_ENABLED.getValue()

    override fun onBind(view: MaskView?) {
        super.onBind(view)
        logMessage("Barrage_Mask", "init : video support mask = ${view != null && view.supportsMask()}")
        if (view?.supportsMask() == true) {
            // Falls back to false when no player context is found or its vertical flag has no
            // value.
            supportMask = VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideo?.value ?: false
            videoContext = VideoContext.getVideoContext(view.context)?.apply {
                registerVideoPlayListener(playerListener)
            }
            updateEngineOption(view.isPlaying())
        }
    }

    private fun updateEngineOption(play: Boolean) {
        if (view?.supportsMask() != true) return
        val engine = videoContext?.getVideoEngine()
        // Writes the option only when it differs from the target, for example play=true with the
        // option already at 1 returns here; a null engine falls through and the safe call below
        // then does nothing.
        if (engine != null && engine.getIntOption(499) == if (play) 1 else 0) {
            return
        }
        logMessage("update_engine_option", "update engine option value = ${if (play) 1 else 0}  engine is null : ${videoContext?.getVideoEngine() == null}")
        videoContext?.getVideoEngine()?.setIntOption(
            499, if (play) 1 else 0
        )
    }

    override fun onUnbind() {
        // Unregisters before super.onUnbind so no callback runs while the view is being detached.
        videoContext?.unregisterVideoPlayListener(playerListener)
        super.onUnbind()
        // Cleared so the next bind reads a fresh layout rect in maskInfoCommon.
        danmakuRect = null
    }

    private val playerListener = object : CompositePlayerListener.EmptyPlayerListener() {
        override fun onPlayerPlay(
            controller: SettingItem2,
            videoSource: VideoSource,
        ) {
            // Re-checks the view's own play state instead of assuming true, so a view that reports
            // not playing still gets 0.
            updateEngineOption(view?.isPlaying() == true)
        }

        override fun onPlayerPause(
            controller: SettingItem2,
            videoSource: VideoSource,
        ) {
            updateEngineOption(false)
        }

        override fun onPlayerEnd(
            controller: SettingItem2,
            videoSource: VideoSource,
        ) {
            updateEngineOption(false)
        }

        override fun onPlayerInfo(
            controller: SettingItem2,
            videoSource: VideoSource,
            type: Int,
            mediaType: String?,
        ) {
            // Info without a string is ignored, and only non-null strings are logged and
            // forwarded.
            if (mediaType != null) {
                logMessage(
                    "barrage_mask",
                    "on maskInfo code = 0, pts = $type, info = $mediaType"
                )
                maskInfoCommon(type, mediaType)
            }
        }
    }

    private fun maskInfoCommon(type: Int, mediaType: String) {
        if (view?.isPlaying() == true && view?.supportsMask() == true) {
            svgData = mediaType
            // Screen size is fetched once and then reused; it is only fetched again while either
            // value is still 0.
            if (viewWidth == 0 || viewHeight == 0) {
                viewWidth = DisplayUtils.getScreenWidth(WindowUtils.getActivity(view?.context))
                viewHeight = DisplayUtils.getScreenHeight(WindowUtils.getActivity(view?.context))
            }
            // Re-queried while missing or empty, for example a zero-width rect from a layout that
            // has not run yet.
            if (danmakuRect == null || danmakuRect?.isEmpty == true) {
                danmakuRect = view?.getDanmakuLayoutRect()
            }
            if (svgData.isEmpty()) {
                postToMainThread(action = MaskDrawTask(this, type))
            } else {
                drawPathInfo(svgData, type)
            }
        }
    }

    private fun drawPathInfo(path: String, type: Int) {
        // Returns without drawing when the video texture rect or the danmaku rect is not
        // available.
        val videoRect = videoContext?.getMediaLayout()?.textureRealRectF ?: return
        val danmakuRect = danmakuRect ?: return
        if (!svgLoading && viewWidth > 0 && viewHeight > 0) {
            svgLoading = true
            runWithWeakRef(PathRenderer(this, videoRect, danmakuRect, path, supportMask, type, false))
        }
    }

    /**
     * Collects the svg width and height and the path "d" attribute. If several path elements
     * appear, each later "d" overwrites the earlier one, so only the last is kept.
     */
    class SvgPathHandler : DefaultHandler() {

        private val attrs = LinkedHashMap<String, String>()

        fun getAttributes(): Map<String, String> = attrs

        @Throws(SAXException::class)
        override fun startDocument() {
            // Cleared at every document start so one handler can be reused across parses without
            // stale values.
            attrs.clear()
            super.startDocument()
        }

        @Throws(SAXException::class)
        override fun startElement(
            uri: String?, localName: String?, qName: String?, attributes: Attributes?,
        ) {
            if (attributes != null && localName != null) {
                when (localName) {
                    "svg" -> {
                        attrs["width"] = attributes.getValue("width")
                        attrs["height"] = attributes.getValue("height")
                    }
                    "path" -> {
                        attrs["d"] = attributes.getValue("d")
                    }
                }
            }
            super.startElement(uri, localName, qName, attributes)
        }
    }

    fun logMessage(tag: String, msg: String) {
        // Calls Logger.d only when the debug setting was on at construction.
        if(logEnabled == true) {
            Logger.d(tag, msg)
        }
    }

    /**
     * Implemented by the host widget, which reports play and mask support and draws the paths it
     * is given.
     */
    interface MaskView : LiveWidgetHost {
        fun drawMaskPaths(path: List<Path>, type: Int, animation: Boolean)
        fun isPlaying(): Boolean
        fun supportsMask(): Boolean
        fun getDanmakuLayoutRect(): Rect
    }

    // Drops everything that follows the closing svg tag
    fun trimAfterSvgEnd(input: String): String =
        input.replaceAfter("</svg>", "")

    /**
     * True only for API level 28 exactly, not for later releases.
     */
    fun isAndroidP(): Boolean =
        Build.VERSION.SDK_INT == 28

    /**
     * Wraps the single path in a one-element list, and does nothing when no view is bound.
     */
    fun drawPath(path: Path, type: Int, flag: Boolean) {
        view?.drawMaskPaths(listOf(path), type, flag)
    }
}
