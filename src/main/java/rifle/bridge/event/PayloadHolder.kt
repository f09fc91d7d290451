/*
 * A singleton object with no members, fields or behaviour of its own.
 */
package rifle.bridge.event

object PayloadHolder
