/*
 * Keeps one process-wide holder that hands out a cast-screen player. getController first calls
 * refreshSupport. It then either returns a new LeboController, when support is not true outside
 * the live SDK app, or lazily builds the player by reflection and caches it in controller.
 * supportState lives in the companion, so every caller reads the same flag.
 */
package cast.lebo

import android.content.Context
import android.util.Log
import live.util.ReflectUtils
import app.core.AppHolder
import app.cast.player.CastScreenPlayer
import com.bytedance.ies.sdk.widgets.NextLiveData

/**
 * 乐播投屏控制器的持有者
 */
class LeboControllerHolder private constructor() {

    @JvmField
    var controller : CastScreenPlayer? = null

    /**
     * Returns a fresh empty controller on every call while support is not true outside the live
     * SDK app, and keeps no reference to it.
     */
    fun getController() : CastScreenPlayer? {
        refreshSupport()
        if (supportState.value != true && !AppHolder.isLiveSdkApp()) {
            return LeboController()
        }
        try {
            // Only a non-null result is cached, so a failed creation or a failed cast is retried
            // on the next call.
            if (this.controller == null) {
                // 通过反射创建乐播控制器，类型不符时为 null
                this.controller = ReflectUtils.newInstance(Class.forName("com.bytedance.android.livesdk.castscreen.leboController.LiveLeboPlayController"),
                    ReflectUtils.TypedArg(Context::class.java, AppHolder.context)) as? CastScreenPlayer
            }
        } catch (e: Exception) {
            // The error is logged and swallowed, and the method then returns the current field,
            // which stays null if creation has never succeeded.
            Log.e("LiveLeboPlayController", "controller create was carsh :  " + e.message)
        }
        return this.controller
    }

    fun refreshSupport() {
        if (AppHolder.isLiveSdkApp()) {
            supportState.postValue(true)
        } else if (supportState.value == true) {
            return
        }
    }

    companion object {

        @JvmField
        @Volatile
        var INSTANCE : LeboControllerHolder? = null

        var supportState : NextLiveData<Boolean> =
            NextLiveData()
            private set

        /**
         * Double-checked locking over the volatile INSTANCE, so racing first calls through this
         * getter end up sharing one holder.
         */
        val instance : LeboControllerHolder
            get() {
                return INSTANCE
                    ?: synchronized(this) {
                        INSTANCE
                            ?: LeboControllerHolder().also { INSTANCE = it }
                    }
            }
    }
}
