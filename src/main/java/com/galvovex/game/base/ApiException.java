/*
 * Carries the reply envelope's code beside the message, so observers can branch on the code rather
 * than on the message text.
 */
package com.galvovex.game.base;

/**
 * A reply whose envelope code is not the success code. Code 13 means the login token has expired.
 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
