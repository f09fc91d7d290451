/*
 * Hosts a live room as a full-screen activity. startLivePlayer initialises the live SDK, records
 * enter-room timing on a shared frame tracer, and launches the activity with a room id and an
 * optional argument bundle. onCreate and onNewIntent ask the live service for a room fragment,
 * stamp its arguments with the room id and entry time, and add or replace it in one container;
 * back presses go to that fragment first. getResources rescales density for car screens on the
 * main thread and logs the configuration before and after on its first call. onDestroy releases
 * what onCreate bound, and finish may route back to a main page.
 */
package com.bytedance.android.live.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Looper
import android.view.WindowManager

import androidx.fragment.app.Fragment

import com.bytedance.common.utility.Logger
import com.bytedance.sysoptimizer.BadParcelableCrashOptimizer
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity

import appnav.AdFeatureFlags
import app.host.base.live.common.adapter.CarScreenAdapter
import app.aot.ThanosAotTask
import app.flavor.LegoRegistry
import app.fps.drop.FrameTracer
import app.fps.drop.FrameTracerRegistry
import app.link.uri.RouterHub
import app.host.base.live.common.screen.density.DensityUtils
import app.car.status.ScreenUtils2
import app.live.room3.LiveServiceProvider
import app.live.sdk.api.depend.chat.OnBackPressedListener
import app.live.sdk.api.view.IBackPress
import app.live.init.LiveSdkInitializer
import app.live.inflate.LiveActivityInflate

import me.jessyan.autosize.AutoSizeCompat

class LivePlayerActivity : AmeSSActivity() {
    private val tag = "LivePlayerActivity"
    /**
     * The room fragment last created; each new intent replaces it, and onBackPressed asks it
     * first.
     */
    private var roomFragment: Fragment? = null
    /**
     * onCreate sets this from the argument bundle's start_from_outside flag, and each onNewIntent
     * sets it again, so the latest intent decides what finish does.
     */
    private var startFromOutside = false
    /**
     * False until the first getResources call completes, so the density logging runs once per
     * instance; the conversion itself does not check this flag.
     */
    private var densityApplied = false
    override fun getResources(): Resources {
        // getResources can be called many times, so the before/after logging is limited to the
        // first call.
        if (!densityApplied) {
            DensityUtils.getLcdDensity()
            logDensityBefore()
        }
        if (!useCommonAutoConvertDensity()) {
            // Conversion only happens on the main thread; calls from other threads get the
            // unconverted super resources.
            if (Looper.getMainLooper().thread === Thread.currentThread()) {
                val resources = super.getResources()
                // The splash variant uses a fixed design width
                val targetDensity: Number = if (densityForBux06Splash) 1500 else ScreenUtils2.getTargetDp() * getDensityFactor()
                // Example: a target of 360 dp with a density factor of 1.5 gives 540, which
                // AutoSizeCompat applies as the screen width in dp (the true argument).
                AutoSizeCompat.autoConvertDensity(resources, targetDensity.toFloat(), true)
            }
        }
        if (!densityApplied) {
            logDensityAfter()
        }
        densityApplied = true
        return super.getResources()
    }

    /**
     * The player's own toast: the text shown over the live room for two seconds, in place of the
     * system toast (IHostApp.centerToast sends it here while this activity is in front).
     */
    fun showCustomToast(text: String?) {
        if (text.isNullOrEmpty() || isFinishing) return
        val content = findViewById<android.view.ViewGroup>(android.R.id.content) ?: return
        val toast = android.widget.TextView(this).apply {
            this.text = text
            setTextColor(android.graphics.Color.WHITE)
            // 0xCC000000 is black at alpha 0xCC, which is 204 of 255, or about 80% opaque.
            setBackgroundColor(0xCC000000.toInt())
            // Padding is 12 dp. At density 2.0 that is 24 px top and bottom and 48 px left and
            // right.
            val pad = (12 * resources.displayMetrics.density).toInt()
            setPadding(pad * 2, pad, pad * 2, pad)
        }
        content.addView(toast, android.widget.FrameLayout.LayoutParams(
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
            android.view.Gravity.CENTER))
        // The removal is posted on the toast view itself after 2000 ms. Each call adds its own
        // view, so quick calls stack toasts.
        toast.postDelayed({ content.removeView(toast) }, 2000L)
    }

    private fun getDensityFactor(): Float {
        return CarScreenAdapter.getDensityFactor()
    }

