/*
 * Zero-argument action that removes the welfare card element from a tetromino and then drops the
 * tetromino's reference to it.
 */
package app.live.tetris.action

import com.bytedance.android.live.core.tetris.layer.core.element.Element
import com.bytedance.android.livesdk.tetris.TorlaRexTetromino
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class ClearElementLambda(
    val tetromino: TorlaRexTetromino
) : Lambda<Unit>(0), Function0<Unit> {
    public companion object {

        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    public override fun invoke() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, ClearElementLambda.changeQuickRedirect, false, 85181).isSupported) {
            return
        }
        val element: Element<*>? = tetromino.welfareCardWidget
        // removeElement is called only when a card is present.
        element?.let {
            tetromino.removeElement(it)
        }
        // The field is cleared even when it was already null, so a second call removes nothing.
        tetromino.welfareCardWidget = null
    }
}
