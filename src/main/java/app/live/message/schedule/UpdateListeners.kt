/*
 * Declares the callback through which an UpdateInfo, possibly null, arrives.
 */
package app.live.message.schedule

interface UpdateListeners {
    interface UpdateCallback {
        fun onUpdate(info: UpdateInfo?)
    }
}
