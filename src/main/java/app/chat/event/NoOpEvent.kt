/*
 * Empty class whose instances are equal only to themselves.
 */
package app.chat.event

class NoOpEvent
