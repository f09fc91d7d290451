/*
 * Wraps a failed download request as an IOException that carries its task, a trace code and, when
 * the failure is an HttpStatusException, the HTTP status code.
 */
package app.startup.net;

import app.download.task.DownloadTask;
import app.download.error.HttpStatusException;

import java.io.IOException;

public class RequestException extends IOException {

    public DownloadTask requestInfo;
    public String traceCode;
    public int statusCode;

    public RequestException(Exception e, DownloadTask dtask, String traceCode) {
        // The message and cause come from the wrapped exception, which is not itself set as the
        // cause; statusCode stays 0 for non-HTTP failures.
        super(e.getMessage(), e.getCause());
        this.requestInfo = dtask;
        this.traceCode = traceCode;
        if(e instanceof HttpStatusException){
            statusCode = ((HttpStatusException) e).getHttpStatusCode();
        }
    }

    public DownloadTask getRequestInfo() {
        return requestInfo;
    }

    public String getRequestLog() {
        return requestInfo.path;
    }

    public String getTraceCode() {
        return traceCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

}
