package app.lynx.bridge;

/**
 * One call of a Lynx bridge method, as handed to the code that reads the call's parameters.
 */
public interface BridgeCall {
}
