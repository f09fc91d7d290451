// Replaces the performance-monitoring library's (app.apm) default request signer; used by
// app/service/factory.
package app.apm.core;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.service.factory.ClearBufferTask;
import app.signing.ParamSigner;
import com.bytedance.common.utility.DigestUtils;

/** Signs a request: the hex MD5 of its url and its parameters, sorted by name. */
public class ParamSignerImpl implements ParamSigner {
    private final ClearBufferTask host;

    public ParamSignerImpl(ClearBufferTask host) {
        this.host = host;
    }

    @Override
    public String sign(String url, List<Pair<String, String>> params) {
        List<String> parts = new ArrayList<>();
        if (params != null) {
            for (Pair<String, String> param : params) {
                parts.add(param.first + "=" + param.second);
            }
        }
        Collections.sort(parts);
        StringBuilder text = new StringBuilder(url == null ? "" : url);
        for (String part : parts) {
            text.append('&').append(part);
        }
        return DigestUtils.md5Hex(text.toString());
    }
}
