/*
 * Stand-in for the channel SDK's sign-in and role report. login shows a plain dialog with one
 * account field; the role report is logged.
 */
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User instance = new User();

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        final EditText account = new EditText(activity);
        new AlertDialog.Builder(activity).setTitle("登录").setView(account)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = account.getText().toString().trim();
                        if (name.isEmpty()) {
                            QuickSDK.getInstance().loginNotifier.onFailed("-2", "no account given");
                        } else {
                            // The token here is a random UUID made on the device, and the uid is
                            // the typed name, whereas the real SDK gets both from the channel's
                            // account service after sign-in.
                            QuickSDK.getInstance().loginNotifier.onSuccess(new UserInfo(name, name, UUID.randomUUID().toString()));
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        QuickSDK.getInstance().loginNotifier.onCancel();
                    }
                }).show();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        Log.d("User", "setGameRoleInfo " + roleInfo + " create=" + isCreate);
    }
}
