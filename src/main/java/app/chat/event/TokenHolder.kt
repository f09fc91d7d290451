/*
 * Immutable wrapper around a single nullable string value.
 */
package app.chat.event

class TokenHolder( val value: String?)
