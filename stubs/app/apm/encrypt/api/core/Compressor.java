// Replaces the performance-monitoring library's (app.apm) report compressor interface; written from its callers in
// app/service/factory.
package app.apm.encrypt.api.core;

public interface Compressor {
}