    /**
     * When the car screen adapter is enabled this returns false, and getResources does the
     * conversion itself with the car density factor.
     */
    override fun useCommonAutoConvertDensity(): Boolean {
        return !CarScreenAdapter.isEnabled()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration comes first. The layout is then inflated through the LiveActivityInflate
        // service from the same registry, and onDestroy unregisters.
        LegoRegistry.register(this)
        setContentView(
            LegoRegistry.getService(LiveActivityInflate::class.java)
                .getView(this, R.layout.live_player_root_layout)
        )
        // Keeps the screen on, stops the soft keyboard from resizing the layout, and hides the
        // status bar while the room plays.
        window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        // The gift play controller is bound under this instance's hashCode, and onDestroy releases
        // it with the same key.
        LiveServiceProvider.getLiveService()?.liveGiftPlayControllerManager?.bind(this.hashCode(), this)
        // A missing room_id gives 0, which is still passed to createLiveRoomFragment.
        val roomId = intent.getLongExtra("room_id", 0)
        val arguments = getSafeBundleExtra(intent, "argument")
        val argument = getSafeBundleExtra(intent, "argument")
        startFromOutside = argument?.getBoolean("start_from_outside", false) ?: false
        Logger.d(tag, "the room id is :$roomId")
        // Null when the live service is unavailable; then nothing is added and the container stays
        // empty.
        val fragment = LiveServiceProvider.getLiveService()?.createLiveRoomFragment(roomId, arguments)
        roomFragment = fragment as Fragment?
        if (roomFragment != null) {
            // Entry data is written only if the fragment already has an arguments bundle.
            roomFragment!!.arguments?.let { args ->
                args.putLong("live.intent.extra.ROOM_ID", roomId)
                args.putString("live.intent.extra.EXTRA_ENTER_ROOM_STAR_TYPE", "click")
                val time = System.currentTimeMillis()
                args.putLong("live.intent.extra.EXTRA_ENTER_ROOM_STAR_TIME", time)

            }
            // commit only schedules the transaction, so the fragment attaches after onCreate
            // returns.
            supportFragmentManager.beginTransaction()
                .add(R.id.live_player_fragment_container, roomFragment!!)
                .commit()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Logger.d(tag, "onNewIntent")
        // A null intent leaves the current room and startFromOutside unchanged.
        if (intent == null) {
            return
        }
        val newId = intent.getLongExtra("room_id", 0)
        val arguments = getSafeBundleExtra(intent, "argument")
        startFromOutside = arguments?.getBoolean("start_from_outside", false) ?: false
        Logger.d(tag, "onNewIntent new room id: $newId, current roomId is : $newId")
        // Unlike onCreate, the fragment gets the intent's whole extras, not just the argument
        // bundle.
        roomFragment =
            LiveServiceProvider.getLiveService()?.createLiveRoomFragment(newId, intent.extras) as Fragment?
        if (roomFragment != null) {
            roomFragment!!.arguments?.let {
                it.putLong("live.intent.extra.ROOM_ID", newId)
                it.putString("live.intent.extra.EXTRA_ENTER_ROOM_STAR_TYPE", "click")
                val time = System.currentTimeMillis()
                it.putLong("live.intent.extra.EXTRA_ENTER_ROOM_STAR_TIME", time)

            }
        }
        // replace removes the previous room fragment. If no new fragment was made, an empty
        // transaction is committed; the old fragment stays in the container while roomFragment is
        // null.
        val transaction = supportFragmentManager.beginTransaction()
        roomFragment?.let {
            transaction.replace(R.id.live_player_fragment_container, it)
        }
        transaction.commit()
    }

    override fun onBackPressed() {
        // IBackPress is checked before OnBackPressedListener. If the fragment returns true, the
        // activity stays open. With no room fragment, the press is not passed to super.
        roomFragment?.let {
            if (it is IBackPress) {
                if (!it.onBackPressed()) {
                    super.onBackPressed()
                }
            } else if (it is OnBackPressedListener && !it.onBackPressed()) {
                super.onBackPressed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.d(tag, "thanos aot is killed because live comes in")
        // Runs on every resume. The kill is reported only when killAllRunningProcesses returns
        // true.
        if (ThanosAotTask.killAllRunningProcesses()) {
            ThanosAotTask.reportThanosAotKilled("liveComesIn")
        }
    }

    override fun onStop() {
        super.onStop()
        // Flush pending pre-draw listeners so a pending enter transition cannot crash later
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            // Any failure while dispatching is ignored, so onStop always completes.
            try {
                window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (e: Throwable) {
            }
        }
    }

    override fun onDestroy() {
        // Released before super.onDestroy. An exception here is printed rather than stopping the
        // rest of the teardown.
        try {
            LiveServiceProvider.getLiveService()?.liveGiftPlayControllerManager?.release(this.hashCode())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
        Logger.d(tag, "onDestroy")
        LegoRegistry.unregister(this)
        // player lives in the companion object, so this stops the tracer shared by every instance.
        player.stop()
    }

    override fun finish() {
        super.finish()
        Logger.d(tag, "LivePlayerActivity finish")
        // After finishing, this opens a main route through RouterHub, but only when this activity
        // is the task root and the latest intent set start_from_outside.
        isTaskRoot.takeIf { it && startFromOutside }?.let {
            RouterHub.getRouter().open(this, "aweme://main/carplay/")
        }
    }

    /**
     * Logs the activity, application and system configuration and display metrics under the
     * autoConvertDensity tag. logDensityAfter writes the same six entries so the two sets can be
     * compared.
     */
    private fun logDensityBefore() {
        Logger.d(
            "autoConvertDensity",
            "before ActivityConfiguration: " + super.getResources().configuration
        )
        Logger.d(
            "autoConvertDensity",
            "before ApplicationConfiguration: " + applicationContext.resources.configuration
        )
        Logger.d(
            "autoConvertDensity",
            "before activity densityDpi: ${super.getResources().displayMetrics.densityDpi} " +
                    "DisplayMetrics: ${super.getResources().displayMetrics}"
        )
        Logger.d(
            "autoConvertDensity",
            "before application densityDpi: ${applicationContext.resources.displayMetrics.densityDpi} " +
                    "DisplayMetrics: ${applicationContext.resources.displayMetrics}"
        )
        Logger.d(
            "autoConvertDensity",
            "before SystemConfiguration: ${Resources.getSystem().configuration}"
        )
        Logger.d(
            "autoConvertDensity",
            "before System densityDpi: ${Resources.getSystem().displayMetrics.densityDpi} " +
                    "DisplayMetrics: ${Resources.getSystem().displayMetrics}"
        )
    }

    private fun logDensityAfter() {
        Logger.d(
            "autoConvertDensity",
            "after ActivityConfiguration: " + super.getResources().configuration
        )
        Logger.d(
            "autoConvertDensity",
            "after ApplicationConfiguration: " + applicationContext.resources.configuration
        )
        Logger.d(
            "autoConvertDensity",
            "after activity densityDpi: ${super.getResources().displayMetrics.densityDpi} " +
                    "DisplayMetrics: ${super.getResources().displayMetrics}"
        )
        Logger.d(
            "autoConvertDensity",
            "after application densityDpi: ${applicationContext.resources.displayMetrics.densityDpi} " +
                    "DisplayMetrics: ${applicationContext.resources.displayMetrics}"
        )
        Logger.d(
            "autoConvertDensity",
            "after SystemConfiguration: ${Resources.getSystem().configuration}"
        )
        Logger.d(
            "autoConvertDensity",
            "after System densityDpi: ${Resources.getSystem().displayMetrics.densityDpi} " +
                    "DisplayMetrics: ${Resources.getSystem().displayMetrics}"
        )
    }

    companion object {
        /**
         * Created on first use and shared by all instances and by startLivePlayer.
         */
        private val player: FrameTracer by lazy {
            FrameTracerRegistry.getFrameTracer("live_enter_room")
        }

        /**
         * Process-wide. True only until the first startLivePlayer call that gets past the ad
         * feature flag check.
         */
        private var isFirstEnter = true

        /**
         * Reads a bundle extra and gives it the application class loader so custom
         * parcelables inside it can be unparcelled.
         */
        @JvmStatic
        private fun getSafeBundleExtra(intent: Intent, key: String): Bundle? {
            val bundleExtra = intent.getBundleExtra(key)
            // Without an optimizer context, the bundle keeps its default class loader.
            val context = BadParcelableCrashOptimizer.getContext()
            if (bundleExtra != null && context != null) {
                bundleExtra.classLoader = context.classLoader
            }
            return bundleExtra
        }

        /**
         * 统一提供静态方法打开直播间
         */
        fun startLivePlayer(context: Context, roomId: Long, intentParam: Bundle?) {
            // When the ad feature flag is on, nothing is initialised, recorded or started.
            if (AdFeatureFlags.isEnabled()) {
                return
            }
            LiveSdkInitializer.instance.initAll()
            LiveSdkInitializer.instance.recordVisit()
            // The first call tags the tracer with is_first_enter_live 1, and every later call with
            // 0.
            if (isFirstEnter) {
                player.addParam("is_first_enter_live", 1)
                isFirstEnter = false
            } else {
                player.addParam("is_first_enter_live", 0)
            }
            player.recordDuration(7000)
            val intent = Intent(context, LivePlayerActivity::class.java)
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("room_id", roomId)
            if (intentParam != null) {
                intent.putExtra("argument", intentParam)
                val startTime =
                    intentParam.getLong("live.intent.extra.EXTRA_USER_ACTION_ENTER_ROOM_START_TIME")
                if (startTime <= 0) {
                    intentParam.putLong(
                        "live.intent.extra.EXTRA_USER_ACTION_ENTER_ROOM_START_TIME",
                        System.currentTimeMillis()
                    )
                }
                // The entry type is overwritten on every call, whatever the caller set.
                intentParam.putString(
                    "live.intent.extra.EXTRA_USER_ACTION_ENTER_ROOM_TYPE",
                    "type_no_feed"
                )
            }
            // A failed start is caught and dropped. The tracer parameters are already recorded,
            // but no room opens.
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
            }
        }
    }
}
