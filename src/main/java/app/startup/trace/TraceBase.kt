/*
 * Empty open base class; both trace singletons extend it.
 */
package app.startup.trace

open class TraceBase
