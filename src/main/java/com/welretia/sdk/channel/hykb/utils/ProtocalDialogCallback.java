/*
 * Callback pair for an accept-or-cancel prompt, where okCallback receives a checked flag.
 */
package com.welretia.sdk.channel.hykb.utils;

public interface ProtocalDialogCallback {
    void okCallback(boolean isCheck);

    void cancelCallback();
}
