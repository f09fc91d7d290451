package app.live.sdk.feature.chatroom.vs.interaction.danmaku

import app.danmaku.vs.ui.EffectDataListener

/**
 * The room's source of AI danmaku data, kept in the data center under
 * "vs_danmaku_ai_barrage_dispatcher": a presenter registers the listener that hears when the data
 * is ready, and registers null to let it go.
 */
interface AiBarrageDispatcher {
    fun onDataReady(listener: EffectDataListener?)
}
