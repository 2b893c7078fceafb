package com.meltalix.bjwb.fkscs.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.r.k.d.q;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    @Before
    public void resetStandIns() {
        q.appId = null;
        // A launch that reaches ad() starts a timer that outlives its test: off unless a test needs it.
        q.control = 0;
    }

    private static UnityPlayerActivity launch(Intent intent) {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The request code that the sign-in Intent was started for, or -1. */
    private static int signInRequestCode(UnityPlayerActivity activity) {
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (HuaweiIdAuthService.ACTION_SIGN_IN.equals(started.intent.getAction())) {
                return started.requestCode;
            }
        }
        return -1;
    }

    @Test
    public void launchSetsUpThePlayerAndTheServicesAndAsksForPhoneState() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnityPlayerActivity.class)
                .putExtra("unity", "-force-gles");
        UnityPlayerActivity activity = launch(intent);

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.mUnityPlayer, content.getChildAt(0));
        assertTrue(activity.mUnityPlayer.hasFocus());
        assertEquals("-force-gles", activity.getIntent().getStringExtra("unity"));
        assertSame(activity, UnityPlayerActivity.act);
        assertEquals(List.of("init"), logs("JosAppsClient"));
        assertTrue(logs("zzz").contains("onUpdateInfo status: 0, rtnCode: 0, rtnMessage: no update"));
        assertEquals(3000, signInRequestCode(activity));
        assertEquals(List.of("loadAd YOUR_REWARD_AD_ID"), logs("RewardAd"));
        assertEquals(List.of("init YOUR_UMENG_APPKEY huawei 1", "setProcessEvent true"), logs("UMConfigure"));
        assertEquals(List.of("setPageCollectionMode LEGACY_MANUAL", "onResume"), logs("MobclickAgent"));
        assertEquals(List.of("showFloatWindow"), logs("BuoyClient"));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        assertNull(q.appId);
    }
}
