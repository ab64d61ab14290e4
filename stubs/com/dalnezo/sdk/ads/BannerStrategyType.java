/*
 * Stand-in for the ad SDK's banner strategy values, as the ad server sends them.
 */
package com.dalnezo.sdk.ads;

public enum BannerStrategyType {
    NATIVE_TEMPLATE(1), TEMPLATE_NATIVE(2), ROUND_ROBIN(3);

    private final int value;

    BannerStrategyType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
