// Stand-in for Alibaba real-person verification RPVerify (com.alibaba.security.realidentity, not served by any
// registry): why a verification ended the way it did.
package com.alibaba.security.realidentity;

public class ErrorCode {
    private final String code;
    private final String message;

    public ErrorCode(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ErrorCode{" + code + ": " + message + '}';
    }
}
