/*
 * Base of bridge handlers carrying a name, "interactEvent" unless given.
 */
package app.live.interact

import jsbridge.permission.BaseHybridHandler

abstract class InteractHandler<P, R>(val name: String = "interactEvent") : BaseHybridHandler<P, R>()
