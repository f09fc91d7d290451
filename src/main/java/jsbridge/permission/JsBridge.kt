package jsbridge.permission

/** A page's bridge, under the name the bridge hosts use for it: [JsBridge2]. */
typealias JsBridge = JsBridge2
