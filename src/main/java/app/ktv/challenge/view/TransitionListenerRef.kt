/*
 * Wraps a presenter as a one-argument function reference that receives state-machine events over
 * SingState, SingIntent and SingEffect and forwards each to the presenter's static
 * notifyTransition. The presenter is held as the bound receiver and cast back on each call. The
 * reflection-facing members report the name listener, the owner class and a JVM signature string;
 * these, plus the receiver, decide FunctionReference equality.
 */
package app.ktv.challenge.view

import app.common.util.StateMachine
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to KtvRoomPresenter.listener
class TransitionListenerRef(presenter: app.ktv.challenge.view.KtvRoomPresenter)
    : FunctionReference(1, presenter),
    Function1<StateMachine.StateEvent<out SingState, out SingIntent, out SingEffect>, Unit> {
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
  override fun invoke(e1: StateMachine.StateEvent<out SingState, out SingIntent, out SingEffect>) {

    if(PatchProxy.proxy(arrayOf<Any?>(e1), this, TransitionListenerRef.changeQuickRedirect, false, 79371).isSupported) {
      return
    }
    // The cast cannot fail, since the constructor only accepts a KtvRoomPresenter as receiver.
    var receiver = this.receiver as app.ktv.challenge.view.KtvRoomPresenter
    app.ktv.challenge.view.KtvRoomPresenter.notifyTransition(receiver, e1);
    }
   override val name: String get() = "listener"
    override fun getOwner(): KDeclarationContainer {
    val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, TransitionListenerRef.changeQuickRedirect, false, 79372)
    if (proxy.isSupported) {
      return proxy.result as KDeclarationContainer
    }

    return Reflection.getOrCreateKotlinClass(KtvRoomPresenter::class.java);
    }
   override fun getSignature(): String = "listener(Lcom/bytedance/android/live/core/utils/StateMachine\$Transition;)V"
  }
