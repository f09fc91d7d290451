/*
 * Class with no state or members, only an explicit no-argument constructor.
 */
package app.live.panel.ext

class PanelDecor {
    constructor(): super()
}
