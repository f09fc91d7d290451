/*
 * Declares an empty interface; implementing it adds no methods.
 */
package app.player2

interface PlayerCallback
