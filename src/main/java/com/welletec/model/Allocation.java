/*
 * Plain data holder for one ticket allocation: its id, ticket type, postage fee, on-sale date and
 * flag, buy link, and whether it can be bought along with a reason. Boolean fields are boxed, so a
 * value missing from the source stays null rather than becoming false.
 */
package com.welletec.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.threeten.bp.OffsetDateTime;

public class Allocation {

  /**
   * Declares no elements and has source retention, so it is dropped at compile time and cannot be
   * read at runtime.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface Reason {
  }

  public static final String PRE_ONSALE  = "pre_onsale";
  public static final String POST_ONSALE = "post_onsale";
  String id;
  String ticketType;
  Price postageFee;
  OffsetDateTime onSaleDate;
  /**
   * Callers must null-check this and purchasable before unboxing them, since both may be absent.
   */
  Boolean onSale;
  String buyLink;
  Boolean purchasable;
  String purchasableReason;

  public String id() {
    return id;
  }

  public String ticketType() {
    return ticketType;
  }

  public Price postageFee() {
    return postageFee;
  }

  public OffsetDateTime onSaleDate() {
    return onSaleDate;
  }

  public Boolean onSale() {
    return onSale;
  }

  public String buyLink() {
    return buyLink;
  }

  public Boolean purchasable() {
    return purchasable;
  }

  public String purchasableReason() {
    return purchasableReason;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setTicketType(String ticketType) {
    this.ticketType = ticketType;
  }

  public void setPostageFee(Price postageFee) {
    this.postageFee = postageFee;
  }

  public void setOnSaleDate(OffsetDateTime onSaleDate) {
    this.onSaleDate = onSaleDate;
  }

  public void setOnSale(Boolean onSale) {
    this.onSale = onSale;
  }

  public void setBuyLink(String buyLink) {
    this.buyLink = buyLink;
  }

  public void setPurchasable(Boolean purchasable) {
    this.purchasable = purchasable;
  }

  public void setPurchasableReason(String purchasableReason) {
    this.purchasableReason = purchasableReason;
  }
}
