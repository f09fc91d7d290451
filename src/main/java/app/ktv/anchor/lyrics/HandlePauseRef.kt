/*
 * A bound reference to the widget's handlePause. The widget is kept as the receiver, and invoke
 * casts it back and forwards the nullable Boolean.
 */
package app.ktv.anchor.lyrics

import com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.view.PriviNixAnchorWidget
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KClass

private class HandlePauseRef(widget: PriviNixAnchorWidget): FunctionReference(1, widget), Function1<Boolean?, Unit> {

	override fun getName(): String {
		return "handlePause"
	}

	override fun getOwner(): KClass<*> {
		return PriviNixAnchorWidget::class
	}

	/**
	 * The JVM descriptor takes one java.lang.Boolean and returns void, which matches invoke's
	 * nullable Boolean.
	 */
	override fun getSignature(): String {
		return "handlePause(Ljava/lang/Boolean;)V"
	}

	override fun invoke(p0: Boolean?) {
		(receiver as PriviNixAnchorWidget).handlePause(p0)
	}
}
