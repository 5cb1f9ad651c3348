/*
 * Unchecked exception that carries no message or data beyond its type.
 */
package com.welletec.network;

public class BlankUserException extends RuntimeException {
}
