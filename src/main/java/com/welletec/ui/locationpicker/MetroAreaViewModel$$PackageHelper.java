/*
 * Static getters and setters for MetroAreaViewModel's package-private fields isSelected, name and
 * id, letting code outside the class read or set them. Each takes the target object first and does
 * no null check, so a null object throws NullPointerException.
 */
package com.welletec.ui.locationpicker;

public class MetroAreaViewModel$$PackageHelper {
  public static boolean accessMetroAreaViewModel$FG$isSelected(com.welletec.ui.locationpicker.MetroAreaViewModel object$$1) {
    return object$$1.isSelected;
  }

  public static String accessMetroAreaViewModel$FG$name(com.welletec.ui.locationpicker.MetroAreaViewModel object$$2) {
    return object$$2.name;
  }

  public static String accessMetroAreaViewModel$FG$id(com.welletec.ui.locationpicker.MetroAreaViewModel object$$3) {
    return object$$3.id;
  }

  public static void accessMetroAreaViewModel$FS$isSelected(com.welletec.ui.locationpicker.MetroAreaViewModel object$$4, boolean value$$1) {
    object$$4.isSelected = value$$1;
  }

  public static void accessMetroAreaViewModel$FS$name(com.welletec.ui.locationpicker.MetroAreaViewModel object$$5, String value$$2) {
    object$$5.name = value$$2;
  }

  public static void accessMetroAreaViewModel$FS$id(com.welletec.ui.locationpicker.MetroAreaViewModel object$$6, String value$$3) {
    object$$6.id = value$$3;
  }
}
