package com.renvomex.hipnosisscanner;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
