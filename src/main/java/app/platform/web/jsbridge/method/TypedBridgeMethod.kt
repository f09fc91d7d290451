package app.platform.web.jsbridge.method

/** A stateless bridge method with typed parameters and result: [jsbridge.permission.CommandMethod]. */
typealias TypedBridgeMethod<P, R> = jsbridge.permission.CommandMethod<P, R>
