/*
 * Empty class with no members, no state and only a default constructor.
 */
package app.chat.widget.config

class HiBoardConfigHolder
