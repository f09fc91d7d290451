/*
 * An empty interface; implementers take on no methods.
 */
package app.live.android.core.stream.report

interface Observer2
