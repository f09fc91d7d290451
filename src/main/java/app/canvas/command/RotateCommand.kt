/*
 * Converts a rotation given in radians to degrees during parse and applies it to the canvas during
 * draw. The rotation turns about the canvas's current origin and adds to earlier transforms.
 */
package app.canvas.command

import g.a.a.o.canvas.DrawContext
import g.a.a.o.canvas.DrawState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.math.PI

//旋转
class RotateCommand : DrawElement() {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getType(): String {
            return "ro"
        }
    private var angle = 0f

    override fun draw(drawContext: DrawContext) {
        if(PatchProxy.proxy(arrayOf<Any>(drawContext),this,changeQuickRedirect,false,90692).isSupported){
            return
        }
        drawContext.canvas.rotate(angle)

    }

    override fun parse(
        defineMap: Map<String, Any>,
        drawState: DrawState
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(defineMap,drawState),this,changeQuickRedirect,false,90693).isSupported){
            return
        }
        val radian = defineMap.getFloat("degree")
        // The "degree" value is treated as radians: π/2 becomes 90f.
        angle = (radian / PI * 180).toFloat()
    }


}
