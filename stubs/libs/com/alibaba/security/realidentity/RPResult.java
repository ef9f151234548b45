// Stand-in for Alibaba real-person verification RPVerify (com.alibaba.security.realidentity, not served by any
// registry): the audit outcome.
package com.alibaba.security.realidentity;

public enum RPResult {
    AUDIT_PASS,
    AUDIT_FAIL,
    AUDIT_NOT
}
