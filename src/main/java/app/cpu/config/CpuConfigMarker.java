/*
 * Empty interface with no members, so implementing it adds no obligations.
 */
package app.cpu.config;

public interface CpuConfigMarker {
}
