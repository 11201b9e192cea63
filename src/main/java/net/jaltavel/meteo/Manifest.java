/*
 * Holds one custom permission name, scoped to this application's package.
 */
package net.jaltavel.meteo;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "pt.mobilefirst.rainradarbrasil.permission.C2D_MESSAGE";
  }
}
