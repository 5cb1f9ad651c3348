/*
 * Wraps a single Taste value with a getter and a setter.
 */
package com.welletec.model;

public class TasteResults {

  Taste taste;

  public Taste taste() {
    return taste;
  }

  public void setTaste(Taste taste) {
    this.taste = taste;
  }

}
