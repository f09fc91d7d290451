/*
 * Empty marker interface that declares no methods or constants.
 */
package app.cpu;

public interface CpuTag{

}
