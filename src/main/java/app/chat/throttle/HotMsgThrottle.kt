/*
 * Decides whether a batch of quick-comment messages may be shown, and records each showing in
 * counters checked against limits from HotMessageConfig: per text, per object, per time window and
 * per day. accept runs the checks, and handle then updates the counters, reusing the time that
 * accept stored, so handle must follow accept. The daily count is saved to shared preferences
 * together with a day number and a hash of the user, and init restores it only when both match.
 * Every method first asks PatchProxy and returns its result when that result is supported.
 */
package app.chat.throttle

import app.common.util.ScreenUtils2
import app.core.ServiceLocator
import app.live.config2.QuickCommentConfig
import app.live.quickcomment.MessageBatch
import app.live.quickcomment.QuickCommentController
import app.live.quickcomment.config.HotMessageConfig
import app.live.prefs.SharedPrefHelper
import com.bytedance.common.utility.DigestUtils
import com.bytedance.android.live.user.IUserService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HotMsgThrottle : QuickCommentController.QuickCommentHandler {

    /**
     * Starts at 0, so the first interval check in accept sees a gap far larger than any interval,
     * resets recentCount and allows the batch.
     */
    var lastShownTime: Long = 0
    var lastCheckTime: Long = 0
    /**
     * Counts showings since accept last found the interval window expired, and is compared with
     * config.intervalCount.
     */
    var recentCount = 0
    /**
     * Counts showings made through this object and is compared with config.diffMax in
     * underHourlyLimit.
     */
    var showCount = 0
    /**
     * Restored in init from the stored value, then raised by handle and written back each time.
     */
    var dailyCount: Int
    val config: QuickCommentConfig
    /**
     * Maps message text to how many times it was shown, and is checked against config.sameMax.
     */
    val contentCounts: MutableMap<String, Int>

    val prefKey: String = "live_hot_msg_show_number"
    /**
     * An MD5 hex of the logged-in user's signature, or empty when no user is logged in or the
     * signature is null.
     */
    val userHash: String

    override fun canHandle(): Boolean {
        val patchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            71292
        )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else {
            // Returns true once either limit is reached; for example, showCount 5 with diffMax 5
            // makes underHourlyLimit false, so the result is true.
            !underHourlyLimit() || !underDailyLimit()
        }
    }

    override fun accept(batch: MessageBatch): Boolean {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any>(batch),
                this,
                changeQuickRedirect,
                false,
                71290
            )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        // Only the first message's text is counted, so every message in the batch shares one
        // content check.
        val content = batch.messages[0].content
        val underContentLimit: Boolean
        val patchProxyResult1 =
            PatchProxy.proxy(
                arrayOf<Any>(content),
                this,
                changeQuickRedirect,
                false,
                71285
            )
        if (patchProxyResult1.isSupported) {
            underContentLimit = patchProxyResult1.result as Boolean
        } else {
            // Unseen text counts as 0; with sameMax 2, text already shown twice gives 2 < 2, which
            // is false, so the batch is rejected.
            underContentLimit = (contentCounts[content] ?: 0) < config.sameMax
        }
        if (underContentLimit && underHourlyLimit()) {
            val intervalAllowed: Boolean
            val patchProxyResult2 =
                PatchProxy.proxy(
                    arrayOfNulls<Any>(0),
                    this,
                    changeQuickRedirect,
                    false,
                    71289
                )
            if (patchProxyResult2.isSupported) {
                intervalAllowed = patchProxyResult2.result as Boolean
            } else {
                // Records the check time; handle() copies it into lastShownTime, so accept must
                // run before handle.
                lastCheckTime = System.currentTimeMillis()
                // With intervalSecond 10, a gap of 12,000 ms beats 10,000, so the window restarts.
                // A gap of exactly 10,000 ms does not, and then recentCount must stay below
                // intervalCount.
                intervalAllowed = if (lastCheckTime - lastShownTime > (config.intervalSecond * 1000).toLong()) {
                    recentCount = 0
                    true
                } else {
                    recentCount < config.intervalCount
                }
            }
            // The daily limit is checked last, after the content, per-object and interval checks
            // have all passed.
            if (intervalAllowed && underDailyLimit()) {
                return true
            }
        }
        return false
    }

    override fun handle(batch: MessageBatch) {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any>(batch),
                this,
                changeQuickRedirect,
                false,
                71286
            )
        if (!patchProxyResult.isSupported) {
            val content = batch.messages[0].content
            // Uses the time from the last accept rather than now, so handle assumes accept has
            // just run.
            lastShownTime = lastCheckTime
            recentCount++
            contentCounts[content] = (contentCounts[content] ?: 0) + 1
            showCount++
            dailyCount++
            // 存储格式：时间段 + "+" + 用户哈希 + "+" + 展示次数
            SharedPrefHelper.from(ScreenUtils2.getContext()).putString(
                prefKey,
                "" + (System.currentTimeMillis()/ (1000 * 60 * 60 * 24)) + "+" + userHash + "+" + dailyCount
            )
        }
    }

    fun underHourlyLimit(): Boolean {
        val patchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            71287
        )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else {
            showCount < config.diffMax
        }
    }

    fun underDailyLimit(): Boolean {
        val patchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            71288
        )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else {
            dailyCount < config.totalCount
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        config = HotMessageConfig.config
        contentCounts = LinkedHashMap()
        var hashResult = ""

        PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 71291).run {
            if (isSupported) {
                hashResult = result as String
            } else if (ServiceLocator.getService(IUserService::class.java).user().isLogin) {
                // Signs the current user id, and the signature is hashed below to tell users apart
                // in the stored value.
                val secUid = ServiceLocator.getService(IUserService::class.java).user()
                    .signature(ServiceLocator.getService(IUserService::class.java).user().currentUserId)
                hashResult = if (secUid != null) DigestUtils.md5Hex(secUid.toByteArray()) else ""
            }
        }

        userHash = hashResult

        var dailyCountResult = 0
        // The period is milliseconds divided by 86,400,000; for example 172,800,000 ms gives "2".
        val currentMin = (System.currentTimeMillis() / (1000 * 60 * 60 * 24)).toString()
        val dailyCountStr = SharedPrefHelper.from(ScreenUtils2.getContext())
            .getString(prefKey, "")
        // The stored value is written by handle() as period+hash+count.
        if (dailyCountStr != "") {
            val split = dailyCountStr.split("+", limit = 3)
            // All three parts must match; a value from another day or another user leaves the
            // count at 0.
            if (split.size == 3 && split[0] == currentMin && split[1] == userHash) {
                dailyCountResult = split[2].toInt()
            }
        }
        dailyCount = dailyCountResult
    }

}
