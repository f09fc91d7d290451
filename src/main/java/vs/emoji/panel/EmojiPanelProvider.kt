/*
 * Creates the emoji picker panel through IEmojiService, then caches it. The service is asked at
 * most once, and only when the callback it receives is a DanmuEventCallback. Every later call
 * returns the cached view, which is null if the service was missing or returned nothing.
 */
package vs.emoji.panel

import android.content.Context
import android.view.View
import app.core.ServiceLocator
import app.live.danmaku.gift.isAnyColorRoleDanmuEnabled
import app.live.danmaku.gift.getScreenShortSide
import app.vs.danmaku.panel.PanelProvider
import app.vs.danmaku.panel.PanelType
import com.bytedance.android.live.emoji.api.IEmojiService
import g.a.a.a.b1.v5.z0.e.o0.f.danmu.DanmuBaseCallback
import g.a.a.a.b1.v5.z0.e.o0.f.danmu.DanmuEventCallback

class EmojiPanelProvider(private val context: Context, private val isVsMode: Boolean, private val panelFlags: Int) : PanelProvider {
    private var panelView: View? = null

    override fun getPanelType(): PanelType = PanelType.EMOJI

    private var created = false
    override fun createPanelView(panelContext: DanmuBaseCallback): View? {
        // created is set before the lookup, so a null result is never retried.
        if (panelContext is  DanmuEventCallback && !created) {
            created = true
            val emojiPanelCallback = PanelDelegate(panelContext)
            val iEmojiService: IEmojiService? = ServiceLocator.getService(IEmojiService::class.java)
            panelView = iEmojiService?.createVSEmojiSelectPanel(context, isVsMode, getScreenShortSide(),
                    !isAnyColorRoleDanmuEnabled, panelFlags, emojiPanelCallback)
                    ?.apply {
                        // Runs only when the service returned a view, and it calls release on the
                        // callback, not on the view.
                        panelContext.release()
                    }
        }
        return panelView
    }
}
