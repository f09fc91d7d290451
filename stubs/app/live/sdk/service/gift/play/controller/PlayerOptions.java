package app.live.sdk.service.gift.play.controller;

/**
 * Stand-in for the options of the streaming SDK's gift video player (outside code that this build
 * can't have). The stand-in player renders nothing, so no option is read.
 */
public class PlayerOptions {
}
