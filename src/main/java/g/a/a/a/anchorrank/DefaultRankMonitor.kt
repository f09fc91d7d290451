package g.a.a.a.anchorrank

/**
 * The rank service's monitor (IRankService.getRankMonitor). RankMonitor declares nothing to
 * watch, so this monitor holds no state.
 */
class DefaultRankMonitor : RankMonitor
