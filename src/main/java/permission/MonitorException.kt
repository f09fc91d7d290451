/*
 * An unchecked exception that carries only a message and no cause.
 */
package permission

class MonitorException(message: String) : RuntimeException(message)
