/*
 * An event carrying one integer code to the bus's subscribers.
 */
package app.common.code.helper

class CodeEvent(val code: Int)
