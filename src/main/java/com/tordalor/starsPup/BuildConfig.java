package com.tordalor.starsPup;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
