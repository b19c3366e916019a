/*
 * Stand-in for the channel SDK: the listener for its payment results.
 */
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String cpOrderID, String orderID, String extrasParams);
    void onFailed(String cpOrderID, String message, String extrasParams);
    void onCancel(String cpOrderID);
}
