// Replaces the performance-monitoring library's (app.apm) default network module; used by
// app/service/factory.
package app.apm.core;

import app.apm.core.network.NetModule;

public class DefaultNetModule implements NetModule {
}
