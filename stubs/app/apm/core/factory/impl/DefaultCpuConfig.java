// Replaces the performance-monitoring library's (app.apm) default CPU config; used by
// app/service/factory.
package app.apm.core.factory.impl;

import app.cpu.config.CpuConfigMarker;

public class DefaultCpuConfig implements CpuConfigMarker {
}
