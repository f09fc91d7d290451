/*
 * Turns player log calls into SPM reports, each category with a fixed id and log tag, and adds a
 * snapshot of the owning client's state. Every public log method goes through reportSpm. reportSpm
 * builds either a simple report with only the base client fields, or a complex one that also
 * records render view, surface, session and calling-thread details plus any extras from the
 * caller. Settings decide whether the report is built on the calling thread or submitted to a
 * shared logger executor. The config read at construction decides, through logSwitch, whether
 * logging is on at all.
 */
package com.bytedance.android.livesdk.player

import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.annotation.Keep
import app.live.player.k3.LoggerExecutor
import app.common.util.LocalTestUtils
import app.overlay.ui.SurfaceRenderView2
import app.player.api.PlayerManager
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.config.PlayerSpmLoggerConfig
import com.bytedance.android.livesdkapi.model.PlayerConfig
import com.bytedance.android.livesdkapi.roomplayer.IPlayerLogger
import com.bytedance.android.livesdkapi.view.TextureRenderView
import com.bytedance.android.logsdk.format.Spm
import app.logging.LogUtils
import g.a.a.n.util.report
import live.room.core.LiveEventReporter

@Keep
class PlayerLogger(
    val client: LivePlayerClient,
    val monitorLogger: LiveEventReporter? = null
) : IPlayerLogger {
    /**
     * Read once when the logger is created, so later changes to the setting do not change this
     * instance's simple-log, enable or event-log flags.
     */
    private val spmConfig: PlayerSpmLoggerConfig = LiveConfigSettingKeys.PLAYER_SPM_LOGGER.value

    /**
     * Fills the fields shared by both report forms; room_player_context and activity_context are
     * added only when PlayerManager finds a player context for this client.
     */
    private fun assembleBaseReportInfo(spm: MutableMap<String, Any>) {
        spm["client_code"] = client.hashCode().toString()
        spm["client_identifier"] = client.identifier
        spm["status"] = client.getCurrentState().name
        spm["create_scene"] = client.clientScene
        spm["use_scene"] = client.useScene()
        // A missing render view or context gives an empty string instead of leaving the key out.
        spm["render_view_context"] = client.getRenderView()?.context?.simpleIdentifier() ?: ""
        PlayerManager.findPlayerContext(client)?.let { playerContext ->
            spm["room_player_context"] = playerContext.hashCode()
            spm["activity_context"] = playerContext.getContext()?.simpleIdentifier() ?: ""
        }
    }

    /**
     * Adds render-surface details for complex reports; the caller captures threadName so the
     * recorded thread is the one that logged, even when this runs on the executor.
     */
    private fun assembleExtraReportInfo(
        spm: HashMap<String, Any>,
        threadName: String
    ) {
        val playerContext = client.playerContext
        val contentReceiver = playerContext.config
        spm["render_view"] = contentReceiver?.hashCode().toString()
        // Only one branch's surface keys appear in a report: texture_view_* for texture views,
        // surface_holder and surface_view_* otherwise.
        val isTextureRenderView = contentReceiver is TextureRenderView
        if (isTextureRenderView) {
            // SurfaceRenderView2 is checked inside the texture branch, so here it counts as a kind
            // of texture view.
            spm["render_view_type"] = if (contentReceiver is SurfaceRenderView2)
                "KeepSurfaceTextureRenderView" else "TextureRenderView"
            val surface = playerContext.surface
            spm["texture_view_surface"] = surface?.hashCode() ?: ""
            spm["texture_view_surface_is_valid"] = surface?.isValid ?: false
        } else {
            spm["render_view_type"] = "SurfaceRenderView"
            val surfaceHolder = playerContext.surfaceHolder
            // With a null holder, toString on the null-safe result stores the text "null", whereas
            // the texture branch stores an empty string.
            spm["surface_holder"] = surfaceHolder?.hashCode().toString()
            spm["surface_view_surface_is_valid"] = surfaceHolder?.surface?.isValid ?: false
        }
        val ILivePlayerClient = playerContext.listener
        spm["live_player"] = ILivePlayerClient?.hashCode().toString()
        playerContext.sessionInfo.let {
            spm["enter_live_source"] = it?.data ?: ""
            spm["stream_type"] = it?.streamType?.toString() ?: ""
        }
        spm["thread"] = threadName
        spm["render_view_parent"] = contentReceiver?.selfView?.parent?.hashCode()
            ?.toString() ?: ""
        spm["render_view_visibility"] = contentReceiver?.selfView?.visibility?.toString() ?: ""
    }

    /**
     * Any exception while building or submitting the report is logged and swallowed, so logging
     * does not throw into the player; exceptions thrown later inside an executor task are not
     * caught here.
     */
    private fun reportSpm(
        spmId: String,
        msg: String?,
        logTag: String,
        extra: HashMap<String, Any>?,
        forceSimple: Boolean
    ) {
        try {
            // The complex form needs both the config and the caller to allow it; either simpleLog
            // or forceSimple alone forces the base-only report.
            if (!isSimpleLog() && !forceSimple) {
                // Joins thread name and id, e.g. "main:2".
                val threadName: String = Thread.currentThread().name + ":" + Thread.currentThread().id
                if (LiveSettingKeys.LIVE_SPMLOGGER_ASYNC_ENABLE.value) {
                    LoggerExecutor.executor
                        .submit(Runnable {
                            reportComplexSpm(spmId, msg, logTag, extra, threadName)
                        })
                } else {
                    reportComplexSpm(spmId, msg, logTag, extra, threadName)
                }
            } else {
                if (LiveSettingKeys.LIVE_SPMLOGGER_ASYNC_ENABLE.value) {
                    LoggerExecutor.executor
                        .submit(Runnable { reportSimpleSpm(spmId, msg, logTag) })
                } else {
                    reportSimpleSpm(spmId, msg, logTag)
                }
            }
        } catch (e: Exception) {
            LogUtils.errorWithThrowable("garvinia_logger", "PlayerSpmLogger buildSpm error : ", e)
        }
    }

    private fun reportSimpleSpm(spmId: String, msg: String?, logTag: String): HashMap<String, Any> {
        val spm = HashMap<String, Any>()
        assembleBaseReportInfo(spm)
        Spm.obtain(spmId).args(spm).aliasAppend(msg).report(logTag)
        return spm
    }

    private fun reportComplexSpm(
        spmId: String,
        msg: String?,
        logTag: String,
        extra: HashMap<String, Any>?,
        threadName: String
    ): HashMap<String, Any> {
        // Base fields are written first, then render details; caller extras are added afterwards
        // through addArgs.
        val spm = createHashMap().apply { assembleBaseReportInfo(this) }
        assembleExtraReportInfo(spm, threadName)
        Spm.obtain(spmId).args(spm)
            .aliasAppend(msg)
            .apply { if (!extra.isNullOrEmpty()) addArgs(extra) }
            .report(logTag)
        return spm
    }

    private fun isSimpleLog(): Boolean {
        return spmConfig.simpleLog
    }

    /**
     * Gives "SimpleName_hash", or "_0" when the receiver is null.
     */
    private fun Any?.simpleIdentifier(): String {
        return "${this?.javaClass?.simpleName ?: ""}_${this?.hashCode() ?: "0"}"
    }

    private fun viewIsVisible(view: View?): Boolean {
        if (view == null) {
            return false
        }
        return view.getLocalVisibleRect(Rect()) && view.isShown
    }

    /**
     * Returns null when SPM logging is disabled in config, so callers using null-safe calls skip
     * logging entirely.
     */
    override fun logSwitch(): IPlayerLogger? {
        return if (spmConfig.enable) this else null
    }

    override fun logAudio(msg: String, forceSimple: Boolean) {
        reportSpm("a100.b9000.a700", msg, "player_player_audio", null, forceSimple)
    }

    override fun logPlayerClientEventHub(msg: String, extra: HashMap<String, Any>?, forceSimple: Boolean) {
        reportSpm("a100.b9000.a300", msg, "player_event_hub", extra, forceSimple)
    }

    override fun logLifeCycle(msg: String, extra: HashMap<String, Any>?, forceSimple: Boolean) {
        reportSpm("a100.b9000.a200", msg, "player_lifecycle", extra, forceSimple)
    }

    override fun logPlayerView(msg: String, extra: HashMap<String, Any>?, forceSimple: Boolean) {
        reportSpm("a100.b9000.a400", msg, "player_player_view", extra, forceSimple)
    }

    override fun logPlayerWidget(msg: String, extra: HashMap<String, Any>?, forceSimple: Boolean) {
        reportSpm("a100.b9000.a500", msg, "player_player_widget", extra, forceSimple)
    }

    override fun logPlayerClient(
        msg: String,
        extra: HashMap<String, Any>?,
        forceSimple: Boolean,
        subTag: String
    ) {
        // A non-empty subTag is appended after an underscore, e.g. subTag "net" gives tag
        // "player_player_client_net"; an empty subTag keeps the base tag.
        reportSpm("a100.b9000.a600", msg, "player_player_client" + (if (subTag.isNotEmpty()) "_$subTag" else ""), extra, forceSimple)
    }

    override fun playerConfig(): PlayerConfig {
        return PlayerManager.playerConfig
    }

    override fun enableEventHubLog(): Boolean {
        return spmConfig.enableEventLog
    }

    // Insertion-ordered map in local test builds, plain map otherwise
    private fun createHashMap(): HashMap<String, Any> {
        return if (LocalTestUtils.isLocalTest2()) LinkedHashMap(36) else HashMap(36)
    }

    /**
     * Runs only in local test builds with printCallStack enabled; the stack trace comes from a new
     * Throwable and is always sent as a simple report.
     */
    override fun logCallStack(msg: String) {
        if (PlayerManager.playerConfig.printCallStack
            && LocalTestUtils.isLocalTest2()
        ) {
            logPlayerClient("$msg call stacktrace : ${Log.getStackTraceString(Throwable())}", forceSimple = true)
        }
    }
}
