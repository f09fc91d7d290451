/*
 * Listens, in local test builds only, for broadcasts with the action "livesdk.adb.debug" and hands
 * their "scheme" extra to InRoomManager to open. onBind registers the one DebugReceiver held in
 * the widget, and onReleaseData unregisters that same object. Both steps use the same gate and
 * context check, so unregistering is attempted under the same conditions as registering, as long
 * as the gate's answer does not change between them. Registration goes through
 * ReceiverRegisterCrashOptimizer, which picks the registerReceiver overload and handles a failed
 * attempt.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer
import com.bytedance.sysoptimizer.ReceiverRegisterLancet
import app.logging.LogUtils
import app.common.util.LocalTestUtils
import app.live.tasks.InRoomManager

/**
 * Registers a receiver for the "livesdk.adb.debug" broadcast and opens the scheme it carries.
 * Only active in local test builds.
 */
class BroadcastReceiverWidget : LiveRecyclableWidget() {
    /**
     * This single instance must be the one passed to both registerReceiver and unregisterReceiver,
     * because unregistering matches by object.
     */
    val receiver = DebugReceiver()

    override fun onInit(vararg args: Any?) {
    }

    class DebugReceiver : BroadcastReceiver() {

        /**
         * Every scheme is logged, even a null one, but a scheme is opened only when it is
         * non-empty and the gate is on; a null intent yields a null scheme, so nothing opens.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            val scheme = intent?.getStringExtra("scheme")
            LogUtils.info("livesdk.adb.debug", "scheme: $scheme")
            if (!TextUtils.isEmpty(scheme) && isEnabled()) {
                InRoomManager.getInstance().open(scheme)
            }
        }
    }

    override fun onBind(vararg args: Any?) {
        if (isEnabled()) {
            val intentFilter = IntentFilter()
            intentFilter.addAction("livesdk.adb.debug")
            val context = this.context
            if (context != null) {
                val debugReceiver = this.receiver
                // When fixedOpen() is true, doHWReceiverFix() runs before any attempt to register.
                if (ReceiverRegisterCrashOptimizer.fixedOpen()) {
                    ReceiverRegisterCrashOptimizer.doHWReceiverFix()
                }
                try {
                    // Either registers with ReceiverRegisterLancet.sReceiverHandler as the handler
                    // and no permission, or uses the plain two-argument overload.
                    if (ReceiverRegisterCrashOptimizer.doRegisterHandler()) {
                        context.registerReceiver(debugReceiver, intentFilter, null, ReceiverRegisterLancet.sReceiverHandler)
                    } else {
                        context.registerReceiver(debugReceiver, intentFilter)
                    }
                } catch (e: Exception) {
                    // A failed registration is rethrown unless fixedOpen() is true; in that case
                    // it is retried once through ReceiverRegisterCrashOptimizer.registerReceiver.
                    if (!ReceiverRegisterCrashOptimizer.fixedOpen()) {
                        throw e
                    }
                    ReceiverRegisterCrashOptimizer.registerReceiver(debugReceiver, intentFilter)
                }
            }
        }
    }

    override fun onReleaseData() {
        if (isEnabled()) {
            val context = this.context
            if (context != null) {
                context.unregisterReceiver(this.receiver)
            }
        }
    }

    companion object DebugGate {
        /**
         * LocalTestUtils is queried on every call rather than once, so each check sees the current
         * answer.
         */
        private fun isEnabled(): Boolean {
            return LocalTestUtils.isLocalTest2()
        }
    }
}
