package com.garlevel.diamond.view;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
