/*
 * Pairs an amount with a currency code, formats the pair for display and compares instances by
 * value.
 */
package com.welletec.model;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Currency;

public class Price {

  String currency;
  Double price;

  public Price() {
  }

  public String currency() {
    return currency;
  }

  public Double price() {
    return price;
  }

  public void setPrice(Double price) {
    this.price = price;
  }

  public void setCurrency(String currency) {
    this.currency = currency;
  }

  /**
   * Divides the stored amount by 100 before formatting. A price of 1999.0 with currency "USD"
   * gives 19.99, shown as $19.99 in a US locale.
   */
  public String getFormattedPrice() {
    return format(price / 100, currency);
  }

  /**
   * Uses the default locale's currency layout with exactly the currency's default number of
   * fraction digits. An unknown code makes Currency.getInstance throw IllegalArgumentException.
   */
  public static String format(Double price, String currencyCode) {
    final NumberFormat numberFormat = NumberFormat.getCurrencyInstance();

    final Currency currency = Currency.getInstance(currencyCode);

    numberFormat.setMaximumFractionDigits(currency.getDefaultFractionDigits());
    numberFormat.setMinimumFractionDigits(currency.getDefaultFractionDigits());

    numberFormat.setCurrency(currency);
    // HALF_UP turns 0.125 USD into 0.13, where the formatter's default HALF_EVEN would give 0.12.
    numberFormat.setRoundingMode(RoundingMode.HALF_UP);

    return numberFormat.format(price);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    Price price1 = (Price) o;

    // Instances are equal only when both amount and currency code are equal by value. hashCode
    // combines the same two fields so it stays consistent with equals.
    if (!price.equals(price1.price)) return false;
    return currency.equals(price1.currency);

  }

  @Override
  public int hashCode() {
    int result = price.hashCode();
    result = 31 * result + currency.hashCode();
    return result;
  }
}
