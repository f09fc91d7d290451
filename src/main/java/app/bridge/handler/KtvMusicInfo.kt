package app.bridge.handler

/**
 * Params base of the openGameRankPromotePanel method (RankPanelBridge); the bridge reads no
 * field of it itself, subclasses add what they handle.
 */
open class KtvMusicInfo
