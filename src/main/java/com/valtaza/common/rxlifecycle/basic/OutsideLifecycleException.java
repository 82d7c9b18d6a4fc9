package com.valtaza.common.rxlifecycle.basic;

/** Signals an event that came after the lifecycle it was bound to had ended. */
public class OutsideLifecycleException extends IllegalStateException {
    public OutsideLifecycleException(String message) {
        super(message);
    }
}
