package com.garralix.raft.survival;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
