/*
 * Rx action that hands its stored list of strings to VideoFileManager.runTasks when it runs.
 */
package app.calravio.backtrack

import app.recorder.util.VideoFileManager
import io.reactivex.functions.Action

class RecordCleanupAction(val items: ArrayList<String>) : Action {

    @Throws(Exception::class)
    override fun run() {
        VideoFileManager.runTasks(items)
    }

}
