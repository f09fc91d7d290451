package app.live.room

import app.event3.ValueCell
import com.ss.ugc.live.sdk.message.wrsc.WRDSManager

/**
 * Clear action of a WRDS manager cell: releases the manager the cell holds (run only once a value
 * was set).
 */
object ReleaseWrdsManagerAction : (ValueCell<WRDSManager>) -> Unit {
    override fun invoke(cell: ValueCell<WRDSManager>) {
        cell.value.release()
    }
}
