// Replaces the performance-monitoring library's (app.apm) default network module; written from its callers in
// app/service/factory.
package app.apm.core;

import app.apm.core.network.NetModule;

public class DefaultNetModule implements NetModule {
}
