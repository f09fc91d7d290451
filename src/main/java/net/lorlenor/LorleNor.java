package net.lorlenor;

import com.bytedance.vcloud.mlcomponent_api.MLComponentManager;
import com.bytedance.vcloud.networkpredictor.ISpeedRecordOld;
import com.bytedance.vcloud.networkpredictor.SpeedPredictorResultCollection;

import java.util.Map;

/**
 * Contract for a network speed predictor fed with traffic and records.
 */
public interface LorleNor {

    /**
     * 开始预测
     */
    void start();

    /**
     * 释放预测资源
     */
    void release();

    /**
     * 预测速度
     *
     * @param data 预测数据
     * @param data2 预测数据
     * @return 预测结果
     */
    float predictSpeed(int data, int data2, boolean data3);

    /**
     * 上报流量
     *
     * @param recv 接收流量
     * @param codeBytes 代码字节
     * @param timestamp 时间戳
     */
    void reportTraffic(long recv, long codeBytes, long timestamp);

    /**
     * 估计速度
     *
     * @param data 预测数据
     * @return 预测速度
     */
    float estimateSpeed(int data);

    /**
     * 更新记录
     *
     * @param data 预测数据
     * @param data2 预测模型
     */
    void updateRecord(ISpeedRecordOld data, Map<String, Integer> data2);

    /**
     * 设置模型
     *
     * @param data 模型数据
     */
    void setParams(Map data);

    /**
     * 上报事件
     *
     * @param data 事件数据
     * @param data2 事件类型
     */
    void reportEvent(String data, Map<String, Integer> data2);

    /**
     * 获取结果
     *
     * @return 预测结果
     */
    SpeedPredictorResultCollection getResults();

    /**
     * Like getResults, but returns the last result collection.
     */
    SpeedPredictorResultCollection getLastResults();

    /**
     * 获取版本
     *
     * @return 版本
     */
    String getVersion();

    /**
     * 获取阈值
     *
     * @return 阈值
     */
    float getThreshold();

    /**
     * 获取置信度
     *
     * @return 置信度
     */
    float getConfidence();

    /**
     * Readies the predictor before use.
     */
    void prepare();

    void setLevel(int level);

    /**
     * Returns parameters as strings for the given count.
     */
    Map<String, String> getParams(int count);

    /**
     * Links the predictor to the ML component manager that hosts it.
     */
    void attachManager(MLComponentManager manager);
}
