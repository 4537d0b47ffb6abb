package com.dralatec.traceback.media;

/** Wraps the listener the app set, which it still hands on to. */
public abstract class ListenerWrapper<T> {
    private final T delegate;

    /**
     * The delegate is fixed at construction and handed out as it was given.
     */
    protected ListenerWrapper(T delegate) {
        this.delegate = delegate;
    }

    public final T getDelegate() {
        return delegate;
    }
}
