// Stand-in for the hybrid-container SDK's logger config (RifleBootstrap sets it up).
package bullet.base.log

class RifleLoggerConfig {
    var debuggable = false
    var tag = "Rifle"
    var isLogEnabled = true
}
