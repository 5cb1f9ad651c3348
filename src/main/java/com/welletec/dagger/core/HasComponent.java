package com.welletec.dagger.core;

/**
 * Exposes a Dagger component of type C.
 */
public interface HasComponent<C> {
    /**
     * Lets an owner hand out its component without callers knowing its type.
     */
    C getComponent();
}
