/*
 * Holds a JsBridgeService that must be assigned before it is read; an earlier read throws
 * UninitializedPropertyAccessException.
 */
package app.hybrid.debugconsole

import app.live.hybrid3.JsBridgeService

class ResourceEvent {
    lateinit var jsBridgeService: JsBridgeService
}
