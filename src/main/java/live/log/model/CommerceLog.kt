/*
 * The commerce log data type that CommerceFilter is parameterized with; it has no fields.
 */
package live.log.model

class CommerceLog
