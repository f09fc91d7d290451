package app.device.probe;

import com.bytedance.mobsec.matrix.utils.http.MatrixRequestApi;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import vendor.sdk.client.NetworkCall;
import vendor.sdk.client.NetworkResponse;
import vendor.sdk.client.body.RequestBody;
import vendor.sdk.client.body.ResponseBody;
import vendor.sdk.client.header.NameValuePair;
import app.net.intercept.InterceptorManager;
import vendor.sdk.util.internal.common.support.io.IoUtils;

public final class HttpClientImpl extends StorageHandler {

    public final String findHeaderValue(List<NameValuePair> nameValuePairs) {
        if (nameValuePairs == null || nameValuePairs.size() <= 0) {
            return null;
        }
        for (NameValuePair nameValuePair : nameValuePairs) {
            if (nameValuePair == null) {
                continue;
            }
            String name = (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{});
            if ( name.equalsIgnoreCase(nameValuePair.name)) {
                return nameValuePair.value;
            }
        }
        return null;
    }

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

    public final Object[] request(
                             final String address,
                             final byte[] payload,
                             final String domain,
                             final String flag,
                             final String key,
                             boolean isStore
    ) {

        EventReporter.Span span = new EventReporter.Span();
        NetworkResponse res = null;
        InputStream in = null;
        OutputStream out = null;
        NetworkCall<ResponseBody> cli = null;
        int code = -1;
        byte[] payloads;
        try {
            List<NameValuePair> headers = new ArrayList<>();
            headers.add(
                    new NameValuePair(
                            (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{}),
                            (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{}) + domain
                    )
            );
            headers.add(
                    new NameValuePair(
                            (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{}),
                            (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{})
                    )
            );
            headers.add(
                    new NameValuePair(
                            (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{}),
                            (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{})
                    )
            );
            headers.add(
                    new NameValuePair(
                            (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{}),
                            (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{})
                    )
            );
            if (flag != null && flag.trim().length() > 0) {
                headers.add(
                        new NameValuePair(
                                (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{}),
                                flag
                        )
                );
            }
            final MatrixRequestApi mid
                    = InterceptorManager.getCachedService(address)
                    .resolveApi(MatrixRequestApi.class);

            if (isStore) {
                cli = mid.postWithBody(
                        address,
                        headers,
                        new RequestBody(
                                (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{}),
                                payload
                        )
                );
            } else {
                cli = mid.postWithoutBody(address,headers);
            }

            span.category = address;
            span.label = null;
            span.startTime = System.currentTimeMillis();

            res = cli.execute();
            code = res.statusCode();
            span.finishFailure(findHeaderValue(res.headers()), code);

            // a file path stores the body on disk, otherwise it is returned
            if (key != null) {
                out = new FileOutputStream(key);
            } else {
                out = new ByteArrayOutputStream();
            }

            in = ((ResponseBody) res.body).openStream();

            int len;
            byte[] buf = new byte[1024];
            while ((len = in.read(buf, 0, buf.length)) > 0) {
                out.write(buf, 0, len);
            }
            out.flush();

            payloads = null;
            if (out instanceof ByteArrayOutputStream) {
                payloads = ((ByteArrayOutputStream) out).toByteArray();
            }
        } catch (Throwable e) {
            try {
                String tag = (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{});
                span.finishSuccess(
                        res != null ? findHeaderValue(res.headers()) : null,
                        code
                );
            } finally {
                IoUtils.closeQuietly(in);
                IoUtils.closeQuietly(out);
                if (cli != null) {
                    cli.cancel();
                }
            }
            Object[] rspObjs = new Object[2];
            rspObjs[0] = "" + code;
            rspObjs[1] = null;
            return rspObjs;
        }

        IoUtils.closeQuietly(in);
        IoUtils.closeQuietly(out);
        cli.cancel();
        Object[] rspObjs = new Object[2];
        rspObjs[0] = "" + code;
        rspObjs[1] = payloads;
        return rspObjs;
    }
}
