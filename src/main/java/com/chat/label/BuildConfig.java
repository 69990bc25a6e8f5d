package com.chat.label;

/**
 * 标签模块构建配置。
 */
public final class BuildConfig {

    /**
     * 是否调试
     */
    public static final boolean DEBUG = Boolean.parseBoolean("true");

    /**
     * 构建类型
     */
    public static final String BUILD_TYPE = "debug";

    /**
     * 包名
     */
    public static final String LIBRARY_PACKAGE_NAME = "com.chat.label";
}
