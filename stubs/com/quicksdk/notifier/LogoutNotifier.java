/*
 * Stand-in for the channel SDK: the listener for its logout results.
 */
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();
    void onFailed(String code, String message);
}
