/*
 * Defines what a plugin chain works with: a stream of gift-action API responses, a runner, the
 * send-gift parameters, a code mapping, and checks for lifecycle and handler registration.
 */
package app.gift.info

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.gift.message2.GiftActionResult
import io.reactivex.Observable

interface PluginContext {

    val events : Observable<ApiResponse3<GiftActionResult>>

    val executor : PluginRunner

    val state : SendGiftParams

    fun resolveCode(code: Int) : Int

    val isActive : Boolean

    fun isDisposed() : Boolean

    fun finish()

    fun isRegistered(handler: PluginHandler) : Boolean
}
