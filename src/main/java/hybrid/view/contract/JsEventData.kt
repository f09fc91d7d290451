package hybrid.view.contract

/** The page data of [hybrid.bridge.JsEventData], under the name the hybrid fragment imports. */
typealias JsEventData = hybrid.bridge.JsEventData
