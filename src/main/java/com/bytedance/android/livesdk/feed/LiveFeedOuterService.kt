/*
 * Implements SingExtra as the outer entry point of the live feed and registers itself with
 * ServiceLocator when it is constructed. Each override first offers its call to PatchProxy and
 * returns the patched result when one is supported. Otherwise every method except init calls init,
 * which hands AppContextHolder.sdkContext to LiveFeedContext, and then delegates to
 * LiveFeedContext, its service, a fragment constructor or TTLiveSettingUtil. The flow-remind and
 * record-publish-channel pairs keep their state in one private SharedPreferences file: each update
 * method writes what its matching check reads. Each method in those pairs is also guarded by a
 * static PatchConfig hook.
 */
package com.bytedance.android.livesdk.feed

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import com.bytedance.android.live.core.setting.TTLiveSettingUtil
import com.bytedance.android.livesdk.feed.context.LiveFeedContext
import com.bytedance.android.livesdk.feed.tab.FeedUrlService
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.feed.room.DrawerFeedFragment
import g.a.a.a.u1.feedcards.XTabFeedFragment
import app.live.Marker
import app.common.patch.PatchConfig
import app.live.sdk.AppContextHolder
import app.live.common2.SingExtra
import app.core.ServiceLocator
import app.live.sdk.core.feed.params.CommonParamsRegistry
import app.common.params.DefaultCommonParams
import java.util.Locale

@Keep
open class LiveFeedOuterService : SingExtra {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // GarviNiaSDKContext creates the service by class name at start; it registers itself so the
    // live service's feedOuterService() finds it.
    init {
        ServiceLocator.register(SingExtra::class.java, this)
    }


