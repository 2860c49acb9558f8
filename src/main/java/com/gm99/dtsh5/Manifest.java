/*
 * Holds the package-scoped C2D_MESSAGE permission name as a constant.
 */
package com.gm99.dtsh5;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String C2D_MESSAGE="com.gm99.dtsh5.permission.C2D_MESSAGE";
  }
}
