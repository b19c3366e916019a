/*
 * Stand-in for the channel SDK: the listener for its exit results.
 */
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();
    void onFailed(String code, String message);
}
