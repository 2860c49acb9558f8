package com.gm99.dtsh5;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
