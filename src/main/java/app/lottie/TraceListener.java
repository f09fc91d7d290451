/*
 * Declares an empty listener interface with no methods.
 */
package app.lottie;

public interface TraceListener {
}
