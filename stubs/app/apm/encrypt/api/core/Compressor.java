// Replaces the performance-monitoring library's (app.apm) report compressor interface; used by
// app/service/factory.
package app.apm.encrypt.api.core;

public interface Compressor {
}
