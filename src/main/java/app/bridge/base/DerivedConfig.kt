/*
 * Declares a concrete subclass of BaseConfig with no members, so it can be created directly.
 */
package app.bridge.base

class DerivedConfig : BaseConfig()
