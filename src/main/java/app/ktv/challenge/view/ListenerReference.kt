/*
 * Wraps KtvRoomPresenter.listener as a one-argument function reference, so a lyrics state machine
 * transition passed to invoke is forwarded to the presenter. name, getOwner and getSignature all
 * describe that same target method. invoke and getOwner first ask PatchProxy whether to replace
 * their behavior.
 */
package app.ktv.challenge.view

import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.StateMachine
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KClass

class ListenerReference(private val receiver: KtvRoomPresenter) :
    FunctionReference(1, receiver),
    Function1<StateMachine.Transition<KtvRoomLyricsStateMachineConfig.State, KtvRoomLyricsStateMachineConfig.Event, KtvRoomLyricsStateMachineConfig.SideEffect>, Any?> {


    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(transition: StateMachine.Transition<KtvRoomLyricsStateMachineConfig.State, KtvRoomLyricsStateMachineConfig.Event, KtvRoomLyricsStateMachineConfig.SideEffect>) {
        // If PatchProxy handles the call, the transition is dropped and the presenter's listener
        // is not called.
        if (PatchProxy.proxy(arrayOf(transition), this, changeQuickRedirect, false, 79367).isSupported) {
            return
        }
        with(receiver) {
            this.listener(transition)
        }
    }

    override val name: String
        get() = "listener"

    @Override
    override fun getOwner(): KClass<KtvRoomPresenter> {
        // A supported PatchProxy result supplies the owner class. Otherwise the presenter's own
        // class is returned.
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 79368)
        if (result.isSupported) {
            return (result.result as KClass<KtvRoomPresenter>)
        }
        return (KtvRoomPresenter::class)
    }

    @Override
    override fun getSignature(): String {
        // The descriptor names a single Transition argument and a void return, which matches
        // invoke's one parameter. The dollar sign is escaped so Kotlin does not read it as a
        // template.
        return ("listener(Lcom/bytedance/android/live/core/utils/StateMachine\$Transition;)V")
    }
}
