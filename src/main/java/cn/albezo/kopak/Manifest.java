/*
 * Exposes one permission name as a string constant for other code to reference.
 */
package cn.albezo.kopak;

public final class Manifest { 
  public final static class permission {
    public final static String JPUSH_MESSAGE = "cn.albezo.kopak.permission.JPUSH_MESSAGE";
  }
}
