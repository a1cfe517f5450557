/*
 * Holds the app's custom permission name as a constant.
 */
package com.obrato.laoqiaotou;

public final class Manifest { 
  public static final class permission {
    public static final String laoqiaotou = "getui.permission.GetuiService.com.obrato.laoqiaotou";
  }
}
