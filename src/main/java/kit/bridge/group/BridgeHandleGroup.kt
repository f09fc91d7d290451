package kit.bridge.group

/**
 * The group of handle units (calls by function name) that one context routes its bridge calls through.
 */
interface BridgeHandleGroup<T>
