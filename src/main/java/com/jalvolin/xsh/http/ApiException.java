/*
 * Runtime exception whose message is only the second constructor argument; the code is not stored.
 */
package com.jalvolin.xsh.http;

public class ApiException extends RuntimeException{
    public String message;

    public ApiException( int code,String message2) {
        message = message2;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
