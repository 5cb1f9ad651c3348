/*
 * Plain holder for presale details: a presale code, an on-sale time zone abbreviation, and on-sale
 * and off-sale times as offset date-times. Only the on-sale time has a setter.
 */
package com.welletec.model;

import org.threeten.bp.OffsetDateTime;

public class PresaleInfo {

    public String presaleCode;
    public String onSaleTimezoneAbbreviation;
    public OffsetDateTime onSaleISO8601DateTime;
    public OffsetDateTime offSaleISO8601DateTime;

    public PresaleInfo() {
    }

    public void setOnSaleDateTime(OffsetDateTime onSaleISO8601DateTime) {
        this.onSaleISO8601DateTime = onSaleISO8601DateTime;
    }
}
