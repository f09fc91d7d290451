package com.bytedance.news.common.settings.report.api;

import com.google.gson.JsonObject;

import g.a.f0.b;
import g.a.f0.c0.e0;
import g.a.f0.c0.m_2;
import g.a.f0.c0.s_2;

/**
 * Posts a JSON body to a per-call url with a fixed UTF-8 JSON content type.
 */
public interface UploadSettingsApi {
    @m_2("Content-type:application/json;charset=UTF-8")
    @s_2
    b<String> executePost(
            @e0 String urlParam,
            @g.a.f0.c0.b JsonObject param
    );
}
