package app.live.tasks

import android.net.Uri
import app.live.tasks.handlers.ActionChainAction
import app.live.tasks.handlers.AudioTalkInviteAction
import app.live.tasks.handlers.BigPartyAction
import app.live.tasks.handlers.ChargePanelHandler
import app.live.tasks.handlers.CyvaLiaAction
import app.live.tasks.handlers.FaceStickerHandler
import app.live.tasks.handlers.FetchAction
import app.live.tasks.handlers.FlashSaleHandler
import app.live.tasks.handlers.GestureStickerHandler
import app.live.tasks.handlers.GiftPanelTipHandler
import app.live.tasks.handlers.GroupLiveHandler
import app.live.tasks.handlers.InteractiveHandler
import app.live.tasks.handlers.KickConnectionHandler
import app.live.tasks.handlers.KtvOrderPanelHandler
import app.live.tasks.handlers.LightningHandler
import app.live.tasks.handlers.LinkPanelHandler
import app.live.tasks.handlers.LiveLogHandler
import app.live.tasks.handlers.NewbiePackHandler
import app.live.tasks.handlers.PeriodCardPanelHandler
import app.live.tasks.handlers.PopupPanelHandler
import app.live.tasks.handlers.RandomPkHandler
import app.live.tasks.handlers.SendGiftAction
import app.live.tasks.handlers.ToastAction

/**
 * Opens in-room schemas (sslocal://webcast_inroom_xxx?...): finds the handler registered for the
 * schema's host by its [SchemaRoute] or [TaskHandlerKey], and runs it with the query parameters.
 */
class InRoomManager private constructor() {
    private val routes: Map<String, Class<*>> by lazy {
        HANDLERS.mapNotNull { clazz ->
            val key = clazz.getAnnotation(SchemaRoute::class.java)?.value
                ?: clazz.getAnnotation(TaskHandlerKey::class.java)?.value
            key?.let { it to clazz }
        }.toMap()
    }

    private fun routeOf(schema: String?): Class<*>? {
        if (schema.isNullOrEmpty()) return null
        return routes[Uri.parse(schema).host]
    }

    /** Whether a handler is registered for the schema's host. */
    fun canEnter(schema: String?): Boolean = routeOf(schema) != null

    /** Runs the schema without waiting for its result; false when no handler takes it. */
    fun open(schema: String?): Boolean = execute(schema, null)

    /** Runs the schema and reports its result to [callback]; false when no handler takes it. */
    fun execute(schema: String?, callback: SchemaHandler.Callback?): Boolean {
        val clazz = routeOf(schema) ?: return false
        val uri = Uri.parse(schema)
        val params = uri.queryParameterNames.associateWith<String, Any?> { uri.getQueryParameter(it) }
        try {
            when (val handler = clazz.getDeclaredConstructor().newInstance()) {
                is SchemaHandler<*> -> {
                    handler.callback = callback
                    handler.handle(params)
                }
                is TaskHandler<*> -> {
                    handler.callback = callback
                    handler.handle(params)
                }
                else -> return false
            }
        } catch (e: Exception) {
            callback?.onError(e)
        }
        return true
    }

    companion object {
        /** The in-room handlers, each annotated with its schema host. */
        private val HANDLERS: List<Class<*>> = listOf(
            ActionChainAction::class.java,
            AudioTalkInviteAction::class.java,
            BigPartyAction::class.java,
            ChargePanelHandler::class.java,
            CyvaLiaAction::class.java,
            FaceStickerHandler::class.java,
            FetchAction::class.java,
            FlashSaleHandler::class.java,
            GestureStickerHandler::class.java,
            GiftPanelTipHandler::class.java,
            GroupLiveHandler::class.java,
            InteractiveHandler::class.java,
            KickConnectionHandler::class.java,
            KtvOrderPanelHandler::class.java,
            LightningHandler::class.java,
            LinkPanelHandler::class.java,
            LiveLogHandler::class.java,
            NewbiePackHandler::class.java,
            PeriodCardPanelHandler::class.java,
            PopupPanelHandler::class.java,
            RandomPkHandler::class.java,
            SendGiftAction::class.java,
            ToastAction::class.java,
        )

        private val INSTANCE by lazy { InRoomManager() }

        @JvmStatic
        fun getInstance(): InRoomManager = INSTANCE
    }
}
