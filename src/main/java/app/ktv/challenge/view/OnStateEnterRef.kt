/*
 * Wraps a presenter's onStateEnter as a one-argument function object that also reports reflection
 * metadata: name, owner class and JVM signature. Both invoke and getOwner first pass their call to
 * PatchProxy with the shared changeQuickRedirect. When the proxy reports support, its result
 * replaces the normal body.
 */
package app.ktv.challenge.view

import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig.State
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to KtvRoomPresenter.onStateEnter
class OnStateEnterRef(presenter: app.ktv.challenge.view.KtvRoomPresenter)
    : FunctionReference(1, presenter),
    Function1<State, Any?> {
  companion object {
    /**
     * One field shared by every instance; it starts null.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
  override fun invoke(state: State) {

    // When the proxy handles the call, the presenter's onStateEnter is skipped.
    if(PatchProxy.proxy(arrayOf<Any?>(state), this, OnStateEnterRef.changeQuickRedirect, false, 79374).isSupported) {
      return
    }
    // The receiver is the presenter that the constructor bound through FunctionReference with
    // arity 1.
    var receiver = this.receiver as app.ktv.challenge.view.KtvRoomPresenter
    receiver.onStateEnter(state);
    }
   override val name: String get() = "onStateEnter"
    override fun getOwner(): KDeclarationContainer {
    val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, OnStateEnterRef.changeQuickRedirect, false, 79373)
    if (proxy.isSupported) {
      return proxy.result as KDeclarationContainer
    }

    return Reflection.getOrCreateKotlinClass(KtvRoomPresenter::class.java);
    }
   /**
    * The descriptor uses '$' for the nested State class and 'V' for a void return.
    */
   override fun getSignature(): String = "onStateEnter(Lcom/bytedance/android/livesdk/ktvimpl/ktvroom/viewmodel/KtvRoomLyricsStateMachineConfig\$State;)V"
  }
