// Replaces the performance-monitoring library's (app.apm) default tracing provider; used by
// app/service/factory.
package app.apm.core.factory.impl;

import app.apm.core.tracing.provider.TracingProvider;

public class DefaultTracingProvider implements TracingProvider {
}
