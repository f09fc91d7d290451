/*
 * Installs a static handler as the API registry's event callback during background startup, then
 * forwards API error events to TerminalMonitor. Only events with code 0 whose data is an
 * ApiErrorInfo are handled. Each one goes to the SLA monitor, and also to the error monitor unless
 * its reported flag is set.
 */
package app.startup.tasks;

import android.content.Context;

import app.api.ApiRegistry;
import app.api.model.ApiErrorInfo;
import app.api.model.ApiEvent;
import app.error.ErrorReporter;
import app.feed.types.TerminalMonitor;
import app.flavor.StartupTask;
import app.flavor.TaskType;

public class ApiMonitorTask extends StartupTask {
    @Override
    public TaskType type() {
        return TaskType.BACKGROUND;
    }

    @Override
    public void run(Context context) {
        try {
            // Assigning the public apiEventCallback field overwrites whatever callback it held
            // before. The static method reference keeps no task instance alive.
            ApiRegistry.getInstance().apiEventCallback = ApiMonitorTask::onApiEvent;
        } catch (Exception e) {
            ErrorReporter.report(e.getCause());
        }

    }

    public static void onApiEvent(ApiEvent event) {
        // Events with any other code fall through the switch and are ignored.
        switch (event.code){
            case 0:
                if(event.data instanceof ApiErrorInfo){
                    ApiErrorInfo error = (ApiErrorInfo) event.data;
                    // An error already marked reported skips the error monitor but is still passed
                    // to monitorSLA below.
                    if(!error.reported){
                        TerminalMonitor.monitorApiError(
                                error.url,
                                error.errorCode,
                                error.errorMessage,
                                null,
                                error.startTime,
                                error.duration,
                                null);
                    }
                    TerminalMonitor.monitorSLA(
                            error.url,
                            error.errorCode,
                            error.errorMessage,
                            null,
                            error.startTime,
                            error.duration,
                            null);
                }
                break;
        }
    }
}
