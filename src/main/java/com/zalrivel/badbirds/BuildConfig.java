package com.zalrivel.badbirds;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
