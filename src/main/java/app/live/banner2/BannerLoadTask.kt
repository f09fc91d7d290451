/*
 * Task with an empty run, whose completion the banner presenter marks by setting isDone.
 */
package app.live.banner2

import app.task.BaseTask

class BannerLoadTask(id: String) : BaseTask(id) {
    override fun run() {
    }
}
