/*
 * Carries a user's string identifier through a plain getter and setter.
 */
package com.welletec.model;

public class User {
  String id;

  public String id() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }
}
