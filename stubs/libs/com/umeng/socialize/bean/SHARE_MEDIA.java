// Stand-in for Umeng share (com.umeng.umsdk:share-*, not served by this registry): the share/login platforms used.
package com.umeng.socialize.bean;

/**
 * Only four of the SDK's platforms are defined here.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    SINA
}
