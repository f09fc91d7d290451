/*
 * Empty marker interface that declares no methods for implementers to provide.
 */
package app.task.callback;

public interface ProgressListener2 {
}
