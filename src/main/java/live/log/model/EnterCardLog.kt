/*
 * The enter-card log data type that EnterCardFilter is parameterized with; it has no fields.
 */
package live.log.model

class EnterCardLog
