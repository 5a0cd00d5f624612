/*
 * Lists nine web URL suffix keys, with no values attached.
 */
package com.torritor.sy.sdk.core.entity;

public enum WebUrlSuffix {
    LOGIN,
    PAY,
    VIP_WINDOW,
    CUSTOMER,
    GIFT,
    NEW_GAME,
    PERSONAL,
    FLOAT_BALL_FUN,
    ANTI_ADDICTION
}
