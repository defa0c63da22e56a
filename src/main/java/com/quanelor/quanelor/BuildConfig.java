package com.quanelor.quanelor;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
