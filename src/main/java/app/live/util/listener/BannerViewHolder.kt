package app.live.util.listener

/**
 * Base type of the banner view holders.
 */
open class BannerViewHolder
