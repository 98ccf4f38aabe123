package com.dalrevel.hero.baidu;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
