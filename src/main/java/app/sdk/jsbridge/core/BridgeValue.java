package app.sdk.jsbridge.core;

/** One value of {@link BridgeParams}, read as its {@link #getType() type}. */
public interface BridgeValue {
    BridgeType getType();

    double asDouble();

    int asInt();

    String asString();

    BridgeParams asMap();
}
