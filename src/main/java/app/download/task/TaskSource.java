package app.download.task;

import app.network.client.RequestInterceptor;

public interface TaskSource extends RequestInterceptor {
}
