package app.jsbridge

/** A page's bridge, under the name the bridge registration callbacks use: [jsbridge.permission.JsBridge2]. */
typealias JsBridgeManager = jsbridge.permission.JsBridge2
