/*
 * Carries no data; its type alone is the signal.
 */
package app.live.events

class KtvBackgroundShownEvent
