package app.device.probe;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public final class UrlConnectionClient extends StorageHandler {

    public SSLSocketFactory sslSocketFactory;

    @Override
    public Object[] queryRecord(String address, String fileName, String flag) {
        return request(address,null,null,flag,fileName,false);
    }

    @Override
    public Object[] storeRecord(String address, byte[] payload, String domain, String flag) {
        return request(address,payload,domain,flag,null,true);
    }

    @Override
    public Object[] deleteRecord(String address, String domain, String flag) {
        return request(address,null,domain,flag,null,false);
    }

    public final Object[] request(final String address,
                              final byte[] payload,
                              final String domain,
                              final String flag,
                              final String key,
                              boolean isStore) {

        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;

        int result = -1;

        EventReporter.Span span = new EventReporter.Span();

        try {
            final URL target = new URL(address);
            connection = (HttpURLConnection) target.openConnection();

            if (connection instanceof HttpsURLConnection) {
                if (sslSocketFactory == null) {
                    synchronized (UrlConnectionClient.class) {
                        if (sslSocketFactory == null) {
                            SSLContext sslContext = SSLContext.getInstance(
                                    (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{})
                            );
                            sslContext.init(null, null, null);
                            sslSocketFactory = sslContext.getSocketFactory();
                        }
                    }
                }
                ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
            }

            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(5 * 1000);
            connection.setRequestProperty(
                    (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{}),
                    (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{})
            );
            connection.setRequestProperty(
                    (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{}),
                    (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{})
            );
            connection.setRequestProperty(
                    (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{}),
                    (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{})
            );
            connection.setRequestProperty(
                    (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{}),
                    (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{})
            );
            if (domain != null && domain.trim().length() > 0) {
                connection.setRequestProperty(
                        (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{}),
                        String.format(
                                (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{}),
                                domain
                        )
                );
            }
            if (flag != null && flag.trim().length() > 0) {
                connection.setRequestProperty(
                        (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{}),
                        flag
                );
            }

            span.category = address;
            span.label = null;
            span.startTime = System.currentTimeMillis();

            if (isStore) {
                connection.setRequestMethod(
                        (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{})
                );
                connection.setDoOutput(true);
                out = new DataOutputStream(connection.getOutputStream());
                out.write(payload);
                out.flush();
            }

            result = connection.getResponseCode();
            span.finishFailure(
                    connection.getHeaderField(
                            (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{})
                    ),
                    result
            );

            byte[] bytes = null;
            if (result == HttpURLConnection.HTTP_OK) {
                in = new BufferedInputStream(connection.getInputStream());
                OutputStream resultStream;

                // a file path stores the body on disk, otherwise it is returned
                if (key != null) {
                    resultStream = new FileOutputStream(key);
                } else {
                    resultStream = new ByteArrayOutputStream();
                }
                byte[] buffer = new byte[256];
                int len;
                while ((len = in.read(buffer)) > 0) {
                    resultStream.write(buffer, 0, len);
                }
                resultStream.flush();
                if (resultStream instanceof ByteArrayOutputStream) {
                    bytes = ((ByteArrayOutputStream) resultStream).toByteArray();
                }
                resultStream.close();
            }

            Object[] rspObjs = new Object[2];
            rspObjs[0] = "" + result;
            rspObjs[1] = bytes;
            return rspObjs;
        } catch (Exception e) {
            String tag = (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{});
            span.finishSuccess(
                    connection != null
                            ? connection.getHeaderField(
                                    (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{}))
                            : null,
                    result
            );
        } finally {
            closeInputQuietly(in);
            closeOutputQuietly(out);
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    String tag = (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{});
                }
            }
        }

        Object[] rspObjs = new Object[2];
        rspObjs[0] = "" + result;
        rspObjs[1] = null;
        return rspObjs;
    }
}
