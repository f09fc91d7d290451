package app.ui.layout.params;

public class InflateRequest {
    public int type;
    public String name;
    public boolean enabled;
    public boolean hidden;
    public int priority;
    /**
     * Plain holder: values are stored as given, with no checks or defaults.
     */
    public InflateRequest(int type, String name, boolean enabled, boolean hidden, int priority) {
        this.type=type;
        this.name=name;
        this.enabled=enabled;
        this.hidden=hidden;
        this.priority=priority;
    }


}
