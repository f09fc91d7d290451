/*
 * Base of bridge handlers taking TypeParams and returning an untyped result.
 */
package app.live.interact

import jsbridge.permission.BaseHybridHandler

abstract class BaseInteractMethod : BaseHybridHandler<TypeParams, Any>()
