// Stand-in for Alibaba real-person verification RPVerify (com.alibaba.security.realidentity, not served by any
// registry): the verification's end, called on the main thread.
package com.alibaba.security.realidentity;

public interface RPEventListener {
    void onFinish(RPResult result, ErrorCode errorCode);
}
