package com.ralrivia.apps.takbirhariraya;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
