/*
 * Start and stop contract; stop carries a force flag.
 */
package vs.controller

interface Controller {
    fun start()

    fun stop(force: Boolean)
}
