/*
 * Logs each request URL, proceeds, and checks whether the response was successful. When it was
 * not, the URL is matched against a list of path fragments, and each match marks its own monitor
 * key as "fail". Because each test is a separate `if`, one URL can raise several marks. A final
 * key from `PatchRedirectHolder.switchRequest` may add one more. Successful responses are returned
 * without any marks.
 */
package app.network.interceptor2;

import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;
import app.model.media.PatchRedirectHolder;

public class SloCollectInterceptor implements g.a.f0.d0.a {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public g.a.f0.w_2 b(g.a.f0.d0.a.a_2 chain) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 136665);
        if (result.isSupported) {
            return (g.a.f0.w_2) result.result;
        } else {
            g.a.f0.d0.b realChain = (g.a.f0.d0.b)chain;
            String url = realChain.request.url;
            LiveUtils.logRequest("request url : ", url, "SloCollectInterceptor");
            // The response is used without a null check, so a null response would throw at the
            // next step.
            g.a.f0.w_2 response = realChain.proceed(realChain.request);

            // Failure is decided only by `isSuccessful`. A successful response whose body reports
            // an error gets no mark.
            if(!response.isSuccessful()) { // 只标记请求失败

                // All tests use `contains` on the full URL, query string included, so the position
                // of a fragment does not matter.
                if (url.contains("/aweme/v1/external_feed/")) {
                    LiveUtils.markMonitor(response, "fetch_recommend_feed", "fail");
                }

                // 拉取附近视频列表
                if (url.contains("/aweme/v1/nearby/feed/")) {
                    LiveUtils.markMonitor(response, "fetch_nearby_feed", "fail");
                }

                // 拉取关注视频列表
                if (url.contains("/aweme/v2/follow/feed/")) {
                    LiveUtils.markMonitor(response, "fetch_follow_feed", "fail");
                }

                // 视频点赞
                if (url.contains("/aweme/v1/commit/item/digg/")) {
                    LiveUtils.markMonitor(response, "like_feed", "fail");
                }

                // 视频收藏
                if (url.contains("/aweme/v1/aweme/collect/")) {
                    LiveUtils.markMonitor(response, "favorite_feed", "fail");
                }

                // 拉取评论列表
                if (url.contains("/aweme/v2/comment/list/")) {
                    LiveUtils.markMonitor(response, "fetch_comment", "fail");
                }

                // 搜索视频
                if (url.contains("/aweme/v1/search/item/")) {
                    LiveUtils.markMonitor(response, "monitor_search_video_v2", "fail");
                }

                // 搜索用户
                if (url.contains("/aweme/v1/discover/search/")) {
                    LiveUtils.markMonitor(response, "monitor_search_user_v2", "fail");
                }

                // 搜索音乐
                if (url.contains("/aweme/v1/music/search/")) {
                    LiveUtils.markMonitor(response, "monitor_search_music_v2", "fail");
                }

                // 用户关注
                if (url.contains("/aweme/v1/commit/follow/user/")) {
                    // The match is on substrings, so "type=10" would also count as a follow. A URL
                    // with neither "type=1" nor "type=0" gets no mark.
                    if (url.contains("type=1")) {
                        LiveUtils.markMonitor(response, "monitor_follow_user_v2", "fail");
                    } else if (url.contains("type=0")) {
                        LiveUtils.markMonitor(response, "monitor_unfollow_user_v2", "fail");
                    }
                }

                // 发现页热点
                if (url.contains("aweme/v1/web/channel/hotspot")) {
                    LiveUtils.markMonitor(response, "discovery_hotspot", "fail");
                }

                // 发现页频道
                if (url.contains("aweme/v1/web/channel/feed/")) {
                    LiveUtils.markMonitor(response, "discovery_channels", "fail");
                }

                // 发现页业务
                if (url.contains("/aweme/v1/learn/feed/")) {
                    LiveUtils.markMonitor(response, "discovery_learn", "fail");
                }

                // 视频反馈及举报
                if (url.contains("/aweme/v1/aweme/feedback/")) {
                    LiveUtils.markMonitor(response, "feed_report", "fail");

                }
                // 一键登录
                if (url.contains("/passport/auth/mobile_auth_login/")) {
                    LiveUtils.markMonitor(response, "xiaodu_onekey_login", "fail");
                }

                //检查手机号是否可以注册
                if (url.contains("https://api.example/passport/auth/mobile_register_check/")) {
                    LiveUtils.markMonitor(response, "mobile_register_check", "fail");
                }

                //发送验证码
                if (url.contains("https://api.example/passport/mobile/send_code/v1/")) {
                    LiveUtils.markMonitor(response, "send_sms", "fail");
                }

                //验证码登录
                if (url.contains("https://api.example/passport/mobile/sms_login/")) {
                    LiveUtils.markMonitor(response, "sms_login", "fail");
                }

                // 搜索热词
                if (url.contains("/aweme/v1/hot/search/list/")) {
                    LiveUtils.markMonitor(response, "search_hot_list", "fail");
                }

                // 拉取他人个人主页
                if (url.contains("/aweme/v1/user/?user_id=") || url.contains("/aweme/v1/user/?sec_user_id=")) {
                    LiveUtils.markMonitor(response, "fetch_others_profile", "fail");
                }

                // 拉取自己的个人主页
                if (url.contains("/aweme/v1/user/profile/self/")) {
                    LiveUtils.markMonitor(response, "fetch_self_profile", "fail");
                }

                // 拉取作品列表
                if (url.contains("/aweme/v1/aweme/post/")) {
                    LiveUtils.markMonitor(response, "fetch_post_list", "fail");
                }

                // 拉取收藏列表
                if (url.contains("/aweme/v1/aweme/listcollection/")) {
                    LiveUtils.markMonitor(response, "fetch_collect_list", "fail");
                }

                // 拉取喜欢列表
                if (url.contains("/aweme/v1/aweme/favorite/")) {
                    LiveUtils.markMonitor(response, "fetch_favorite_list", "fail");
                }

                // 拉取评论回复列表
                if (url.contains("/aweme/v1/comment/list/reply/")) {
                    LiveUtils.markMonitor(response, "fetch_reply_comment", "fail");
                }

                // 长视频（剧场）相关接口
                String errorKey = PatchRedirectHolder.switchRequest(url);
                if(!StringUtils.isEmpty(errorKey)) {
                    LiveUtils.markMonitor(response, errorKey, "fail");
                }
            }

            // The response is passed back unchanged whether or not any mark was made.
            return response;
        }
    }
}
