/*
 * Response envelope that carries a single User.
 */
package com.welletec.model;

public class UserResults {

    User user;

    public User user() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
