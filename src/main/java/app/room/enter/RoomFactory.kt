/*
 * Each invocation as a function returns a new TimedLoader.
 */
package app.room.enter

import app.live.startup.TimedLoader

internal object RoomFactory : () -> TimedLoader {

    override fun invoke(): TimedLoader {
        return TimedLoader()
    }
}
