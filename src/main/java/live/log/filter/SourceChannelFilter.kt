/*
 * A source-channel-log filler; setLog stores the given log through BaseFiller's setData.
 */
package live.log.filter

import app.live.analytics2.BaseFiller
import live.log.model.SourceChannelLog

class SourceChannelFilter : BaseFiller<SourceChannelLog>() {
    fun setLog(log: SourceChannelLog) {
        setData(log)
    }
}
