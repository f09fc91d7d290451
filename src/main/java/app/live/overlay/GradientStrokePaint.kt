/*
 * Produces a new anti-aliased outline Paint on each invoke, with a two-color diagonal gradient
 * stroke one dp wide, converted by the given container's dpToPx.
 */
package app.live.overlay

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import com.bytedance.android.livesdk.chatroom.view.VSLinkedAvatarContainer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class GradientStrokePaint(private val container: VSLinkedAvatarContainer) :
    Lambda<Paint>(0), Function0<Paint> {
    public override fun invoke(): Paint {
        val proxy = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            44330
        )
        if (proxy.isSupported) {
            return proxy.result as Paint
        }
        val paint = Paint()
        // The gradient runs from (0,0) to (100,100) in pixels. MIRROR reflects it beyond that
        // span, so along the diagonal the colors go from the first to the second and back every
        // 100 pixels on each axis instead of clamping.
        paint.setShader(
            LinearGradient(
                0.0f,
                0.0f,
                100.0f,
                100.0f,
                Color.parseColor("#FF1764"),
                Color.parseColor("#ED3495"),
                Shader.TileMode.MIRROR
            )
        )
        paint.isAntiAlias = true
        paint.isDither = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth =
            container.dpToPx(1)
                .toFloat()
        return paint
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
