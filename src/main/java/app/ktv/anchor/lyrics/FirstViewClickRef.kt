/*
 * Wraps the widget's onClick as a one-argument Kotlin function, so a View click can be passed
 * where a lambda is expected.
 */
package app.ktv.anchor.lyrics

import android.view.View
import com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.view.PriviNixAnchorWidget
import kotlin.jvm.internal.Lambda

private class FirstViewClickRef(private val widget: PriviNixAnchorWidget) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(p1: View) {
        p1.let { widget.onClick(it) }
    }
}
