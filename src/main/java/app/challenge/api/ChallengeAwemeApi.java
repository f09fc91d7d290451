/*
 * Builds and sends the request for one page of a challenge's awemes. The request id from the
 * request options is copied onto the parsed response. The cursor and count are passed through
 * unchanged, so paging state lives with the caller.
 */
package app.challenge.api;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.net.url.UrlBuilder;
import app.challenge.response.ChallengeAwemeResponse;
import app.net.retrofit.ApiClient;
import app.core2.network.http.request.RequestOptions;

public class ChallengeAwemeApi {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ChallengeAwemeResponse fetchChallengeAwemes(String challenge, long cursor, int count, int pageType, boolean isHashtag) {
        // If the patch redirect reports this call as supported, its result is returned and the
        // request is never built.
        PatchProxyResult t = PatchProxy.proxy(new Object[]{challenge, new Long(cursor), new Integer(count), new Integer(pageType), new Byte(isHashtag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 131056);
        if (t.isSupported) {
            return (ChallengeAwemeResponse) t.result;
        }
        // A pageType of 2 selects the challenge endpoint; every other value selects the fresh
        // endpoint.
        UrlBuilder b = new UrlBuilder(pageType == 2 ? "https://api.example/aweme/v1/challenge/aweme/" : "https://api.example/aweme/v1/challenge/fresh/aweme/");
        // The challenge string is sent as a hashtag name with query_type 1, otherwise as a
        // challenge id with query_type 0.
        if (isHashtag) {
            b.addString("hashtag_name", challenge);
            b.addInt("query_type", 1);
        } else {
            b.addString("ch_id", challenge);
            b.addInt("query_type", 0);
        }
        b.addLong("cursor", cursor);
        b.addInt("count", count);
        b.addInt("type", 5);
        RequestOptions rids = new RequestOptions();
        ChallengeAwemeResponse rsp = ApiClient.getTyped(b.build(), ChallengeAwemeResponse.class, null, rids);
        // This replaces any rid parsed from the body with the id that ApiClient recorded in rids.
        rsp.rid = rids.requestId;
        return rsp;
    }
}
