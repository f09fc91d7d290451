package net.lorlenor;

/**
 * 速度预测监听器
 */
public interface PredictorListener {
}
