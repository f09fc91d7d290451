package g.a.a.a.anchorrank

/**
 * The monitor of the rank service (IRankService.getRankMonitor).
 */
interface RankMonitor
