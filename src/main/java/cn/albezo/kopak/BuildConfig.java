package cn.albezo.kopak;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
