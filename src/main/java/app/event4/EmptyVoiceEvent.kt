/*
 * Carries no data; an instance posted on an event bus signals by its type alone.
 */
package app.event4

class EmptyVoiceEvent
