/*
 * Hosts a native-rendered game page inside an Activity and connects it to a channel SDK for login,
 * role reporting, payment and exit. onCreate configures the native player and then either starts
 * the game at once or first shows a privacy text read from assets, remembering acceptance in
 * SharedPreferences. startMain loads the game URL and covers it with a black mask and a loading
 * image for ten seconds. It then registers named page interfaces, attaches the SDK notifiers, and
 * only after that initialises the SDK. The page calls in with strings, mostly JSON, and SDK
 * results go back to it through callExternalInterface, while lifecycle callbacks are forwarded to
 * both the SDK and the native player.
 */
package org.egret.android_template;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.List;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
    private final String TAG = "MainActivity";
    private ImageView launchScreenImageView = null;
    private FrameLayout rootLayout = null;
    /**
     * Replaced by a new Handler in showLoadingView; onDestroy removes the loading timeout from
     * whichever Handler is stored here at that point.
     */
    private Handler handler = new Handler();
    private ImageView loadingIcon = null;
    private View maskView = null;
    /**
     * Stays false until 100 ms after the first pre-draw pass; while it is false, the pre-draw
     * listener in startMain cancels each frame.
     */
    private boolean onFirstRender = false;
    /**
     * Created first in onCreate, before the GL check, so the lifecycle methods that call pause and
     * resume always find it set.
     */
    private EgretNativeAndroid nativeAndroid;

    private ImageView imageView;
    AlertDialog dialog; // 定义提示框窗体
    private boolean isInit = false;
	
	/**
	 * Passed to the SDK before init and never changed in this class, so the SDK always receives
	 * false.
	 */
	private boolean isLandscape = false;
	
	private Runnable runnable;
	
	private int REQUESTCODE = 100;

	/**
	 * Passed together with PRODUCTKEY to Sdk.init as the last step of startMain.
	 */
	private String PRODUCTCODE = "YOUR_PRODUCT_CODE";
    private String PRODUCTKEY = "YOUR_PRODUCT_KEY";
	/**
	 * Filled by doSdkSubmitInfo and reused by Pay as the role creation time; it stays empty if a
	 * payment arrives before any role report.
	 */
	private String submitTimeCreate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * init EgretNativeAndroid and do configuration.
         * 初始化EgretNativeAndroid并进行配置
         */
        nativeAndroid = new EgretNativeAndroid(this);

        // Without GL ES 2.0 support the activity shows a toast and returns here, so startMain
        // never runs and nothing is displayed.
        if (!nativeAndroid.checkGlEsVersion()) {
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            return;
        }

        /**
         * set you own configuration of EgretNativeAndroid follow below
         * 在这里设置你的个性化配置
         */
        nativeAndroid.config.showFPS = false;
        nativeAndroid.config.fpsLogTime = 60;
        nativeAndroid.config.disableNativeRender = true;
        nativeAndroid.config.clearCache = false;
        // A timeout of 0 is handed to the native player as is; what 0 means is decided by that
        // library.
        nativeAndroid.config.loadingTimeout = 0;
        nativeAndroid.config.immersiveMode = true;  //是否启动沉浸式全面屏显示
        nativeAndroid.config.useCutout = true;

		// Points the preload path at an "update" folder under the app's external files directory,
		// with a trailing separator so file names can be appended directly.
		nativeAndroid.config.preloadPath = getExternalFilesDir(null).getPath() + File.separator + "update" + File.separator;

        // A stored 1 means the privacy text was accepted on an earlier launch, so the game starts
        // at once. Any other value, including the default 0 on first run, shows the privacy
        // dialog, whose confirm button calls startMain.
        if (getCheckProValue(MainActivity.this) == 1) {
            startMain();
        } else {
            showPrivacy("privacy.txt");

        }

    }

    // 存储赋值
    public void storeCheckProValue(Context context, int isCheckPrivacy) {
        // apply writes asynchronously, so getCheckProValue in this process sees the new value
        // immediately, while the write to disk completes later.
        SharedPreferences sharedPreferences = context.getSharedPreferences("my_app_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("isCheckPro", isCheckPrivacy);
        editor.apply();
    }

    // 取值
    public int getCheckProValue(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("my_app_prefs", Context.MODE_PRIVATE);
        // Returns 0 when the key was never stored, which onCreate treats as "not yet accepted".
        return sharedPreferences.getInt("isCheckPro", 0);
    }
    private void startMain() {

        /**
         * set runtime URL.
         * 设置你的运行时地址
         */
        String gameUrl = "https://cdn.game.example/dev/mt1/online/sbsdk/index.html?" + new Date().getTime();

        // If initialize fails, a toast is shown and none of the views, interfaces or SDK setup
        // below are created.
        boolean isLaunch = nativeAndroid.initialize(gameUrl);

        if (!isLaunch) {
            Toast.makeText(this, "Initialize native failed.", Toast.LENGTH_LONG).show();
            return;
        }

        // The native player's root layout becomes the whole content view; showLoadingView then
        // stacks its overlay views on top of it.
        setContentView(nativeAndroid.getRootFrameLayout());
        rootLayout = nativeAndroid.getRootFrameLayout();

        showLoadingView();

        // This call only logs whether a cutout exists. bangsHeight comes from the status bar
        // height and is computed again on every successful login.
        ishasNotchInScreen(MainActivity.this);
        bangsHeight = AdaptScreen.getStatusBarHeight(MainActivity.this);
        Log.d(TAG, "================bangsHeight------------: " + bangsHeight);

        final View content = findViewById(android.R.id.content);
        ViewTreeObserver viewTree = content.getViewTreeObserver();
        // Until onFirstRender is set, every pre-draw returns false so that frame is skipped. The
        // first pass schedules the flag to flip 100 ms later, and the next pass after that removes
        // this listener and lets drawing go on.
        viewTree.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (onFirstRender) {
                    content.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                } else {
                    dismissSplashScreen();
                    return false;
                }
            }
        });


        // The page interfaces must be registered here, because the LoginSDK, PaySDK and other
        // calls from the page only reach this class through them.
        setExternalInterfaces();


        // Order matters here: the lifecycle onCreate, the orientation and all notifiers are given
        // to the SDK before init. This way the init result and later login events reach the
        // listeners from initQkNotifiers.
        Sdk.getInstance().onCreate(this);
        QuickSDK.getInstance()
                .setIsLandScape(isLandscape);
        initQkNotifiers();

        Sdk.getInstance().init(this, PRODUCTCODE, PRODUCTKEY);
    }

    /**
     * Covers the game with a full-screen black view and a full-size loading image, hides the
     * status bar, and removes both after 10 seconds whatever the load progress.
     */
    private void showLoadingView() {

        maskView = new View(this);
        maskView.setBackgroundColor(Color.BLACK);
        FrameLayout.LayoutParams rlp =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                );
        // The mask is added first so that the loading image added afterwards is drawn above it.
        rootLayout.addView(maskView, rlp);

        //隐藏状态栏
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        loadingIcon = new ImageView(this);
        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
                );

        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        loadingIcon.setLayoutParams(lp);
        loadingIcon.setImageDrawable(getResources().getDrawable(R.drawable.loading_icon));
        rootLayout.addView(loadingIcon);


        // A fresh Handler replaces the field, so that onDestroy calls removeCallbacks on the same
        // Handler that holds this runnable.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                Log.d("SplashActivity2", "postDelayed");
                // Runs on the main thread because the Handler was created there, so views can be
                // removed directly; the fields are then nulled.
                rootLayout.removeView(loadingIcon);
                rootLayout.removeView(maskView);
                loadingIcon = null;
                maskView = null;
            }
        };
        // 10000 ms. If the activity is destroyed first, onDestroy cancels this runnable.
        handler.postDelayed(runnable, 10000);  // 10秒延迟
    }

    /**
     * 判断是否有刘海手机
     *
     * @param activity
     */
    private void ishasNotchInScreen(Activity activity) {
        // DisplayCutout exists only from API 28, so on older systems this method logs nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
            // getRootWindowInsets returns null while the decor view is not attached to a window,
            // and in that case nothing is logged.
            if (windowInsets != null) {
                DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                if (displayCutout != null) {
                    List<Rect> rects = displayCutout.getBoundingRects();
                    // A cutout whose rectangle list is empty logs neither message.
                    if (rects != null && rects.size() > 0) {
                        Log.d(TAG, "================有刘海------------: ");
                    }
                } else {
                    Log.d(TAG, "================没刘海------------: ");
                }
            }
        }
    }

    private void dismissSplashScreen() {
        // Every pre-draw pass before the flag flips posts another runnable like this one, and each
        // of them sets the same flag, so the extra posts change nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onFirstRender = true;
            }
        }, 100);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity, shuts the native player down and ends the process with
        // status 1; all other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            nativeAndroid.exitGame();
            System.exit(1);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds role and order objects from the JSON the page sends through PaySDK and passes them to
     * Payment.pay. Each getString throws if its key is missing, and any failure, including a
     * non-numeric payMoney, is rethrown as a RuntimeException.
     */
    private void Pay(String pay) {
        try {
            JSONObject jsonObject = new JSONObject(pay);

            Log.d(TAG, "------------------ 支付信息===" + jsonObject.getString("payServerId"));
            GameRoleInfo roleInfo = new GameRoleInfo();
            // payServerId is used for both the server ID and the server name.
            roleInfo.setServerID(jsonObject.getString("payServerId"));
            roleInfo.setServerName(jsonObject.getString("payServerId"));
            roleInfo.setGameRoleName(jsonObject.getString("payRoleName"));
            roleInfo.setGameRoleID(jsonObject.getString("payRoleId"));
            roleInfo.setGameUserLevel(jsonObject.getString("payRoleLevel"));
            roleInfo.setVipLevel(jsonObject.getString("payRoleVip"));


            roleInfo.setGameBalance(jsonObject.getString("payRoleBalance"));
            roleInfo.setPartyName(jsonObject.getString("submitPartyName"));
            roleInfo.setRoleCreateTime(submitTimeCreate);
            OrderInfo orderInfo = new OrderInfo();
            // Prefixes the page's order id, so a payOrderId of 1234 becomes cp_1234.
            orderInfo.setCpOrderID("cp_" + jsonObject.getString("payOrderId"));
            orderInfo.setGoodsName(jsonObject.getString("payOrderName"));
            orderInfo.setGoodsDesc(jsonObject.getString("payOrderName"));
            // The quantity is fixed at 1, and the amount is parsed from a string, so "6" and
            // "6.00" both become 6.0f.
            orderInfo.setCount(1);
            orderInfo.setAmount(Float.parseFloat(jsonObject.getString("payMoney")));
            orderInfo.setGoodsID(jsonObject.getString("payGoodsId"));
            orderInfo.setExtrasParams(jsonObject.getString("payExt"));

            /**
             * 支付接口
             *
             * @param activity 当前Activity
             * @param orderInfo 订单信息
             * @param gameRoleInfo 当前登录游戏的角色信息
             */
            Payment.getInstance().pay(MainActivity.this, orderInfo, roleInfo);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Reads the role data that the page sends through reportDataSDK, keeps submitTimeCreate for
     * later payments, and reports the role to the SDK. The last argument to setGameRoleInfo is
     * true only when submitType equals SUBMIT_TYPE_CREATE exactly.
     */
    private void doSdkSubmitInfo(String info) {
        try {
            JSONObject jsonObject = new JSONObject(info);
            final String info_type =jsonObject.getString("submitType");
            submitTimeCreate =jsonObject.getString("submitTimeCreate");
            GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setServerID(jsonObject.getString("submitServerId"));
            gameRoleInfo.setServerName(jsonObject.getString("submitServerId"));
            gameRoleInfo.setGameRoleName(jsonObject.getString("submitRoleName"));
            gameRoleInfo.setGameRoleID(jsonObject.getString("submitRoleId"));
            gameRoleInfo.setGameUserLevel(jsonObject.getString("submitRoleLevel"));
            gameRoleInfo.setVipLevel(jsonObject.getString("submitVip"));
            gameRoleInfo.setGameBalance(jsonObject.getString("submitBalance"));
            gameRoleInfo.setRoleCreateTime(jsonObject.getString("submitTimeCreate"));
            gameRoleInfo.setPartyName(jsonObject.getString("submitPartyName"));
            // The party id defaults to "0" and is overwritten only when submitParty is present. It
            // is the only optional key; any other missing key aborts the report with a
            // RuntimeException.
            gameRoleInfo.setPartyId("0");
            try {
                gameRoleInfo.setPartyId(jsonObject.getString("submitParty"));
            }catch (Exception e){
                // 没有帮派字段时保留默认值
            }

            gameRoleInfo.setGameRoleGender(jsonObject.getString("setRoleGender"));
            gameRoleInfo.setGameRolePower(jsonObject.getString("setRoleFightValue"));
            // The party role id and name reuse the role's own id and name.
            gameRoleInfo.setPartyRoleId(jsonObject.getString("submitRoleId"));
            gameRoleInfo.setPartyRoleName(jsonObject.getString("submitRoleName"));
            gameRoleInfo.setProfessionId(jsonObject.getString("setRoleProfession"));
            // The profession and friend list are fixed strings, not values read from the JSON.
            gameRoleInfo.setProfession("MT");
            gameRoleInfo.setFriendlist("无");
            Log.d(TAG, "------------------ setGameRoleInfo===");
            User.getInstance().setGameRoleInfo(this, gameRoleInfo,  "SUBMIT_TYPE_CREATE".equals(info_type));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Shows the page's message in a two-button alert; both listeners are empty, so either button
     * only closes the dialog.
     */
    public void dialogShow(String message) {
        // 1.创建 AlertDialog.Builder 实例
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // 2.设置提示框标题
        builder.setTitle("提示");

        // 3.设置提示信息
        builder.setMessage(message);

        // 4.设置确定按钮
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // 5.设置取消按钮
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // 6.创建并显示 AlertDialog
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Registers the named callbacks the page can invoke, each of which receives one string.
     * LoginSDK and reportDataSDK move their work to the UI thread with runOnUiThread, while
     * PaySDK, ExitGameSDK and dialogShow run on whichever thread delivers the callback.
     */
    private void setExternalInterfaces() {
        nativeAndroid.setExternalInterface("sendToNative", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d(TAG, "Get message: " + message);
                // Echoes the message back to the page through sendToJS, with the prefix "Get
                // message: ".
                nativeAndroid.callExternalInterface("sendToJS", "Get message: " + message);
            }
        });
        nativeAndroid.setExternalInterface("@onState", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                if(isInit){

                } else {
                    Log.e(TAG, "Get @onState: " + message);
                }
            }
        });
        nativeAndroid.setExternalInterface("@onError", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e(TAG, "Get @onError: " + message);
            }
        });

        nativeAndroid.setExternalInterface("@onJSError", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e(TAG, "Get @onJSError: " + message);
            }
        });
        //添加登录SDK
        nativeAndroid.setExternalInterface("LoginSDK", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // SDK login is started only while isInit is false, that is, on paths where
                // onClickAgree has not run.
                if(isInit){

                } else {
                    Log.d(TAG, "------------------ 登录SDKLoginSDK  Get message: " + message);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 登录渠道
                            User.getInstance().login(MainActivity.this);
                        }
                    });

                }
            }
        });
        //添加上报玩家信息
        nativeAndroid.setExternalInterface("reportDataSDK", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d(TAG, "------------------上报玩家信息reportDataSDK  Get message: " + message);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        doSdkSubmitInfo(message);
                    }
                });

            }
        });

        //添加SDK支付
        nativeAndroid.setExternalInterface("PaySDK", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d(TAG, "------------------ 支付PaySDK  Get message: " + message);
                Pay(message);
            }
        });
        //添加SDK退出游戏
        nativeAndroid.setExternalInterface("ExitGameSDK", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d(TAG, "------------------ 退出游戏ExitGameSDK  Get message: " + message);
                exit();
            }
        });
        //添加SDK dialogShow
        nativeAndroid.setExternalInterface("dialogShow", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d(TAG, "------------------ 弹窗Dialog  Get message: " + message);
                dialogShow(message);
            }
        });
    }

    /**
     * If the SDK reports that it shows its own exit prompt, exit is called directly. Otherwise a
     * local confirm dialog calls exit only when the user confirms, and the activity is finished
     * later in the ExitNotifier's onSuccess.
     */
    private void exit() {
        boolean showExitDialog = QuickSDK.getInstance().isShowExitDialog();
        if (showExitDialog) {
            /**
             * 退出游戏
             *    当渠道在初始化的时候已经传递了退出弹窗标识，
             *    就调用exit接口退出游戏，否则需要游戏自己弹窗
             */
            Sdk.getInstance().exit(MainActivity.this);
        } else {
            /**
             * 游戏自己的弹窗
             */
            new AlertDialog.Builder(MainActivity.this).setTitle("退出").setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            Sdk.getInstance().exit(MainActivity.this);
                        }
                    }).setNegativeButton("取消", null).show();

        }
    }
    /**
     * Tells the page to go back to its login screen with an empty payload; this is called after a
     * logout and after an account switch.
     */
    private void backGameLogin() {
        nativeAndroid.callExternalInterface("backGameLogin", "");
    }

    /**
     * Attaches every SDK result listener in one chain. It must run before Sdk.init so that the
     * init outcome is delivered to the listener set here.
     */
    private  void initQkNotifiers() {
        QuickSDK.getInstance()
                .setInitNotifier(new InitNotifier() {

                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "初始化成功");

                    }

                    @Override
                    public void onFailed(String code, String message) {
                        Log.d(TAG, "初始化失败:" + code);
                        Toast.makeText(getApplicationContext(), "初始化失败:" + code, Toast.LENGTH_SHORT).show();

                    }
                })
                .setLoginNotifier(new LoginNotifier() {

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // A null userInfo is ignored, so the page never receives sdkloginSuccess
                        // for that login.
                        if (userInfo != null) {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The status bar height and the notch flag are recomputed at
                                    // login and sent to the page together with the account data.
                                    bangsHeight =AdaptScreen.getStatusBarHeight(MainActivity.this);
                                    boolean hasNotchInScreen = NotchUtil.hasNotchScreen(MainActivity.this);
                                    try {
                                        Log.d("系统参数：","手机厂商："+AdaptScreen.getDeviceBrand());
                                        Log.d("系统参数：","手机型号："+AdaptScreen.getSystemModel());
                                        Log.d("系统参数：","手机当前系统语言："+AdaptScreen.getSystemLanguage());
                                        Log.d("系统参数：","Android系统版本号："+AdaptScreen.getSystemVersion());
                                        Log.d("系统参数：","手机状态栏高度："+bangsHeight);
                                        Log.d("系统参数：","是否有刘海："+hasNotchInScreen);
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("token", userInfo.getToken());
                                        jsonObject.put("uid", userInfo.getUID());
                                        // The same UID is sent under two keys, uid and userId.
                                        jsonObject.put("userId", userInfo.getUID());
                                        jsonObject.put("userName", userInfo.getUserName());
                                        jsonObject.put("systemDevice", AdaptScreen.getDeviceBrand());
                                        jsonObject.put("system", AdaptScreen.getSystemModel());
                                        jsonObject.put("systemVersion", AdaptScreen.getSystemVersion());
                                        jsonObject.put("systemBangs", hasNotchInScreen);
                                        jsonObject.put("bangsHeight", bangsHeight);

                                        Log.d("系统参数：", "================SDKLogin Get message111111111");
                                        nativeAndroid.callExternalInterface("sdkloginSuccess", jsonObject.toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        }


                    }

                    @Override
                    public void onFailed(String code, String message) {
                        Log.d(TAG, "登陆失败:" + code);
                        Toast.makeText(getApplicationContext(), "登陆失败:" + code, Toast.LENGTH_SHORT).show();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                User.getInstance().login(MainActivity.this);
                            }
                        });

                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "取消登陆");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                User.getInstance().login(MainActivity.this);
                            }
                        });

                    }
                })
                .setLogoutNotifier(new LogoutNotifier() {

                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "注销成功");

                        backGameLogin();
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        Toast.makeText(getApplicationContext(), "注销失败:" + code, Toast.LENGTH_SHORT).show();

                    }
                })
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {

                    // The new userInfo is not forwarded here; the page only receives
                    // backGameLogin.
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        backGameLogin();
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        Log.d(TAG, "切换账号失败:" + code);
                        Toast.makeText(getApplicationContext(), "切换账号失败:" + code, Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "取消切换账号");

                    }
                })
                .setPayNotifier(new PayNotifier() {

                    // Payment success and cancellation are not reported back to the page; only a
                    // failure is logged.
                    @Override
                    public void onSuccess(String cpOrderID, String orderID, String extrasParams) {

                    }

                    @Override
                    public void onFailed(String cpOrderID, String message, String extrasParams) {
                        Log.d(TAG, "支付失败:" + "pay failed,cpOrderID:" + cpOrderID + ",message:" + message);

                    }

                    @Override
                    public void onCancel(String cpOrderID) {
                    }
                })
                .setExitNotifier(new ExitNotifier() {

                    // Finishing the activity happens only here, after the SDK confirms the exit
                    // that exit() started.
                    @Override
                    public void onSuccess() {
                        //退出游戏
                        MainActivity.this.finish();
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        Log.d(TAG, "退出失败：" + code);
                        Toast.makeText(getApplicationContext(), "退出失败:" + code, Toast.LENGTH_SHORT).show();


                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Sdk.getInstance()
                .onStart(this);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Sdk.getInstance()
                .onRestart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the native player together with the Activity; onResume resumes it in the same
        // order before notifying the SDK.
        nativeAndroid.pause();

        Sdk.getInstance()
                .onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        nativeAndroid.resume();
        Sdk.getInstance()
                .onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Sdk.getInstance()
                .onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending 10-second overlay removal, so it cannot run against views of a
        // destroyed activity.
        handler.removeCallbacks(runnable);
        Sdk.getInstance()
                .onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance()
                .onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the SDK can handle the results of screens it started for login or payment.
        Sdk.getInstance()
                .onActivityResult(this,requestCode, resultCode, data);
    }
    public void onClickAgree() {
        // Sets isInit before startMain, which turns the LoginSDK and @onState callbacks into
        // no-ops for this session.
        isInit = true;
        startMain();
        dialog.dismiss(); // 关闭提示框窗体
    }
    public void onClickDisagree(View view) {
        finish();
    }

    /**
     * Static, so the value is shared by all instances in the process; it is set in startMain and
     * again on each successful login.
     */
    private static int bangsHeight;


    // 显示隐私政策信息
    public void showPrivacy(String fileName){
        // The text shown in the dialog comes from the assets file; if that file cannot be read,
        // initAssets returns null and the dialog shows no message text.
        String privacy = initAssets(fileName);    //从assets读取隐私政策
        dialogShowNew(privacy);
    }

    /**
     *  // 弹新窗口
     * 用户隐私政策协议与终端对象授权协议动态窗
     * @param message
     */
    public void dialogShowNew(String message) {
        // 1.创建 AlertDialog.Builder 实例
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // 2.设置提示框标题
        builder.setTitle("《隐私政策》");

        // 3.设置提示信息
        builder.setMessage(message);

        // 4.设置确定按钮
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirm starts the game and then stores 1, so later launches skip this dialog;
                // isInit stays false on this path.
                startMain();
                storeCheckProValue(MainActivity.this, 1);

            }
        });

        // 5.设置取消按钮
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 处理取消按钮点击事件
                MainActivity.this.finish();
            }
        });

        // 6.创建并显示 AlertDialog
        AlertDialog alertDialog = builder.create();
        dialog = alertDialog; // onClickAgree 关闭的就是这个窗体
        alertDialog.show();
    }

    /**
     * 读取assets文件夹的内容
     * @param fileName 文件名称
     * @return 返回字符串
     */
    public String initAssets(String fileName) {
        // Returns null when the asset cannot be opened, after printing the stack trace.
        String assetString = null;
        try {
            InputStream is = getAssets().open(fileName);
            assetString = getString(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.d(TAG,"initAssets: 获取到的文本信息：" + assetString);
        return assetString;
    }

    /**
     * 将流读取成 String
     */
    public static String getString(InputStream is) {
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(is, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader br = new BufferedReader(isr);

        String line;
        StringBuffer sb = new StringBuffer("");
        try {
            while ((line = br.readLine()) != null) {
                sb.append(line).append("\n");
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }


}
