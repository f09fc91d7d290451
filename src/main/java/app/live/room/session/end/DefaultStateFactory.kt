/*
 * Acts as a no-argument factory that returns a new TimedLoader on each call.
 */
package app.live.room.session.end

import app.live.startup.TimedLoader

object DefaultStateFactory : () -> TimedLoader{
    override fun invoke(): TimedLoader {
        return TimedLoader()
    }

}
