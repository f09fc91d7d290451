package jsbridge.permission;

/**
 * A method that a page's bridge offers under a name: the call core checks the caller's permission
 * against the method's group before it runs it.
 */
public abstract class BridgeMethod {
    private String name;

    /** The name the method is registered under. */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public abstract PermissionGroup getPermissionGroup();
}
