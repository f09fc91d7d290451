/*
 * Gates fps reporting for each scene type through the fps switch.
 */
package app.fps.drop

import app.switches.Switches

object FpsSceneFilter {

    /**
     * 标识type是否支持FPS上报
     */
    fun isTypeEnabled(type: String) : Boolean {
        return Switches.isEnabledFor("fps", type)
    }
}
