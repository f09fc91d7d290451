package com.bytedance.mobsec.matrix.utils.http;

import g.a.f0.b;
import g.a.f0.c0.d0;
import g.a.f0.c0.e0;
import g.a.f0.c0.h;
import g.a.f0.c0.l_2;
import g.a.f0.c0.s_2;
import g.a.f0.e0.e;
import g.a.f0.e0.g_2;

import java.util.List;

/**
 * Request interface; url is taken per call, and headers are passed as a list.
 */
public interface MatrixRequestApi {
    @d0
    @h
    b<g_2> postWithoutBody(@e0 String url,
                           @l_2 List<g.a.f0.b0.b> headers);

    /**
     * Same as postWithoutBody, plus a request body.
     */
    @d0
    @s_2
    b<g_2> postWithBody(@e0 String url,
                        @l_2 List<g.a.f0.b0.b> header,
                        @g.a.f0.c0.b e body);
}
