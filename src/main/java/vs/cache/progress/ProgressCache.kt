/*
 * Keeps each video's playback position in a private SharedPreferences file, stored as Gson JSON of
 * LocalProgress(duration, save time) under the video id as a string key. Reads fall back to
 * LocalProgress(0, 0) when no record exists or the stored record cannot be parsed. The ping and
 * leave calls send a position to ProgressApi with optional pno/vcode parameters, and their results
 * are only logged. getWatchedDuration maps the server's answer to the first item's watch duration.
 */
package vs.cache.progress

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import app.core.AppHolder
import app.logging.LogUtils
import app.network.api.NetworkManager
import app.live.config2.LocalProgress
import com.bytedance.android.livesdk.chatroom.vs.cache.historyprogress.ProgressApi
import com.google.gson.Gson
import org.json.JSONException
import io.reactivex.Observable
import java.util.HashMap

object ProgressCache {
    @JvmStatic
    fun getProgress(videoId: Long): Long {
        // Gives 0 for an unknown video or an unreadable record, because readProgressRecord falls
        // back to LocalProgress(0, 0).
        return readProgressRecord(videoId).duration
    }

    @JvmStatic
    fun readProgressRecord(videoId: Long): LocalProgress {
        return try {
            val prefs = getPrefs()
            val json = prefs.getString(videoId.toString(), "")
            val progress = Gson().fromJson<LocalProgress>(json, LocalProgress::class.java)
            progress ?: LocalProgress(0, 0)
        } catch (e: Exception) {
            LocalProgress(0, 0)
        }
    }

    @JvmStatic
    fun getPrefs(): SharedPreferences {
        return AppHolder.application.getSharedPreferences("live_vs_sp_play_progress_cache", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun saveProgress(videoId: Long, duration: Long) {
        val prefs = getPrefs()
        val editor = prefs.edit()
        try {
            // Overwrites any earlier record for this id and stamps it with the current wall-clock
            // milliseconds.
            editor.putString(videoId.toString(), Gson().toJson(LocalProgress(duration, System.currentTimeMillis())))
        } catch (e: JSONException) {
            LogUtils.error("VSVideoProgressUtil", "save local progress failed $e")
        }
        // apply commits asynchronously, but later reads in this process already see the new value.
        editor.apply()
    }

    @JvmStatic
    @SuppressLint("CheckResult")
    fun reportProgress(videoId: Long, duration: Long, pno: Int?, vcode: Int?) {
        val params: HashMap<String, String> = HashMap<String, String>()
        // pno and vcode become query parameters only when they are non-null.
        pno?.also {
            params["pno"] = it.toString()
        }
        vcode?.also {
            params["vcode"] = it.toString()
        }
        // Integer division drops the remainder, so 90500 becomes 90. If getService returns null,
        // nothing is sent.
        NetworkManager.getInstance().getService(ProgressApi::class.java).ping(videoId, duration / 1000, params)?.subscribe({
            LogUtils.debug("VSVideoProgressUtil", "save success")
        }, {
            LogUtils.errorThrowable("VSVideoProgressUtil", it)
        })
    }

    /**
     * Reports where the episode was left, with the same query as reportProgress: the position in
     * whole seconds, and pno/vcode only when given.
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun leave(videoId: Long, duration: Long, pno: Int?, vcode: Int?) {
        val params: HashMap<String, String> = HashMap<String, String>()
        pno?.also {
            params["pno"] = it.toString()
        }
        vcode?.also {
            params["vcode"] = it.toString()
        }
        // Sends the same parameters as reportProgress, to the leave endpoint instead of ping.
        NetworkManager.getInstance().getService(ProgressApi::class.java).leave(videoId, duration / 1000, params)?.subscribe({
            LogUtils.debug("VSVideoProgressUtil", "leave success")
        }, {
            LogUtils.errorThrowable("VSVideoProgressUtil", it)
        })
    }

    /**
     * The server's record of how far the user watched the episode (its user statistics'
     * watch_duration, as the server gives it), 0 when the answer has none.
     */
    @JvmStatic
    fun getWatchedDuration(videoId: Long): Observable<Long>? =
        NetworkManager.getInstance().getService(ProgressApi::class.java).getProgress(videoId)
            .map { response -> response.data?.firstOrNull()?.userStatistics?.watchDuration ?: 0L }

}
