package sdk.net.base.frameworks.network.common;

import java.util.List;

/**
 * Settings of the network layer: the listener that gets the values of one response header.
 */
public class NetworkParams {
    public static volatile HeaderListener headerListener;

    public interface HeaderListener {
        String getHeaderName();

        void onHeaderValues(List<String> values);
    }
}
