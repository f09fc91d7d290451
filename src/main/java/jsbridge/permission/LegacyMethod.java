package jsbridge.permission;

/** A method of the legacy bridge protocol, answered through a {@link jsbridge.legacy.SchemaRequest}. */
public abstract class LegacyMethod extends BridgeMethod {
}
