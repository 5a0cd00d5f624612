/*
 * Receives the user's answer from UserProtocolActivity: agree or unAgree.
 */
package com.torritor.sy.sdk.plugin.propocol.view;

/**
 * 用户协议的选择
 */
public interface OnUserProtocolResponseListener {
    void agree();

    void unAgree();
}
