package app.settings.placeholder

// 空类，占位
public class EmptyHolder
