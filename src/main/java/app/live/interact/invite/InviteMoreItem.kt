package app.live.interact.invite

/**
 *
 * “更多”条目的标记
 */

object InviteMoreItem
