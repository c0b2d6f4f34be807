package com.jalvera.heifengli;

/** Manifest constants of the application. */
public final class Manifest {

  /** Manifest permission class. */
  public static final class permission {
    
    /** Permission heifengli. */
    public static final String heifengli = "getui.permission.GetuiService.com.jalvera.heifengli";
  };
};
