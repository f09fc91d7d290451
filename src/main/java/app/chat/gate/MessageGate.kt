/*
 * Declares one availability check that implementations answer with a boolean.
 */
package app.chat.gate

interface MessageGate {
    fun isAvailable(): Boolean;
}
