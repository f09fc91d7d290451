package com.bytedance.bpea.cert.token;

public final class R {}
