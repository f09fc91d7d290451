package net.lorlenor;

public interface SpeedMonitor {

    /**
     * 配置机器学习模型
     *
     * @param configureString 模型配置
     */
    void configMlModel(PredictorConfig configureString);

    /**
     * Feeds one speed observation together with its data time and host time.
     */
    void monitorVideoSpeed(double videoSpeed, double dataTime, long hostTime);
    /**
     * 计算速度
     *
     * @return 速度
     */
    double calculateSpeed();

    /**
     * 获取当前速度
     */
    double getSpeed();

    /**
     * 设置预测器监听器
     *
     * @param predictorListener 监听器
     */
    void setPredictorListener(PredictorListener predictorListener);

    /**
     * 设置速度算法类型
     */
    void setSpeedAlgorithmType(int algorithmType);

}
