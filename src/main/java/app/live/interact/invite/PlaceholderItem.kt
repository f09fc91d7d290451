package app.live.interact.invite

/**
 *
 * 占位条目
 */

class PlaceholderItem
