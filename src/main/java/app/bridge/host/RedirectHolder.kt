/*
 * Declares an empty class with no members or behavior.
 */
package app.bridge.host

class RedirectHolder
