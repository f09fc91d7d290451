package hybrid.view.bridge

/** The page data of [hybrid.bridge.JsEventData], under the name the live host bridge imports. */
typealias JsEventData = hybrid.bridge.JsEventData
