/*
 * Stand-in for the channel SDK: the listener for its init results.
 */
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();
    void onFailed(String code, String message);
}
