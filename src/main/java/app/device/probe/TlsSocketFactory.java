package app.device.probe;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {

    public SSLSocketFactory delegate;
    public static final String[] TLS_PROTOCOLS = {
            (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{})
    };

    public final Socket enableProtocols(Socket socket) {
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(TLS_PROTOCOLS);
        }
        return socket;
    }

    @Override
    public Socket createSocket(String s, int i) throws IOException {
        Socket socket = delegate.createSocket(s, i);
        enableProtocols(socket);
        return socket;
    }

    @Override
    public Socket createSocket(String s, int i, InetAddress inetAddress, int i2) throws IOException {
        Socket socket = delegate.createSocket(s, i, inetAddress, i2);
        enableProtocols(socket);
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        Socket socket = delegate.createSocket(inetAddress, i);
        enableProtocols(socket);
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress2, int i2) throws IOException {
        Socket socket = delegate.createSocket(inetAddress, i, inetAddress2, i2);
        enableProtocols(socket);
        return socket;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        Socket socket = delegate.createSocket(s, host, port, autoClose);
        enableProtocols(socket);
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }
}
