/*
 * Robolectric tests that run MainActivity from its manifest launch intent and check what it does.
 * Each test launches the activity, sometimes with privacy acceptance already stored, then acts as
 * the game page by calling the stub player's callFromPage. It then idles the main looper so posted
 * work runs, and checks dialogs, toasts, log lines and the values the activity sent back to the
 * page through sentToPage. The activity's SDK notifiers are reached through the QuickSDK
 * singleton, so a test can also act as the SDK.
 */
package org.egret.android_template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Build;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quicksdk.QuickSDK;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Relaxed JSON with single quotes, which org.json parses. Its submitTimeCreate comes back as
     * roleCreateTime in the payment log, so the payment test reports this role first.
     */
    private static final String ROLE = "{submitType:'SUBMIT_TYPE_CREATE', submitTimeCreate:'1700000000',"
            + " submitServerId:'s1', submitRoleName:'hero', submitRoleId:'r1', submitRoleLevel:'3',"
            + " submitVip:'0', submitBalance:'10', submitPartyName:'none', setRoleGender:'m',"
            + " setRoleFightValue:'99', setRoleProfession:'2'}";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by launch; every test must call launch or launchAccepted before using controller,
     * activity or player().
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** Launches the manifest's launcher activity, on a device with or without GL ES 2.0. */
    private void launch(boolean glEs2) throws Exception {
        // The intent comes from the manifest's launcher entry, so the assertion below also checks
        // that the manifest starts MainActivity.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainActivity.class, intent);
        ConfigurationInfo info = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in the upper 16 bits: 0x20000 is ES 2.0 and
        // 0x10000 is ES 1.0, which fails the stub player's check of at least 0x20000.
        info.reqGlEsVersion = glEs2 ? 0x20000 : 0x10000;
        // This must happen before setup(), because setup runs onCreate, where the GL check is
        // made; controller.get() already gives the activity before it is created.
        shadowOf((ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
        activity = controller.setup().get();
    }

    private void launchAccepted() throws Exception {
        // commit() writes synchronously, so onCreate already reads isCheckPro as 1 and takes the
        // accepted path with no privacy dialog.
        app.getSharedPreferences("my_app_prefs", Context.MODE_PRIVATE).edit().putInt("isCheckPro", 1).commit();
        launch(true);
    }

    private EgretNativeAndroid player() {
        // Reads the activity's private player field by reflection; renaming that field in
        // MainActivity breaks every test that uses player().
        return ReflectionHelpers.getField(activity, "nativeAndroid");
    }

    private void page(String name, String message) {
        // The page handler runs synchronously; idling afterwards runs what it posted to the main
        // thread, such as dialogs and toasts.
        player().callFromPage(name, message);
        idle();
    }

    private static void idle() {
        // Runs only tasks that are due now; delayed tasks need idleFor, as in the overlay tests.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    private static boolean logged(String tag, String text) {
        // Matches a substring of any message logged under the tag, so the expected text can be a
        // prefix.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    private void assertGameStarted() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The game view counts as installed when the player's root layout is the first child of
        // the content view.
        assertSame(player().getRootFrameLayout(), content.getChildAt(0));
        // The logged URL ends with "?", so the activity adds a query string to the game page URL.
        assertTrue(logged("EgretNativeAndroid", "initialize https://cdn.game.example/dev/mt1/online/sbsdk/index.html?"));
        assertTrue(logged("MainActivity", "初始化成功"));
    }

    @Test
    public void firstLaunchShowsPrivacyAndConfirmStartsGameAndStoresAcceptance() throws Exception {
        launch(true);
        AlertDialog dialog = latestDialog();
        assertEquals("《隐私政策》", shadowOf(dialog).getTitle().toString());
        // The path is relative to the working directory, so this expects to run from the module
        // folder; the dialog must show the asset text unchanged.
        String text = new String(Files.readAllBytes(Paths.get("src/main/assets/privacy.txt")), StandardCharsets.UTF_8);
        assertEquals(text, shadowOf(dialog).getMessage().toString());

        click(dialog, AlertDialog.BUTTON_POSITIVE);

        assertGameStarted();
        // Confirming stores the acceptance as 1, the value that launchAccepted writes itself.
        assertEquals(1, activity.getCheckProValue(app));
    }

    @Test
    public void privacyCancelFinishes() throws Exception {
        launch(true);
        click(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        // Cancelling finishes before initialize is called, so the stub player never builds its
        // root layout.
        assertNull(player().getRootFrameLayout());
    }

    @Test
    public void privacyTextReadClosesItsStream() {
        boolean[] closed = {false};
        // The anonymous subclass records close(), so the test can show that getString closes the
        // stream it reads.
        InputStream in = new ByteArrayInputStream("a\nb".getBytes(StandardCharsets.UTF_8)) {
            @Override
            public void close() {
                closed[0] = true;
            }
        };
        // A newline is added after every line, the last one included: "a\nb" gives "a\nb\n".
        assertEquals("a\nb\n", MainActivity.getString(in));
        assertTrue(closed[0]);
    }

    @Test
    public void acceptedLaunchStartsAtOnceAndOverlayGoesAfterTenSeconds() throws Exception {
        launchAccepted();
        assertNull(latestDialog());
        assertGameStarted();
        assertTrue(logged("QuickSDK", "setIsLandScape false"));
        ViewGroup root = player().getRootFrameLayout();
        // The root holds two children right after the start.
        assertEquals(2, root.getChildCount());

        // At 9.9 s both children are still there, and at exactly 10 s they are gone, which pins
        // the removal delay to 10000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9900));
        assertEquals(2, root.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, root.getChildCount());
    }

    @Test
    public void withoutGlEs2OnlyToastShows() throws Exception {
        launch(false);
        assertEquals("This device does not support OpenGL ES 2.0.", ShadowToast.getTextOfLatestToast());
        assertNull(latestDialog());
        assertNull(player().getRootFrameLayout());
        // The GL failure stops onCreate before the SDK's onCreate is forwarded, the privacy dialog
        // is shown or the player is initialized.
        assertFalse(logged("Sdk", "onCreate"));
    }

    @Test
    public void sdkInitFailureShowsToast() throws Exception {
        launch(true);
        // The field is emptied after onCreate and still takes effect, which shows that SDK init
        // runs on confirm and reads the field then; the stub reports code -1, which the toast
        // shows.
        ReflectionHelpers.setField(activity, "PRODUCTCODE", "");
        click(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("初始化失败:-1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onClickAgreeStartsGameAndClosesPrivacyDialog() throws Exception {
        launch(true);
        AlertDialog dialog = latestDialog();
        // Calling onClickAgree directly must behave like the positive button and also dismiss the
        // privacy dialog.
        activity.onClickAgree();
        assertFalse(dialog.isShowing());
        assertGameStarted();
    }

    @Test
    public void pageEchoReachesPage() throws Exception {
        launchAccepted();
        page("sendToNative", "hi");
        // The echo handler prefixes "Get message: " and answers under sendToJS.
        assertEquals("Get message: hi", player().sentToPage.get("sendToJS"));
    }

    @Test
    public void pageStateAndErrorsAreLogged() throws Exception {
        launchAccepted();
        // The three names starting with @ are only logged, each as "Get <name>: <message>".
        page("@onState", "running");
        page("@onError", "bad");
        page("@onJSError", "js bad");
        assertTrue(logged("MainActivity", "Get @onState: running"));
        assertTrue(logged("MainActivity", "Get @onError: bad"));
        assertTrue(logged("MainActivity", "Get @onJSError: js bad"));
    }

    @Test
    public void messageDialogClosesWithEitherButton() throws Exception {
        launchAccepted();
        for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            // Each pass opens a new dialog, and latestDialog returns the newest one, so both
            // buttons are checked on a fresh dialog.
            page("dialogShow", "m");
            AlertDialog dialog = latestDialog();
            assertEquals("提示", shadowOf(dialog).getTitle().toString());
            assertEquals("m", shadowOf(dialog).getMessage().toString());
            click(dialog, which);
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void loginSendsAccountAndDeviceToPage() throws Exception {
        launchAccepted();
        page("LoginSDK", "");
        AlertDialog login = latestDialog();
        ((EditText) shadowOf(login).getView()).setText("alice");
        click(login, AlertDialog.BUTTON_POSITIVE);

        JSONObject json = new JSONObject(player().sentToPage.get("sdkloginSuccess"));
        // The stub signs in with uid and user name both set to the typed account, and the activity
        // copies uid into userId as well.
        assertEquals("alice", json.getString("uid"));
        assertEquals("alice", json.getString("userId"));
        assertEquals("alice", json.getString("userName"));
        assertFalse(json.getString("token").isEmpty());
        assertEquals(Build.BRAND, json.getString("systemDevice"));
        assertEquals(Build.MODEL, json.getString("system"));
        assertEquals(Build.VERSION.RELEASE, json.getString("systemVersion"));
        // The Robolectric window reports no display cutout, so systemBangs is false.
        assertFalse(json.getBoolean("systemBangs"));
        int statusBar = app.getResources().getDimensionPixelSize(
                app.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        // This guards against the fallback: a status bar height of 0 would match the helper's
        // missing-resource result and prove nothing.
        assertNotEquals(0, statusBar);
        assertEquals(statusBar, json.getInt("bangsHeight"));
    }

    @Test
    public void loginFailureAndCancelAskAgain() throws Exception {
        launchAccepted();
        page("LoginSDK", "");
        AlertDialog first = latestDialog();
        // An empty account makes the stub fail with code -2; the activity shows the code and opens
        // a new login dialog.
        click(first, AlertDialog.BUTTON_POSITIVE);
        assertEquals("登陆失败:-2", ShadowToast.getTextOfLatestToast());
        AlertDialog second = latestDialog();
        assertNotEquals(first, second);
        assertTrue(second.isShowing());

        // Cancel also opens a new login dialog, and nothing is sent to the page as a login.
        click(second, AlertDialog.BUTTON_NEGATIVE);
        assertNotEquals(second, latestDialog());
        assertTrue(latestDialog().isShowing());
        assertNull(player().sentToPage.get("sdkloginSuccess"));
    }

    @Test
    public void roleReportReachesSdk() throws Exception {
        launchAccepted();
        page("reportDataSDK", ROLE);
        // The first report is of type SUBMIT_TYPE_CREATE with no submitParty, so the role goes out
        // with create=true and partyId 0.
        assertTrue(logged("User", "partyId=0"));
        assertTrue(logged("User", "create=true"));

        // A level-up with submitParty "7" goes out with create=false and partyId 7.
        page("reportDataSDK", new JSONObject(ROLE).put("submitType", "SUBMIT_TYPE_LEVELUP").put("submitParty", "7").toString());
        assertTrue(logged("User", "partyId=7"));
        assertTrue(logged("User", "create=false"));
    }

    @Test
    public void roleReportMissingKeyThrows() throws Exception {
        launchAccepted();
        JSONObject role = new JSONObject(ROLE);
        role.remove("submitVip");
        // A missing key comes out of callFromPage as a RuntimeException, so the call is made
        // directly and not through page().
        assertThrows(RuntimeException.class, () -> player().callFromPage("reportDataSDK", role.toString()));
    }

    @Test
    public void paymentReachesSdkAndUnpaidAnswerIsLogged() throws Exception {
        launchAccepted();
        page("reportDataSDK", ROLE);
        page("PaySDK", "{payServerId:'s1', payRoleName:'hero', payRoleId:'r1', payRoleLevel:'3', payRoleVip:'0',"
                + " payRoleBalance:'10', submitPartyName:'none', payOrderId:'77', payOrderName:'gems',"
                + " payMoney:'6.00', payGoodsId:'g1', payExt:'ext'}");
        // payOrderId "77" becomes cp_77, one item is ordered, and "6.00" is parsed into the float
        // 6.0.
        assertTrue(logged("Payment", "cpOrderID=cp_77"));
        assertTrue(logged("Payment", "count=1"));
        assertTrue(logged("Payment", "amount=6.0"));
        assertTrue(logged("Payment", "roleCreateTime=1700000000"));
        // The stub payment always answers unpaid, and the activity logs that failure with the
        // order id.
        assertTrue(logged("MainActivity", "pay failed,cpOrderID:cp_77"));
    }

    @Test
    public void exitAsksAndConfirmFinishes() throws Exception {
        launchAccepted();
        // The QuickSDK stub reports no exit dialog of its own, so the activity shows its own
        // confirmation.
        page("ExitGameSDK", "");
        AlertDialog dialog = latestDialog();
        assertEquals("退出", shadowOf(dialog).getTitle().toString());
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        page("ExitGameSDK", "");
        click(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutAndAccountSwitchSendPageBackToLogin() throws Exception {
        launchAccepted();
        // The notifiers fetched from the SDK singleton are the activity's, so calling them acts as
        // the SDK's account menu; remove clears the entry, so the next check proves that switching
        // account sends its own empty backGameLogin.
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        assertEquals("", player().sentToPage.remove("backGameLogin"));
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(null);
        assertEquals("", player().sentToPage.get("backGameLogin"));

        QuickSDK.getInstance().getLogoutNotifier().onFailed("5", "no");
        // Failures only toast their code; nothing more is sent to the page.
        assertEquals("注销失败:5", ShadowToast.getTextOfLatestToast());
        QuickSDK.getInstance().getSwitchAccountNotifier().onFailed("6", "no");
        assertEquals("切换账号失败:6", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lifecycleReachesSdkAndPlayerAndDestroyCancelsOverlayRemoval() throws Exception {
        launchAccepted();
        // The whole chain runs each lifecycle callback at least once, so every call in the list
        // below must have been passed to the SDK.
        controller.pause().stop().restart().start().resume().newIntent(new Intent());
        // Called directly; request code 100 must show up in the SDK's log line.
        activity.onActivityResult(100, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();
        for (String call : new String[] {"onCreate", "onStart", "onRestart", "onPause", "onResume", "onStop",
                "onNewIntent", "onActivityResult 100", "onDestroy"}) {
            assertTrue(call, logged("Sdk", call));
        }
        assertTrue(logged("EgretNativeAndroid", "pause"));
        assertTrue(logged("EgretNativeAndroid", "resume"));

        // After destroy, 10 s of idling would have run the overlay removal; no log under its tag
        // means destroy cancelled it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(ShadowLog.getLogsForTag("SplashActivity2").isEmpty());
    }
}
