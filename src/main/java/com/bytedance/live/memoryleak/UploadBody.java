/*
 * Payload for one analysis: a type tag and two lists of leak nodes, each node pairing a class
 * string with a multi-line reference trace and a retained size. MemoryLeak fills only
 * activity_node.
 */
package com.bytedance.live.memoryleak;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * 内存检测结果上传实体。
 */
@Keep
public class UploadBody {

    public String type = "memory_explorer";

    public final List<ResultLeakNode> activity_node = new ArrayList<>();

    public final List<ResultLeakNode> object_node = new ArrayList<>();

    @Keep
    public static class ResultLeakNode {

        public String object_class;

        public String object_trace;

        public double retained_heap_size;
    }
}
