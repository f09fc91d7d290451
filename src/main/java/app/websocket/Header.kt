/*
 * Key/value pair, both parts nullable, used as payload headers.
 */
package app.websocket

public data class Header(public val key: String?, public val value: String?)
