/*
 * Declares an interface with no methods, so implementing it imposes no obligations.
 */
package app.fluency.config;

public interface ConfigProvider {
}
