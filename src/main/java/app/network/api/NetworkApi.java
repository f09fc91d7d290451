/*
 * Interface pairing a common-parameter map hook with sendRequest, which takes and returns an
 * ApiRequest; ApiRequest simply keeps the url and header list references it is given.
 */
package app.network.api;

import app.live.base.model.NameValuePair;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;
import java.util.Map;

public interface NetworkApi {
  void putCommonParams(Map<String, String> map);

  ApiRequest sendRequest(ApiRequest request);

  class ApiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String url;
    public List<NameValuePair> headers;

    public ApiRequest(String url, List<NameValuePair> headers) {
      this.url = url;
      this.headers = headers;
    }
  }
}
