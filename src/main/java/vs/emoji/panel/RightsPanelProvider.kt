/*
 * Supplies the rights panel. Each createPanelView call builds a new DanmuInputPanel from the
 * stored data center, which may be null, and the context. The callback passed in is ignored, and
 * nothing is cached.
 */
package vs.emoji.panel

import android.content.Context
import android.view.View
import app.vs.danmaku.panel.PanelProvider
import app.vs.danmaku.panel.PanelType
import com.bytedance.ies.sdk.widgets.DataCenter
import g.a.a.a.b1.v5.z0.e.o0.f.danmu.DanmuBaseCallback
import g.a.a.a.b1.v5.z0.e.o0.f.panel.DanmuInputPanel

class RightsPanelProvider(private val context: Context, private val dataCenter: DataCenter?) : PanelProvider {
    override fun getPanelType(): PanelType = PanelType.RIGHTS
    override fun createPanelView(panelContext: DanmuBaseCallback): View = DanmuInputPanel(dataCenter, context)
}
