/*
 * Declares two double-valued getters, a rate and a speed, plus a nested mutable pair of a name and
 * a double.
 */
package app.cpu;

public interface CpuInfo {
    double getCpuRate();

    double getCpuSpeed();

    class CpuSnapshot {
        public String name;
        public double value;

        // the third argument is not used
        public CpuSnapshot(String name, double value, int extra) {
            this.name = name;
            this.value = value;
        }
    }
}
