// Replaces the live player engine's statistics snapshot (app.player3.stats.StatsSnapshot), which
// PlayerCore.fillSnapshot fills and LivePlayer.getStatistics reads.
package app.player3.stats

class StatsSnapshot {
    var videoBufferTime: Long = 0
    var audioBufferTime: Long = 0
    var renderFps: Float = 0f
    var downloadSpeed: Long = 0
    var resolution: String = ""
}
