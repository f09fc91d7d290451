/*
 * Declares RedirectHolder, a class with no fields, methods or state.
 */
package app.gift.send

class RedirectHolder
