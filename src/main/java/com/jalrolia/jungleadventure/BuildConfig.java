package com.jalrolia.jungleadventure;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
