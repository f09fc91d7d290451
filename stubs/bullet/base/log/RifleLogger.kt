// Stand-in for the hybrid-container SDK's logger (built by RifleBootstrap over the application):
// keeps its application, tag and config.
package bullet.base.log

import android.app.Application

class RifleLogger(val application: Application) {
    private var tag = "Rifle"
    private var config = RifleLoggerConfig()

    fun setTag(tag: String) {
        this.tag = tag
    }

    fun setConfig(config: RifleLoggerConfig) {
        this.config = config
    }
}
