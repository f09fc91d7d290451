/*
 * Created, not thrown, by TorlaRexLogger.logStackTrace to print the current call stack.
 */
package app.live.torlarex

class StackTraceException : Exception()
