package app.sytato.queue

import app.sytato.data.DataHolder
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * Adds nothing; uses all of SytaToManager's default behaviour.
 */
class DefaultSytaToManager(
        dataCenter: DataCenter,
        dataHolder: DataHolder
) : SytaToManager(dataCenter, dataHolder)
