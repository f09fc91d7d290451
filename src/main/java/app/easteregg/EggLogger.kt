package app.easteregg

import app.logging.LogUtils

object EggLogger {

    /**
     * All easter egg logs share one tag so they can be filtered together.
     */
    fun log(info: String) {
        LogUtils.info("LiveEasterEgg", info)
    }

}
