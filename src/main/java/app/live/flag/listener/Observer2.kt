/*
 * Declares an empty interface with no members to implement or call.
 */
package app.live.flag.listener

interface Observer2
