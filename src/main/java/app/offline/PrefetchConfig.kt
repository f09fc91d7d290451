/*
 * Mutable settings whose name and channel are applied to each PrefetchCache the router builds.
 */
package app.offline

class PrefetchConfig {
    var configName = "live_prefetch_v2"
    var channel = "live"
}
