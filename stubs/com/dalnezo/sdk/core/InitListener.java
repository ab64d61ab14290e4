/*
 * Stand-in for the ad SDK's init callbacks.
 */
package com.dalnezo.sdk.core;

public interface InitListener {
    void onInitSuccess();

    void onInitFailed(String msg);
}
