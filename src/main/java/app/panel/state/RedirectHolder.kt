/*
 * Declares an empty class with no members or behaviour.
 */
package app.panel.state

class RedirectHolder
