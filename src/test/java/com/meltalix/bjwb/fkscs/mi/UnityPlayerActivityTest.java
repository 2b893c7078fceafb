/*
 * Drives UnityPlayerActivity under Robolectric through launch, permission and sign-in answers, the
 * three ad kinds, lifecycle calls and input. It checks the activity's views, the activities it
 * starts, its toasts, and the log lines that the Huawei and Unity classes on the test classpath
 * write. Static settings on those classes and on q outlive a test, so resetStandIns restores them
 * before each one. Most work is posted to the main looper, so a test calls idle() after acting and
 * before asserting. The ad-timer test instead waits in real time with Thread.sleep.
 */
package com.meltalix.bjwb.fkscs.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.meltalix.yxwg.xldr.huawei.R;
import com.r.k.d.q;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.security.Permission;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * This is the one permission the activity asks for, with request code 1. The same array is the
     * expected request and the permissions argument handed back to onRequestPermissionsResult.
     */
    private static final String[] PHONE_STATE = {Manifest.permission.READ_PHONE_STATE};

    /**
     * The static fields are shared by every test in the JVM, so each is reset here. A
     * loadErrorCode of 0 lets ad loads succeed, and a null offeredUpdate makes the update check
     * answer status 0 with "no update". The NativeAd texts fill the next ad loaded.
     * UnityPlayerActivity.index is static as well, so it is zeroed too.
     */
    @Before
    public void resetStandIns() {
        // Each ad() starts a timer that outlives its test: switched off, and restricted, unless a test needs it.
        q.control = 0;
        q.timeControl = 2;
        q.appId = null;
        AdParam.loadErrorCode = 0;
        AppUpdateClient.offeredUpdate = null;
        NativeAd.placeholderSource = "Stand-in ad service";
        NativeAd.placeholderCallToAction = "Open";
        UnityPlayerActivity.index = 0;
    }

    /**
     * setup() creates, starts, resumes and shows the activity, and the intent may be null. The
     * idle() that follows runs what startup posted, such as the update answer and the first ad
     * loads, before any test looks.
     */
    private static ActivityController<UnityPlayerActivity> start(Intent intent) {
        ActivityController<UnityPlayerActivity> controller =
                Robolectric.buildActivity(UnityPlayerActivity.class, intent).setup();
        idle();
        return controller;
    }

    private static UnityPlayerActivity launch() {
        return start(null).get();
    }

    /**
     * Runs the tasks now due on the main looper, including the callbacks that the ad, reward and
     * update classes post from their load and check calls.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Searches only inside activity.frameLayout, where the interstitial tests find the close
     * button and the title, media, source and call-to-action views.
     */
    private static View adView(UnityPlayerActivity activity, int id) {
        return activity.frameLayout.findViewById(id);
    }

    /**
     * Returns the messages logged under one tag, in order, so a test can assert exactly which
     * library calls happened and how often.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * A launch with a unity extra must leave the player as the content's first child with focus.
     * The JOS client inits once, the update check finds nothing, and sign-in starts with code
     * 3000. One reward ad starts loading, UMConfigure logs init and then setProcessEvent, and
     * phone state is requested with code 1. q.appId stays null until the permission answer
     * arrives.
     */
    @Test
    public void launchSetsUpThePlayerAndTheServicesAndAsksForPhoneState() {
        UnityPlayerActivity activity = start(new Intent().putExtra("unity", "-force-gles")).get();

        assertSame(activity.mUnityPlayer, content(activity).getChildAt(0));
        assertTrue(activity.mUnityPlayer.hasFocus());
        assertEquals("-force-gles", activity.getIntent().getStringExtra("unity"));
        assertEquals(List.of("init"), logs("JosAppsClient"));
        assertTrue(logs("zzz").contains("onUpdateInfo status: 0, rtnCode: 0, rtnMessage: no update"));
        assertNull(activity.apkUpgradeInfo);
        ShadowActivity.IntentForResult started;
        // Other activities may be started for a result before sign-in, so this loop skips them. If
        // none carries the sign-in action, started becomes null and the loop fails the test with a
        // NullPointerException.
        do {
            started = shadowOf(activity).getNextStartedActivityForResult();
        } while (!HuaweiIdAuthService.ACTION_SIGN_IN.equals(started.intent.getAction()));
        assertEquals(3000, started.requestCode);
        assertEquals(List.of("loadAd YOUR_REWARD_AD_ID"), logs("RewardAd"));
        assertEquals(List.of("init YOUR_UMENG_APPKEY huawei 1", "setProcessEvent true"), logs("UMConfigure"));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(List.of(PHONE_STATE), List.of(request.requestedPermissions));
        assertNull(q.appId);
    }

    /**
     * Phone state can end four ways: denied, granted, rationale due, or already granted. Each must
     * set q.appId to YOUR_APP_ID. q.appId is cleared before each case, so each assert sees only
     * its own path.
     */
    @Test
    public void everyPhoneStatePathStartsTheAdSwitch() {
        UnityPlayerActivity activity = launch();
        activity.onRequestPermissionsResult(1, PHONE_STATE, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("YOUR_APP_ID", q.appId);
        q.appId = null;
        activity.onRequestPermissionsResult(1, PHONE_STATE, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("YOUR_APP_ID", q.appId);

        q.appId = null;
        // With a rationale due, the activity makes no request at all, which shows as a null last
        // request.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(PHONE_STATE[0], true);
        assertNull(shadowOf(launch()).getLastRequestedPermission());
        assertEquals("YOUR_APP_ID", q.appId);

        q.appId = null;
        // Already granted also skips the request, yet q.appId must still be set.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE_STATE);
        assertNull(shadowOf(launch()).getLastRequestedPermission());
        assertEquals("YOUR_APP_ID", q.appId);
    }

    /**
     * A non-null offeredUpdate makes the answer carry status 1 with the info under
     * updatesdk_update_info. The activity must keep that same object and call showUpdateDialog,
     * whose dialog is showing once launch's idle has run.
     */
    @Test
    public void anOfferedUpdateIsKeptAndItsDialogShown() {
        AppUpdateClient.offeredUpdate = new ApkUpgradeInfo();
        assertSame(AppUpdateClient.offeredUpdate, launch().apkUpgradeInfo);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /**
     * Four results give four TAG log lines in order. An account extra parses, an intent without
     * one fails to parse, and a null intent is reported. Any code other than 3000 is unknown,
     * whatever its result.
     */
    @Test
    public void signInResultsAreParsedOnlyForTheirRequestCode() {
        UnityPlayerActivity activity = launch();
        activity.onActivityResult(3000, Activity.RESULT_OK,
                new Intent().putExtra(HuaweiIdAuthManager.EXTRA_ACCOUNT, new AuthHuaweiId()));
        activity.onActivityResult(3000, Activity.RESULT_OK, new Intent());
        activity.onActivityResult(3000, Activity.RESULT_CANCELED, null);
        activity.onActivityResult(42, Activity.RESULT_OK, new Intent());
        assertEquals(List.of("sign in success.", "parseAuthResultFromIntent failed", "signIn intent is null",
                "unknown requestCode in onActivityResult"), logs("TAG"));
    }

    /**
     * Waits in real time, about 22 seconds in all. Phone state is granted first so that launch
     * sets q.appId straight away. The first activity is launched while q.control is still 0. The
     * second is launched after q.control and q.timeControl become 1 with q.intervalSeconds 3.
     */
    @Test
    public void theAdSwitchShowsAnInterstitialAfter15sThenEveryIntervalUnlessRestricted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE_STATE);
        UnityPlayerActivity switchedOff = launch();
        q.control = 1;
        q.timeControl = 1;
        q.intervalSeconds = 3;
        UnityPlayerActivity activity = launch();
        Thread.sleep(16_000);
        idle();
        // After 16 seconds only the second activity has the ad layout as a second content child.
        assertEquals(1, content(switchedOff).getChildCount());
        assertEquals(2, content(activity).getChildCount());
        // With q.timeControl still 1, the count is back at 2 three seconds after a close. After
        // q.timeControl returns to 2, a close leaves only the player.
        adView(activity, R.id.close_btn).performClick();
        Thread.sleep(3_000);
        idle();
        assertEquals(2, content(activity).getChildCount());
        q.timeControl = 2;
        adView(activity, R.id.close_btn).performClick();
        Thread.sleep(3_000);
        idle();
        assertEquals(1, content(activity).getChildCount());
    }

    /**
     * showInterstitialAd adds the ad layout at once. Its views fill only after idle runs the
     * loader's posted callback: title, a media background, the source and a visible call to
     * action. A second call while one is showing still leaves two children, so the layout is never
     * added twice.
     */
    @Test
    public void anInterstitialShowsItsPartsClosesAndLoadsAnew() {
        UnityPlayerActivity activity = launch();
        activity.showInterstitialAd();
        assertEquals(2, content(activity).getChildCount());
        idle();
        assertEquals("Placeholder ad", ((TextView) adView(activity, R.id.ad_title)).getText().toString());
        assertNotNull(adView(activity, R.id.ad_media).getBackground());
        assertEquals("Stand-in ad service", ((TextView) adView(activity, R.id.ad_source)).getText().toString());
        assertEquals(View.VISIBLE, adView(activity, R.id.ad_call_to_action).getVisibility());
        activity.showInterstitialAd();
        idle();
        assertEquals(2, content(activity).getChildCount());

        // Closing removes the layout. When the next NativeAd has a null source and call to action,
        // those views become INVISIBLE, not GONE.
        adView(activity, R.id.close_btn).performClick();
        assertEquals(1, content(activity).getChildCount());
        NativeAd.placeholderSource = null;
        NativeAd.placeholderCallToAction = null;
        activity.showInterstitialAd();
        idle();
        assertEquals(View.INVISIBLE, adView(activity, R.id.ad_source).getVisibility());
        assertEquals(View.INVISIBLE, adView(activity, R.id.ad_call_to_action).getVisibility());
    }

    /**
     * The ad is reached through the private globalNativeAd field by reflection, because the
     * dislike comes from the NativeAd's own listener. A dislike empties adFrameLayout, sets
     * frameLayout to GONE and destroys the ad, as the two NativeAd log lines show.
     */
    @Test
    public void aDislikedInterstitialIsHiddenAndAFailedOneLogged() {
        UnityPlayerActivity activity = launch();
        activity.showInterstitialAd();
        idle();
        ReflectionHelpers.<NativeAd>getField(activity, "globalNativeAd").dislike();
        assertEquals(0, activity.adFrameLayout.getChildCount());
        assertEquals(View.GONE, activity.frameLayout.getVisibility());
        assertEquals(List.of("dislike", "destroy Placeholder ad"), logs("NativeAd"));

        // With loadErrorCode 3 the loader calls onAdFailed(3), logged under zzz, and the ad frame
        // stays empty. Showing again while loads still fail must leave exactly two content
        // children.
        AdParam.loadErrorCode = 3;
        activity.showInterstitialAd();
        idle();
        assertTrue(logs("zzz").contains("onAdFailed: 3"));
        assertEquals(0, ((ViewGroup) adView(activity, R.id.frame_layout_ad)).getChildCount());
        activity.showInterstitialAd();
        idle();
        assertEquals(2, content(activity).getChildCount());
    }

    /**
     * Levels 3 and 12 reach Unity's AdsManager once idle runs the posted reward callbacks. With
     * loadErrorCode 3, level 5 is never sent and a no-ad toast appears instead. The filter keeps
     * only the UnitySendMessage lines.
     */
    @Test
    public void aWatchedRewardAdSendsItsLevelToUnityAndAFailedOneToasts() {
        UnityPlayerActivity activity = launch();
        activity.showRewardAd("3");
        idle();
        activity.showRewardAd("12");
        idle();
        AdParam.loadErrorCode = 3;
        activity.showRewardAd("5");
        idle();
        assertEquals("暂无广告资源", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("UnitySendMessage AdsManager WatchVideoAdGetPropCallBack 3",
                "UnitySendMessage AdsManager WatchVideoAdGetPropCallBack 12"),
                logs("UnityPlayer").stream().filter(m -> m.startsWith("UnitySend")).collect(Collectors.toList()));
    }

    /**
     * The banner sits in a horizontal LinearLayout that becomes content's second child, at
     * bottom|center, with background colour 0. After idle it holds the one view a loaded banner
     * adds. The log fixes the call order: refresh 60, ad id, 320x50 size, then loadAd.
     */
    @Test
    public void aBannerGoesAtTheBottomAndReplacesTheEarlierOne() {
        UnityPlayerActivity activity = launch();
        activity.showBannerAd();
        idle();
        LinearLayout container = (LinearLayout) content(activity).getChildAt(1);
        assertEquals(LinearLayout.HORIZONTAL, container.getOrientation());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        BannerView banner = (BannerView) container.getChildAt(0);
        assertEquals(0, ((ColorDrawable) banner.getBackground()).getColor());
        assertEquals(1, banner.getChildCount());
        assertEquals(List.of("setBannerRefresh 60", "setAdId YOUR_BANNER_AD_ID", "setBannerAdSize 320x50", "loadAd"),
                logs("BannerView"));
        // A second banner destroys the first, which empties it. The content count stays 2, so the
        // old container is replaced rather than stacked.
        activity.showBannerAd();
        idle();
        assertEquals(0, banner.getChildCount());
        assertEquals(2, content(activity).getChildCount());
    }

    @Test
    public void exitFinishesTheActivity() {
        UnityPlayerActivity activity = launch();
        activity.Exit();
        assertTrue(activity.isFinishing());
    }

    /**
     * Player log lines are cut to their first word and compared in order. setup's resume yields
     * start and resume. The two onTrimMemory calls add only one more lowMemory between them.
     * BuoyClient and MobclickAgent react only to resume and pause, plus setPageCollectionMode at
     * create.
     */
    @Test
    public void lifecycleCallsReachThePlayer() {
        ActivityController<UnityPlayerActivity> controller = start(null);
        UnityPlayerActivity activity = controller.get();
        controller.pause().resume();
        Intent next = new Intent("next");
        controller.newIntent(next);
        activity.onLowMemory();
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onConfigurationChanged(new Configuration());
        activity.onWindowFocusChanged(false);
        controller.pause().stop().destroy();
        // onNewIntent must also replace the activity's intent with the new one.
        assertSame(next, activity.getIntent());
        assertEquals(List.of("start", "resume", "pause", "resume", "newIntent", "lowMemory", "lowMemory",
                "configurationChanged", "windowFocusChanged", "pause", "stop", "destroy"),
                logs("UnityPlayer").stream().map(m -> m.split(" ")[0]).collect(Collectors.toList()));
        assertEquals(List.of("showFloatWindow", "hideFloatWindow", "showFloatWindow", "hideFloatWindow"),
                logs("BuoyClient"));
        assertEquals(List.of("setPageCollectionMode LEGACY_MANUAL", "onResume", "onPause", "onResume", "onPause"),
                logs("MobclickAgent"));
    }

    /**
     * Key down, key up, a multi-character key, a touch and a hover each reach the player. So does
     * the first back press, making six injectEvent lines. That first press only shows the
     * press-again-to-exit toast.
     */
    @Test
    public void inputGoesToThePlayerAndTheSecondBackEndsTheProcess() {
        UnityPlayerActivity activity = launch();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(0, "abc", 0, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再次点击,退出游戏哦", ShadowToast.getTextOfLatestToast());
        assertEquals(6, logs("UnityPlayer").stream().filter(m -> m.startsWith("injectEvent")).count());

        // The second back press calls System.exit(0), which would end the test JVM. This manager
        // allows every permission but turns exit into a SecurityException carrying the status. The
        // finally block restores the previous manager for later tests.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("the second back press did not exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
