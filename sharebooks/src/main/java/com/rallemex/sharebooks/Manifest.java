/*
 * Exposes one permission name as a compile-time string constant.
 */
package com.rallemex.sharebooks;

public final class Manifest {
  public final static class permission {
    public static final String JPUSH_MESSAGE = "com.rallemex.sharebooks.permission.JPUSH_MESSAGE";
  }
}
