/*
 * Has a single abstract method, so a lambda such as x -> x != null implements it.
 */
package com.welletec.utils;

public interface Predicate<T> {
    boolean test(T t);
}