    override fun appContext(): Context? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58120)
        if (result.isSupported) {
            return result.result as Context?
        } else {
            // init runs at the start of every entry point instead of once, so whichever method a
            // caller reaches first still finds LiveFeedContext set up with the SDK context.
            this.init()
            return LiveFeedContext.appContext()
        }
    }

    override fun createChannelFragment(channelEnterName: String?): Fragment? {
        val result = PatchProxy.proxy(arrayOf<Any?>(channelEnterName), this, changeQuickRedirect, false, 58115)
        if (result.isSupported) {
            return result.result as Fragment?
        } else {
            this.init()
            return LiveFeedContext.getService().createChannelFragment(channelEnterName)
        }
    }

    override fun createDrawerFeedFragment(): Fragment? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58116)
        if (result.isSupported) {
            return result.result as Fragment?
        } else {
            this.init()
            // Each call builds a fresh fragment; nothing here caches or reuses it.
            return DrawerFeedFragment()
        }
    }

    override fun createLiveFeedFragment(): Fragment? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58128)
        if (result.isSupported) {
            return result.result as Fragment?
        } else {
            this.init()
            return LiveFeedContext.getService().createLiveFeedFragment()
        }
    }

    override fun createXTabFeedFragment(): Fragment? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58122)
        if (result.isSupported) {
            return result.result as Fragment?
        } else {
            this.init()
            return XTabFeedFragment()
        }
    }

    override fun currentLocale(): Locale? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58125)
        if (result.isSupported) {
            return result.result as Locale?
        } else {
            this.init()
            return LiveFeedContext.currentLocale()
        }
    }

    override fun delayInit() {
        // When the patch handles the call, neither init nor the delayed init runs.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58121).isSupported) {
            return
        }
        this.init()
        LiveFeedContext.delayInit()
    }

    override fun feedProtoInit() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58124).isSupported) {
            return
        }
        this.init()
        LiveFeedContext.feedProtoInit()
    }

    override fun feedUrlService(): Marker? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58123)
        if (result.isSupported) {
            return result.result as Marker?
        } else {
            this.init()
            // A new FeedUrlService is returned as a Marker on every call.
            return FeedUrlService()
        }
    }

    override fun hasShowFlowRemindInOneMonth(context: Context?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 58127)
        if (result.isSupported) {
            return result.result as Boolean
        }
        this.init()
        // A second, static patch point on PatchConfig (null receiver, static flag true) can answer
        // before the preference file is read.
        val prefResult = PatchProxy.proxy(arrayOf<Any?>(context), null, PatchConfig.changeQuickRedirect, true, 3339)
        if (prefResult.isSupported) {
            return prefResult.result as Boolean
        }
        if (context != null) {
            // Mode 0 is Context.MODE_PRIVATE. The same file name is used by all four preference
            // methods, so they share the same keys.
            val sharedPreferences: SharedPreferences? = context.getSharedPreferences("garvinia_sdk_shared_pref_cache", 0)
            if (sharedPreferences != null) {
                val lastRemindTime = sharedPreferences.getLong("key_garvinia_sdk_flow_remind", 0L)
                // counts as shown when the last reminder lies at most 30 days back
                if (((System.currentTimeMillis() - lastRemindTime) / 86400000L).toInt() <= 30) {
                    return true
                }
            }
        }
        // A null context or preference object also ends here as false.
        return false
    }

    override fun init() {
        // init is the only method that does not call init on itself, so a patched init skips the
        // context hand-off for every later entry point too.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58117).isSupported) {
            return
        }
        LiveFeedContext.init(AppContextHolder.sdkContext)
    }

    override fun putCommonParams(liveCommonParams: Map<String, String>) {
        if (PatchProxy.proxy(arrayOf<Any?>(liveCommonParams), this, changeQuickRedirect, false, 58129).isSupported) {
            return
        }
        this.init()
        // Asks CommonParamsRegistry's static patch point for a provider and falls back to a new
        // DefaultCommonParams; the map is handed over unchanged either way.
        val providerResult = PatchProxy.proxy(arrayOfNulls<Any>(0), null, CommonParamsRegistry.changeQuickRedirect, true, 59077)
        (if (providerResult.isSupported) providerResult.result as CommonParamsRegistry.Provider else DefaultCommonParams()).putCommonParams(liveCommonParams)
    }

    override fun setAppContext(context: Context?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 58114).isSupported) {
            return
        }
        this.init()
        LiveFeedContext.setAppContext(context)
    }

    override fun showRecordPublishChannelDot(context: Context?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 58126)
        if (result.isSupported) {
            return result.result as Boolean
        }
        this.init()
        val prefResult = PatchProxy.proxy(arrayOf<Any?>(context), null, PatchConfig.changeQuickRedirect, true, 3338)
        if (prefResult.isSupported) {
            return prefResult.result as Boolean
        }
        // Stays false for a null context, so no dot is shown without one.
        var showDot = false
        if (context != null) {
            val sharedPreferences: SharedPreferences? = context.getSharedPreferences("garvinia_sdk_shared_pref_cache", 0)
            if (sharedPreferences != null) {
                // The key defaults to true, so the dot shows until updateRecordPublishChannel has
                // stored false.
                showDot = sharedPreferences.getBoolean("key_garvinia_sdk_record_publish_channel_tools", true)
            }
        }
        return showDot
    }

    override fun updateFlowRemind(context: Context?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 58130).isSupported) {
            return
        }
        this.init()
        // The write happens only when the static PatchConfig hook does not handle the call and a
        // context exists.
        if (!PatchProxy.proxy(arrayOf<Any?>(context), null, PatchConfig.changeQuickRedirect, true, 3340).isSupported
                && context != null) {
            val sharedPreferences: SharedPreferences? = context.getSharedPreferences("garvinia_sdk_shared_pref_cache", 0)
            if (sharedPreferences != null) {
                // apply() updates the in-memory preferences at once and writes to disk
                // asynchronously. hasShowFlowRemindInOneMonth compares against this timestamp.
                sharedPreferences.edit().putLong("key_garvinia_sdk_flow_remind", System.currentTimeMillis()).apply()
            }
        }
    }

    override fun updateRecordPublishChannel(context: Context?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 58119).isSupported) {
            return
        }
        this.init()
        if (!PatchProxy.proxy(arrayOf<Any?>(context), null, PatchConfig.changeQuickRedirect, true, 3341).isSupported
                && context != null) {
            val sharedPreferences: SharedPreferences? = context.getSharedPreferences("garvinia_sdk_shared_pref_cache", 0)
            if (sharedPreferences != null) {
                // Once written, false hides the dot for good; nothing in this class sets the key
                // back to true.
                sharedPreferences.edit().putBoolean("key_garvinia_sdk_record_publish_channel_tools", false).apply()
            }
        }
    }

    override fun updateSettings(context: Context?, settings: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, settings), this, changeQuickRedirect, false, 58118).isSupported) {
            return
        }
        this.init()
        // Both context and settings are passed through as received, including null.
        TTLiveSettingUtil.updateSettings(context, settings)
    }

}
