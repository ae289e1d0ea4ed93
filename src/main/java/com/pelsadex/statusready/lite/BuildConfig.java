package com.pelsadex.statusready.lite;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
