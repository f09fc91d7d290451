/*
 * Keeps one bitmask, mState, in which each set bit is a reason auto-play must not run, and keeps
 * the auto-play controllers of pages keyed by a unique id. mState is loaded from the persisted
 * auto-play token at startup, and any report-page bit in it is cleared. enable and disable flip
 * the disabled bit and persist the mask without the switch-touch bit. The other mutators change
 * their bit in memory only. Every write happens under lock, and VideoControllerCleaner drops a
 * page's controller when that page is destroyed.
 */
package com.ss.android.ugc.aweme.carplay.autoplay

import app.carplay.cache.SharePrefCache
import carplay.autoplay.AutoPlaySceneCallback
import com.bytedance.common.utility.Logger
import androidx.lifecycle.DefaultLifecycleObserver as f
import androidx.lifecycle.LifecycleOwner as r_2
import java.util.concurrent.ConcurrentHashMap

object AutoPlayManager {
    @JvmField
    var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

    private val lock = Any()

    /**
     * Volatile so that unlocked readers such as canAutoPlay and isEnabled see the last value
     * written under lock.
     */
    @Volatile
    private var mState: Int = SharePrefCache.inst().autoPlayToken.cache

    // internal like its AutoPlaySceneCallback values; as a field, Java callers still reach it
    @JvmField
    internal val controllers = ConcurrentHashMap<String, AutoPlaySceneCallback>()

    init {
        // Clears a report-page bit that came from the cache, so a stored 0x81 starts as 0x01.
        if(mState and STATE_CAR_PLAY_REPORT_PAGE == STATE_CAR_PLAY_REPORT_PAGE) {
            mState = mState and STATE_CAR_PLAY_REPORT_PAGE.inv()
        }
    }

    /**
     * Looks only at the disabled bit, so mState = 2 (comment expanded) gives isEnabled true while
     * canAutoPlay is false.
     */
    val isEnabled: Boolean
        get() = mState and STATE_AUTO_PLAY_DISABLED != STATE_AUTO_PLAY_DISABLED

    /** The global state: auto-play may run only while no bit of mState blocks it. */
    fun canAutoPlay(): Boolean = mState == 0

    /**
     * A null id or an id with no registered controller gives false; otherwise the controller's own
     * canAutoPlay decides.
     */
    fun isControllerEnabled(unique: String?): Boolean =
        unique?.let {
            controllers[unique]?.canAutoPlay()
        } ?: false


    fun enable() {
        synchronized(lock) {
            mState = mState and STATE_AUTO_PLAY_DISABLED.inv()
            // The stored value drops bit 4, so mState = 5 becomes 4 after enabling and is
            // persisted as 0.
            SharePrefCache.inst().autoPlayToken.setCache(mState and STATE_AUTO_PLAY_SWITCH_TOUCH.inv())
            Logger.d("AutoPlayManager", ("settings is enable, mState=${mState}"))
        }
    }

    fun disable() {
        synchronized(lock) {
            mState = mState or STATE_AUTO_PLAY_DISABLED
            SharePrefCache.inst().autoPlayToken.setCache(mState and STATE_AUTO_PLAY_SWITCH_TOUCH.inv())
            Logger.d("AutoPlayManager", ("settings is disable, mState=${mState}"))
        }
    }

    /**
     * Like the comment, ad-mask and report-page mutators, this changes memory only and is not
     * persisted.
     */
    fun expandComment() {
        synchronized(lock) {
            mState = mState or STATE_COMMENT_EXPANDED
            Logger.d("AutoPlayManager", ("comment is expand, mState=${mState}"))
        }
    }

    fun collapseComment() {
        synchronized(lock) {
            mState = mState and STATE_COMMENT_EXPANDED.inv()
            Logger.d("AutoPlayManager", ("comment is collapse, mState=${mState}"))
        }
    }

    fun exitAdMaskPage() {
        synchronized(lock) {
            mState = mState and STATE_AD_MASK_PAGE.inv()
            Logger.d("AutoPlayManager", ("exit ad mask page, mState=${mState}"))
        }
    }

    fun enterReportPage() {
        synchronized(lock) {
            mState = mState or STATE_CAR_PLAY_REPORT_PAGE
            Logger.d("AutoPlayManager", ("enter report page, mState=${mState}"))
        }
    }

    fun exitReportPage() {
        synchronized(lock) {

            mState = mState and STATE_CAR_PLAY_REPORT_PAGE.inv()
            Logger.d("AutoPlayManager", ("exit report page, mState=${mState}"))
        }
    }
    /**
     * Gives "null" for null, else simple class name, "@", and identity hash in hex, e.g.
     * "MainActivity@1a2b3c".
     */
    fun describe(item: Any?): String =
        when(item) {
            null -> "null"
            else ->  "${item::class.java.simpleName}@${Integer.toHexString(System.identityHashCode(item))}"
        }


    /** The name the player knows a page by: the page's class name and identity hash, as describe gives. */
    fun getCallerName(owner: r_2): String = describe(owner)

    /**
     * As a DefaultLifecycleObserver, it removes the controller stored under uniqueId from
     * controllers when the observed owner is destroyed.
     */
    class VideoControllerCleaner(private val uniqueId: String) : f {
        override fun onDestroy(owner: r_2) {
            controllers.remove(uniqueId)
        }
    }

    // bits of mState; the switch-touch bit is never persisted
    private const val STATE_AUTO_PLAY_DISABLED = 1
    private const val STATE_COMMENT_EXPANDED = 2
    private const val STATE_AUTO_PLAY_SWITCH_TOUCH = 4
    /**
     * 0x40 and 0x80 leave bits 8 to 32 unused by this object.
     */
    private const val STATE_AD_MASK_PAGE = 0x40
    private const val STATE_CAR_PLAY_REPORT_PAGE = 0x80
}
