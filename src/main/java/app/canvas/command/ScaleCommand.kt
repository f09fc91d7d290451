/*
 * Reads scale factors from "sX" and "sY" during parse and multiplies them onto the canvas matrix
 * during draw, so they stack with earlier transforms. The defaults of 1 leave the canvas
 * unchanged.
 */
package app.canvas.command

import g.a.a.o.canvas.DrawContext
import g.a.a.o.canvas.DrawState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

// 缩放
class ScaleCommand : DrawElement() {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getType(): String {
            return "sc"
        }
    private var scaleX = 1f
    private var scaleY = 1f

    override fun draw(drawContext: DrawContext) {
        if(PatchProxy.proxy(arrayOf<Any>(drawContext),this,changeQuickRedirect,false,90694).isSupported){
            return
        }
        drawContext.canvas.scale(scaleX, scaleY)
    }

    override fun parse(
        defineMap: Map<String, Any>,
        drawState: DrawState
    ) {
        if(PatchProxy.proxy(arrayOf<Any?>(defineMap, drawState), this, changeQuickRedirect, false, 90695).isSupported){
            return
        }
        // A factor of 2 doubles later drawing along that axis; a negative factor mirrors it.
        scaleX = defineMap.getFloat("sX")
        scaleY = defineMap.getFloat("sY")
    }

}
