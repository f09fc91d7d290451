/*
 * Exposes KtvRoomPresenter.onStateEnter as a one-argument function reference, forwarding each
 * lyrics state handed to invoke to that presenter. The reference's name, owner and JVM signature
 * all describe onStateEnter. Both invoke and getOwner let PatchProxy take over before their
 * default path.
 */
package app.ktv.challenge.view

import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KClass

class StateEnterReference(private val receiver: KtvRoomPresenter) :
    FunctionReference(1, receiver),
    Function1<KtvRoomLyricsStateMachineConfig.State, Any?> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(state: KtvRoomLyricsStateMachineConfig.State) {
        // A supported PatchProxy result ends the call without telling the presenter about the
        // state.
        if (PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 79370).isSupported) {
            return
        }
        with(receiver) {
            this.onStateEnter(state)
        }
    }

    override val name: String
        get() = "onStateEnter"

    @Override
    override fun getOwner(): KClass<KtvRoomPresenter> {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 79369)
        if (result.isSupported) {
            return (result.result as KClass<KtvRoomPresenter>)
        }
        return (KtvRoomPresenter::class)
    }

    @Override
    override fun getSignature(): String {
        // The descriptor takes one State and returns void, the same shape invoke has. The escaped
        // dollar marks State as a nested class of the config.
        return ("onStateEnter(Lcom/bytedance/android/livesdk/ktvimpl/ktvroom/viewmodel/KtvRoomLyricsStateMachineConfig\$State;)V")
    }
}
