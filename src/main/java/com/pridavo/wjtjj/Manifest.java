/*
 * Exposes one custom permission name as a compile-time string constant for code to reference.
 */
package com.pridavo.wjtjj;

public final class Manifest {
   public static final class permission {
      public static final String wjtjj = "getui.permission.GetuiService.com.pridavo.wjtjj";
   }
}
