package app.live.scene.command

/**
 * Posted under "cmd_wanna_follow_anchor" after a follow of the anchor was asked for; each post is
 * a new instance, so observers of the key hear every request. It carries no data.
 */
class WannaFollowCommand
