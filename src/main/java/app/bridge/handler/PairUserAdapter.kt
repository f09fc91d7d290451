/*
 * Holds a JsBridgeService; reading it before it is set throws.
 */
package app.bridge.handler

import app.live.hybrid3.JsBridgeService

class PairUserAdapter {
    lateinit var jsBridgeService: JsBridgeService
}
