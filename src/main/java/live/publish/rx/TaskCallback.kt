/*
 * Declares a single no-argument callback, onDone, for signalling completion.
 */
package live.publish.rx

interface TaskCallback {

 fun onDone()
}
