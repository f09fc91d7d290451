package app.live.interact.multianchor

/**
 * Size of an anchor window in the multi-anchor layout: the link's layout type 1 enlarges the first
 * window, every other type keeps all windows the same size.
 */
enum class ScaleMode {
    Normal,
    Enlarge
}
