/*
 * Times drawer feed loads and stays, and hands each duration to DrawerReporter tagged with the
 * page, entry source and entry method. The tab load stream pairs a START with the next SUCCESS,
 * and the pull stream does the same for pull-down refreshes. Stamps come from
 * SystemClock.elapsedRealtime, and 0 means not started. Tab type, action type, cover load start
 * and tab change start live in the companion and are shared by every tracker through the single
 * DrawerStats instance, so they must be set before the first SUCCESS to be reported. onTabChanged
 * must precede a tab load for it to be reported, and markStayStart must precede
 * reportStayDuration.
 */
package app.feed.room

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.common.activity.BaseFragment
import com.bytedance.android.livesdk.feed.repository.BaseFeedRepository.LoadStatus
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Either LiveData source may be null, in which case that measurement is simply never made.
 */
class DrawerTimingTracker(
    fragment: BaseFragment,
    loadState: LiveData<LoadStatus>?,
    pullState: LiveData<LoadStatus>?,
    enterFromMerge: String,
    enterMethod: String,
    drawerPage: String,
) {
    /**
     * Stamp of the last tab load start, set by a START status or by onTabChanged for types 3 and
     * 1; 0 means no load is being timed.
     */
    var tabStartTime: Long = 0
    var pullStartTime: Long = 0
    var stayStartTime: Long = 0
    /**
     * Becomes true after the first SUCCESS on the load stream, whether or not anything was
     * reported then.
     */
    var reported = false

    var fragment: BaseFragment
    /**
     * Last value passed to onTabChanged. It starts at 0, which matches none of the tab types, so
     * no tab load is reported until it is set.
     */
    var currentTab: Int
    var enterFromMerge: String
    var enterMethod: String
    var drawerPage: String


    /**
     * Instance-style access to the companion's shared timing values; each accessor reads or writes
     * the companion fields unless a patch takes over the call.
     */
    class DrawerStats {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        var coverLoadStart: Long
            get() = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 57914).let { if (it.isSupported) it.result as Long else DrawerTimingTracker.coverLoadStart }
            set(startTime) {
                if (PatchProxy.proxy(arrayOf<Any>(startTime), this, changeQuickRedirect, false, 57913).isSupported) {
                    return
                }
                DrawerTimingTracker.coverLoadStart = startTime
            }
        val tabChangeStart: Long
            get() = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 57903).let { if (it.isSupported) it.result as Long else DrawerTimingTracker.tabChangeStart }

        fun getTabType(): Int {
            val result = PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                57906
            )
            return if (result.isSupported) (result.result as Int) else DrawerTimingTracker.lastTabType
        }

        /**
         * Records the tab type and, for the click (5) and draw (6) types, starts the tab change
         * clock; other types leave the previous start stamp in place.
         */
        fun setTabType(tabType: Int) {
            if (PatchProxy.proxy(arrayOf<Any>(tabType), this, changeQuickRedirect, false, 57911).isSupported) {
                return
            }
            DrawerTimingTracker.lastTabType = tabType
            if (tabType == stats.typeClick || tabType == stats.typeDraw) {
                stats.setTabChangeStart(SystemClock.elapsedRealtime())
            }
        }

        fun setTabChangeStart(tabChangeStart: Long) {
            if (PatchProxy.proxy(arrayOf<Any>(tabChangeStart), this, changeQuickRedirect, false, 57900).isSupported) {
                return
            }
            DrawerTimingTracker.tabChangeStart = tabChangeStart
        }

        fun getActionType(): String {
            val result = PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                57905
            )
            return if (result.isSupported) (result.result as String) else DrawerTimingTracker.actionType
        }

        fun setActionType(actionType: String) {
            if (PatchProxy.proxy(arrayOf<Any>(actionType), this, changeQuickRedirect, false, 57910).isSupported) {
                return
            }
            var result: String
            // Maps the entry action to the label sent with the first cover load: "draw" becomes
            // "pull", "button" becomes "click", and anything else becomes an empty string.
            result = when (actionType) {
                "draw" -> "pull"
                "button" -> "click"
                else -> ""
            }
            DrawerTimingTracker.actionType = result
        }

        // Tab type before any switch, when the first cover load is measured.
        val typeInitial: Int
            get() = PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                57901
            ).let { if (it.isSupported) it.result as Int else 4 }
        /**
         * Defaults to 3. onTabChanged tests the literal 3 rather than this getter, and
         * reportStayDuration likewise tests a literal 5, so those literals must change together
         * with these defaults.
         */
        val typeTabSwitch: Int
            get() = PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                57909
            ).let { if (it.isSupported) it.result as Int else 3 }
        val typePullDown: Int
            get() = PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                57908
            ).let { if (it.isSupported) it.result as Int else 1 }
        val typeClick: Int
            get() = PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                57902
            ).let { if (it.isSupported) it.result as Int else 5 }
        val typeDraw: Int
            get() = PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                57907
            ).let { if (it.isSupported) it.result as Int else 6 }
    }

    init {
        this.fragment = fragment
        this.enterFromMerge = enterFromMerge
        this.enterMethod = enterMethod
        this.drawerPage = drawerPage
        currentTab = 0
        // With the fragment as lifecycle owner, callbacks arrive only while the fragment is active
        // and stop when it is destroyed.
        loadState?.observe(fragment, object : Observer<LoadStatus?> {
            override fun onChanged(state: LoadStatus?) {
                if (PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 57898).isSupported) {
                    return
                }
                if (state == null) return
                when (state) {
                    // Each START overwrites the stamp, so a failed load followed by a retry is
                    // timed from the retry; statuses other than START and SUCCESS are ignored.
                    LoadStatus.START -> tabStartTime = SystemClock.elapsedRealtime()
                    LoadStatus.SUCCESS -> {
                        if (tabStartTime > 0) {
                            // Only the first successful load after creation reports cover and tab change times.
                            if (!reported) {
                                val tabType = stats.getTabType()
                                if (tabType == stats.typeInitial) {
                                    // Clearing the shared start afterwards keeps any tracker from
                                    // reporting the same cover load twice.
                                    if (stats.coverLoadStart > 0) {
                                        val duration =
                                            SystemClock.elapsedRealtime() - stats.coverLoadStart
                                        DrawerReporter.reportFirstCoverLoadDuration(
                                            this@DrawerTimingTracker.drawerPage,
                                            this@DrawerTimingTracker.enterFromMerge,
                                            this@DrawerTimingTracker.enterMethod,
                                            stats.getActionType(),
                                            duration
                                        )
                                        stats.coverLoadStart = 0
                                    }
                                } else if ((tabType == stats.typeClick || tabType == stats.typeDraw) && stats.tabChangeStart > 0) {
                                    // Example: setTabType(5) stamps 2000 ms, and a first SUCCESS
                                    // at 2600 ms reports 600 ms with the label "click".
                                    val duration =
                                        SystemClock.elapsedRealtime() - stats.tabChangeStart
                                    DrawerReporter.reportClickTabChangeLoadDuration(
                                        this@DrawerTimingTracker.drawerPage,
                                        this@DrawerTimingTracker.enterFromMerge,
                                        this@DrawerTimingTracker.enterMethod,
                                        if (stats.getTabType() == stats.typeClick) "click" else "draw",
                                        duration
                                    )
                                }
                            }
                            val tab = currentTab
                            // Tab load time is reported only when the current tab was set to 3 or
                            // 1. For example, START at 1000 ms and SUCCESS at 1450 ms report 450
                            // ms, labelled "click" for tab 3 and "pull" for tab 1.
                            if (tab == stats.typeTabSwitch || tab == stats.typePullDown) {
                                if (tabStartTime > 0) {
                                    val duration = SystemClock.elapsedRealtime() - tabStartTime
                                    DrawerReporter.reportTabLoadDuration(
                                        this@DrawerTimingTracker.drawerPage,
                                        this@DrawerTimingTracker.enterFromMerge,
                                        this@DrawerTimingTracker.enterMethod,
                                        if (currentTab == stats.typeTabSwitch) "click" else "pull",
                                        duration
                                    )
                                }
                                // Clearing the stamp stops a later SUCCESS without a new START
                                // from reporting the same load again.
                                tabStartTime = 0
                            }
                        }
                        reported = true
                    }
                    else -> {
                    }
                }
            }
        })

        pullState?.observe(fragment, object : Observer<LoadStatus?> {
            override fun onChanged(loadState: LoadStatus?) {
                if (PatchProxy.proxy(arrayOf<Any?>(loadState), this, changeQuickRedirect, false, 57899).isSupported) {
                    return
                }

                if (loadState == null) return

                when (loadState) {
                    // Kept in its own stamp, so a pull refresh and a tab load can be timed at the
                    // same time.
                    LoadStatus.START -> pullStartTime = SystemClock.elapsedRealtime()
                    LoadStatus.SUCCESS -> {
                        if (pullStartTime > 0) {
                            val duration = SystemClock.elapsedRealtime() - pullStartTime
                            DrawerReporter.reportPullDownLoadDuration(
                                this@DrawerTimingTracker.drawerPage,
                                this@DrawerTimingTracker.enterFromMerge,
                                this@DrawerTimingTracker.enterMethod,
                                duration
                            )
                        }
                        // Reset on every SUCCESS, even when no START was seen, so each report
                        // covers exactly one START to SUCCESS span.
                        pullStartTime = 0
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * The label follows the shared last tab type: "click" for 5 and "draw" for anything else. A
     * second call without a new markStayStart reports nothing.
     */
    fun reportStayDuration() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 57919).isSupported) {
            return
        }
        if (stayStartTime > 0) {
            val duration = SystemClock.elapsedRealtime() - stayStartTime
            DrawerReporter.reportTabStayDuration(
                drawerPage,
                enterFromMerge,
                enterMethod,
                if (lastTabType == 5) "click" else "draw",
                duration
            )
            stayStartTime = 0
        }
    }

    fun markStayStart() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 57918).isSupported) {
            return
        }
        stayStartTime = SystemClock.elapsedRealtime()
    }

    /**
     * Stores the tab for the next SUCCESS and, for 3 and 1, starts the tab load clock, which a
     * later START restarts.
     */
    fun onTabChanged(tabType: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(tabType), this, changeQuickRedirect, false, 57920).isSupported) {
            return
        }
        currentTab = tabType
        if (tabType == 3 || tabType == 1) {
            tabStartTime = SystemClock.elapsedRealtime()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Tab type of the last switch: 4 initial, 5 click, 6 draw.
        var lastTabType =
            4

        /**
         * Start of the first cover load, written through DrawerStats.coverLoadStart; 0 means no
         * cover load is pending.
         */
        var coverLoadStart: Long = 0

        var actionType = ""

        /**
         * Set by setTabType for click and draw switches, and read on the first load SUCCESS.
         */
        var tabChangeStart: Long = 0
        /**
         * Single shared DrawerStats instance through which callers and the observers reach the
         * companion values.
         */
        @JvmField
        val stats: DrawerStats =
            DrawerStats()
    }
}
