/*
 * A SwitchGate whose every method returns false whatever its arguments, so all switch, sampling,
 * metrics and log-type queries read as off; Switches starts with it as its delegate.
 */
package app.switches;

public class NoopSwitchGate implements SwitchGate {
    @Override // app.switches.SwitchGate
    public boolean getLogTypeSwitch(String str) {
        // Arguments, including null, are ignored.
        return false;
    }

    @Override // app.switches.SwitchGate
    public boolean getServiceSwitch(String str) {
        return false;
    }

    @Override // app.switches.SwitchGate
    public boolean isEnabledFor(String str, String str2) {
        return false;
    }

    @Override // app.switches.SwitchGate
    public boolean isMetricsEnabled(String str) {
        return false;
    }

    @Override // app.switches.SwitchGate
    public boolean isSamplingOn(String str) {
        return false;
    }

    @Override // app.switches.SwitchGate
    public boolean isSwitchOn(String str) {
        return false;
    }
}
