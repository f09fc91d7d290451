package live.player.handler

/**
 * The room's handler for the room functions a controller may call back into;
 * LivePlayerController.setFunctionHandler hands it to each controller.
 */
interface FunctionHandler
