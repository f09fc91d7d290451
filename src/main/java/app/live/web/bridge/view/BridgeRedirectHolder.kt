/*
 * Declares an empty class with no state or behaviour.
 */
package app.live.web.bridge.view

class BridgeRedirectHolder
