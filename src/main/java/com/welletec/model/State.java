/*
 * Mutable holder for a state's display name, with a no-argument constructor, a getter and a
 * setter.
 */
package com.welletec.model;

public class State {

  String displayName;

  public State() {
  }

  public String displayName() {
    return displayName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }
}
