package com.melronor.message;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
