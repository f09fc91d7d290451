/*
 * Top-level submission form: a list of UploadData events, initially empty, sent alongside one
 * UploadHeader created with it.
 */
package com.bytedance.live.memoryleak;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * 内存检测结果上报接口提交表单。
 */
@Keep
public class UploadModel {

    public List<UploadData> data = new ArrayList<>();

    public UploadHeader header = new UploadHeader();
}
