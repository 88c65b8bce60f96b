/*
 * Static elabHex takes a hex string and returns without doing anything.
 */
package crs.etpro.etbase.touchScreen;

public class Dummy {

  public static void elabHex(String strHex) throws Exception {
  }
  
}
