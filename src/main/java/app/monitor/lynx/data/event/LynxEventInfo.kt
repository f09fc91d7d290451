package app.monitor.lynx.data.event

import app.monitor.event.NativeInfo

/**
 * The event data of a Lynx monitor event; it pairs with a LynxNativeInfo in a LynxEvent.
 */
open class LynxEventInfo : NativeInfo()
