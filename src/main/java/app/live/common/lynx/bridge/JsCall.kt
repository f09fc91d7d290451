package app.live.common.lynx.bridge

/**
 * One call of a Lynx page's bridge as the debug tools record it: the method, its answer's status
 * and the request's parameters.
 */
class JsCall(
    val jsbMethodName: String?,
    val statusCode: Int,
    val jsbRequestParam: String?
)
