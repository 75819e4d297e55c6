package com.jallalix.mt.quick;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
