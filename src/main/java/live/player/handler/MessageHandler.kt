package live.player.handler

/**
 * The room's handler for the messages of the room; LivePlayerController.setMessageHandler hands it
 * to each controller.
 */
interface MessageHandler
