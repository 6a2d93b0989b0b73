package com.ixnotix.dingzang.network.exception;

/**
 * A failed request: errorCode says what went wrong (see NetworkObserver), response holds the raw
 * body where there was one.
 */
public class NetErrorException extends RuntimeException {

    private final int errorCode;
    private final String response;

    public NetErrorException(String message, int errorCode, String response) {
        super(message);
        this.errorCode = errorCode;
        this.response = response;
    }

    public NetErrorException(Throwable cause, int errorCode) {
        super(cause.getMessage(), cause);
        this.errorCode = errorCode;
        this.response = null;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getResponse() {
        return response;
    }
}
