package jsbridge.permission

/** A page's bridge, under the name the bridge registry returns it by: [JsBridge2]. */
typealias ManagerInfo = JsBridge2
