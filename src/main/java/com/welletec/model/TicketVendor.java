/*
 * Holds a vendor name and a flag marking it as Welletec, which Ticket unboxes directly.
 */
package com.welletec.model;

public class TicketVendor {
    Boolean isWelletec;
    String name;

    public Boolean isWelletec() {
        return isWelletec;
    }

    public String name() {
        return name;
    }

    public void setIsWelletec(Boolean isWelletec) {
        this.isWelletec = isWelletec;
    }

    public void setName(String name) {
        this.name = name;
    }
}
