package com.pelrara;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
