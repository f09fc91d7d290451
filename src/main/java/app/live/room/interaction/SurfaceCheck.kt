/*
 * Wraps a surface check as a no-argument function, so checkSurface can run later with the guard
 * and client captured now.
 */
package app.live.room.interaction

import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import kotlin.jvm.functions.Function0

class SurfaceCheck(
    private val guard: BlackScreenGuard,
    private val playerClient: ILivePlayerClient?,
) : Function0<Unit> {

    override fun invoke() {
        BlackScreenGuard.checkSurface(guard, playerClient)
    }

}
