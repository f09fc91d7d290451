/*
 * Declares the network calls as annotated interface methods that a request library turns into
 * calls, each returning a b typed by the result. Every method takes a maximum length and a URL.
 * The GET-style and download methods also take a flag for adding common parameters, and the
 * posting methods take a form field map, a request body or a map of named parts. Headers and an
 * extra info object are passed to most methods, and a shorter downloadFile overload omits them.
 */
package com.bytedance.ies.net.cronet;

import g.a.f0.b;
import g.a.f0.c0.a;
import g.a.f0.c0.d;
import g.a.f0.c0.d0;
import g.a.f0.c0.e0;
import g.a.f0.c0.f;
import g.a.f0.c0.g_2;
import g.a.f0.c0.h;
import g.a.f0.c0.l_2;
import g.a.f0.c0.n_2;
import g.a.f0.c0.p_2;
import g.a.f0.c0.s_2;
import g.a.f0.c0.v_2;
import g.a.f0.c0.z;

import java.util.List;
import java.util.Map;

public interface IIESNetworkApi {
    @h
    b<String> doGet(@a boolean addCommonParams, @n_2 int maxLength, @e0 String url, @z(encode = true) Map<String, String> queryMap, @l_2 List<g.a.f0.b0.b> headers, @d Object extraInfo);

    @g_2
    @s_2
    b<String> doPost(@n_2 int maxLength, @e0 String url, @z Map<String, String> queryMap, @f(encode = true) Map<String, String> fieldMap, @l_2 List<g.a.f0.b0.b> headers, @d Object extraInfo);

    @s_2
    b<String> postBody(@n_2 int maxLength, @e0 String url, @z(encode = true) Map<String, String> queryMap, @g.a.f0.c0.b g.a.f0.e0.h body, @l_2 List<g.a.f0.b0.b> headers, @d Object extraInfo);

    @h
    @d0
    b<g.a.f0.e0.g_2> downloadFile(@a boolean addCommonParams, @n_2 int maxLength, @e0 String url, @z(encode = true) Map<String, String> queryMap, @l_2 List<g.a.f0.b0.b> headers, @d Object extraInfo);

    /**
     * Same as the download above, with no headers or extra info.
     */
    @h
    @d0
    b<g.a.f0.e0.g_2> downloadFile(@a boolean addCommonParams, @n_2 int maxLength, @e0 String url, @z(encode = true) Map<String, String> queryMap);

    @p_2
    @s_2
    b<String> postMultiPart(@n_2 int maxLength, @e0 String url, @z(encode = true) Map<String, String> queryMap, @v_2 Map<String, g.a.f0.e0.h> parts, @l_2 List<g.a.f0.b0.b> headers, @d Object extraInfo);
}
