// Replaces the performance-monitoring library's (app.apm) task stages; used by
// app/service/factory/DelayedInitTask.
package app.apm.core.handler.base;

public enum TaskStage {
    INIT
}
