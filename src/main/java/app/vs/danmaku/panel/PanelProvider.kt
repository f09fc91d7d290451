/*
 * Defines how a panel reports its type and builds its view.
 */
package app.vs.danmaku.panel

import android.view.View
import g.a.a.a.b1.v5.z0.e.o0.f.danmu.DanmuBaseCallback

interface PanelProvider {

    fun getPanelType(): PanelType

    fun createPanelView(callback: DanmuBaseCallback): View?
}
