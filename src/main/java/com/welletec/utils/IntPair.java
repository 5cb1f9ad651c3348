/*
 * Immutable pair of an int and any object with value equality: equals and hashCode both combine
 * the int and the second value, and a null second equals only another null second.
 */
package com.welletec.utils;

public class IntPair<S> {
  public final int first;
  public final S second;

  public IntPair(int first, S second) {
    this.first = first;
    this.second = second;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    IntPair<?> intPair = (IntPair<?>) o;

    return first == intPair.first && !(second != null ? !second.equals(intPair.second) : intPair.second != null);
  }

  @Override public int hashCode() {
    // Example: first 2 with a null second gives 31 * 2 + 0 = 62.
    int result = first;
    result = 31 * result + (second != null ? second.hashCode() : 0);
    return result;
  }

  public static <B> IntPair<B> create(int first, B second) {
    return new IntPair<>(first, second);
  }
}
