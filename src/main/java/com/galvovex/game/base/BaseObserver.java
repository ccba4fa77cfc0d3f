/*
 * Turns Rx callbacks into a success and error pair. onNext passes the value to onSuccess, and
 * onError unpacks the code from ApiException.
 */
package com.galvovex.game.base;

import io.reactivex.observers.DisposableObserver;

/**
 * Server errors reach onError with the server's code; transport and parse errors with -1.
 * It keeps no field named view: the presenters' anonymous observers read their own view.
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {

    public BaseObserver(Object view) {
    }

    public abstract void onSuccess(T data);

    public abstract void onError(int code, String message);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            onError(((ApiException) e).getCode(), e.getMessage());
        } else {
            // Covers network failures, parse errors and the converter's own -1. The message can be
            // null for throwables that carry none.
            onError(-1, e.getMessage());
        }
    }

    /**
     * Left empty because a reply has already been reported through onNext.
     */
    @Override
    public void onComplete() {
    }
}
