/*
 * Immutable pair of a channel id and a key; instances come only from of, because the constructor
 * is private.
 */
package com.welretia.sdk.constant;

public class ChannelConstantData {
    private final int channelId;
    private final String analyticKey;

    private ChannelConstantData(int channelId, String analyticKey) {
        this.channelId = channelId;
        this.analyticKey = analyticKey;
    }

    /**
     * Static factory; each call returns a new instance.
     */
    public static ChannelConstantData of(int channelId, String analyticKey) {
        return new ChannelConstantData(channelId, analyticKey);
    }

    public int getChannelId() {
        return channelId;
    }

    public String getAnalyticKey() {
        return analyticKey;
    }
}
