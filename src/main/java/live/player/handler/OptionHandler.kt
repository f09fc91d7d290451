package live.player.handler

/**
 * The room's handler for the player options a controller may ask the room for;
 * LivePlayerController.setOptionHandler hands it to each controller.
 */
interface OptionHandler
