/*
 * Declares an empty abstract base class that DerivedConfig extends without adding members.
 */
package app.bridge.base

abstract class BaseConfig
