/*
 * Empty marker interface that only lends implementers a type.
 */
package app.live.chat

interface ChatMarker
