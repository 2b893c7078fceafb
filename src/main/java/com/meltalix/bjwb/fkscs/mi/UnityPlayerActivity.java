/*
 * Hosts a Unity player as the whole content view and forwards lifecycle, input, memory and
 * configuration events to it, with Huawei Mobile Services (sign-in, update check, banner, native
 * and reward ads) and Umeng analytics around it. onCreate runs the setup in a fixed order: Huawei
 * app init, update check, sign-in launch, reward ad preload, Umeng init, then a READ_PHONE_STATE
 * check. That check leads to ad(), either at once or later through onRequestPermissionsResult.
 * ad() may start a repeating timer that builds native interstitials on the UI thread. The
 * interstitial state in frameLayout, adFrameLayout and globalNativeAd is shared by loadAd,
 * showNativeAd, the close and dislike handlers, and onPause/onResume.
 */
package com.meltalix.bjwb.fkscs.mi;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.meltalix.yxwg.xldr.huawei.R;
import com.r.k.d.q;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;

import java.io.Serializable;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Extends the framework Activity directly, so the window feature, permission and result callbacks
 * used below are the platform ones.
 */
public class UnityPlayerActivity extends Activity {
    /**
     * Set in onCreate before any Huawei call that receives it, and used by the static loadBannerAd
     * and the timer task; it holds the most recently created instance.
     */
    public static UnityPlayerActivity act;
    /**
     * Stays null until showRewardAd stores its argument, which onRewarded later passes unchanged
     * to Unity.
     */
    String Levelnum;

    public String TAG = "zzz";

    /**
     * Created in onCreate; every lifecycle and input forward below dereferences it, so those
     * callbacks rely on onCreate having run first.
     */
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The "unity" extra is passed through updateUnityCommandLineArguments and written back
        // before the player is constructed, so the player reads the adjusted value.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        // Gives the player view focus so key events reach it.
        mUnityPlayer.requestFocus();
        // Assigned here because huaweiInit, huaweiCheckUpd, huaweiLogin and UMConfigure all
        // receive act; calling them before this line would pass null on first creation.
        act = this;
        huaweiInit();

        huaweiCheckUpd();

        // Starts the sign-in activity; its result comes back through onActivityResult with request
        // code 3000.
        huaweiLogin();

        // Preloads a reward ad with a listener that does nothing on success, so nothing is shown
        // until loadRewardAd runs.
        createRewardAd();
        UMConfigure.init(act,"YOUR_UMENG_APPKEY", "huawei",
                UMConfigure.DEVICE_TYPE_PHONE, null);

        // Manual legacy page mode is why onPause and onResume report to MobclickAgent themselves.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        UMConfigure.setProcessEvent(true);
        // Three of the four branches call ad() immediately: API below 26, permission already
        // granted, or a rationale should be shown. Only the remaining case asks for the permission
        // and defers ad() to onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 26) {
            if (PackageManager.PERMISSION_GRANTED
                    != checkSelfPermission(Manifest.permission.READ_PHONE_STATE)) {
                if (act.shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                    Log.e("aaaa", "用户彻底拒绝授予权限");
                    ad();
                    Log.e("开关","111==========");
                } else {
                    // Request code 1 is the value onRequestPermissionsResult checks.
                    requestPermissions(new String[] {Manifest.permission.READ_PHONE_STATE}, 1);
                    Log.e("aaaa", " 用户未彻底拒绝授予权限");
                }
            } else {
                // 已有设备信息权限
                Log.e("aaaa", "已授权...");
                ad();
                Log.e("开关","222==========");
            }
        } else {
            // 版本8.0以前
            Log.e("aaaa", "版本<=8.0");
            ad();
            Log.e("开关","333==========");
        }
    }


    private void huaweiInit() {
        // The app client is initialised once per onCreate; the result is only logged.
        JosAppsClient appsClient = JosApps.getJosAppsClient(act,null);
        appsClient.init();
        Log.i(TAG,"初始化成功 | init success");
    }

    private void huaweiCheckUpd() {
        AppUpdateClient client = JosApps.getAppUpdateClient(act);
        // The callback runs asynchronously, so the log after this call prints before any update
        // info arrives.
        client.checkAppUpdate(act, new CheckUpdateCallBack() {

            @Override
            public void onUpdateInfo(Intent intent) {
                // A null intent produces no log at all.
                if (intent != null) {
                    // 获取升级状态码
                    int status = intent.getIntExtra("status", UPD_DEFAULT_VALUE);
                    // 获取错误码
                    int rtnCode = intent.getIntExtra("failcause", UPD_DEFAULT_VALUE);
                    // 获取错误原因
                    String rtnMessage = intent.getStringExtra("failreason");
                    // 升级包的信息，可能为null
                    Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                    // The instanceof test also rejects a null extra, so the dialog appears only
                    // when upgrade info is present.
                    if (info instanceof ApkUpgradeInfo) { // 表示有新版本下载
                        Log.i(TAG,"There is a new update");
                        // The info is kept in the apkUpgradeInfo field, and a fresh update client
                        // is fetched to show the dialog.
                        apkUpgradeInfo = (ApkUpgradeInfo) info;
                        AppUpdateClient client = JosApps.getAppUpdateClient(act);
                        client.showUpdateDialog(act,apkUpgradeInfo, true);
                        Log.i(TAG,"checkUpdatePop success");
                    }
                    Log.i(TAG,"onUpdateInfo status: " + status + ", rtnCode: " + rtnCode + ", rtnMessage: "
                            + rtnMessage);
                }
            }

            @Override
            public void onMarketInstallInfo(Intent intent) {
                Log.i(TAG,"onMarketInstallInfo");
            }

            @Override
            public void onMarketStoreError(int responseCode) {
                Log.i(TAG,"onMarketStoreError, errCode = " + responseCode);
            }

            @Override
            public void onUpdateStoreError(int responseCode) {
                Log.i(TAG,"onUpdateStoreError, errCode = " + responseCode);
            }
        });
        Log.i(TAG,"初始化成功 | init success");
    }

    private void huaweiLogin(){
        Log.i(TAG,"huaweiLogin 开始");
        // Builds the game sign-in parameter set; the service built from it supplies the sign-in
        // intent.
        HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME)
                .createParams();
        //登录
        HuaweiIdAuthService authService = HuaweiIdAuthManager.getService(act, authParams);
        // The request code must match the 3000 tested in onActivityResult, or the result goes to
        // the unknown branch.
        startActivityForResult(authService.getSignInIntent(), 3000);
        Log.i(TAG,"huaweiLogin 完成");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("登录结果","requestCode = " + requestCode);
        // Only the sign-in code is handled; any other code just logs an error.
        if (3000 == requestCode) {
            handleSignInResult(data);
        } else {
            Log.e("TAG", "unknown requestCode in onActivityResult");
        }
    }

    private void handleSignInResult(Intent data) {
        // Without result data there is nothing to parse, so the method stops here.
        if (null == data) {
            Log.i("TAG", "signIn intent is null");
            return;
        }
        // Parsing returns a task whose listeners only log; the signed-in account is not stored
        // anywhere.
        HuaweiIdAuthManager.parseAuthResultFromIntent(data)
                .addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId huaweiAccount) {
                //登录成功
                Log.i("TAG", "sign in success.");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e("TAG", "parseAuthResultFromIntent failed");
            }
        });
    }


    //广告开关
    public void ad() {
        // Each call creates a new Timer and stores it in the field that onDestroy cancels.
        timer = new Timer();
        q.t(this,this, "YOUR_APP_ID", "YOUR_APP_KEY");

        // A zero from q.Control() means no timer is scheduled, so no interstitial is ever
        // triggered from here.
        if (q.Control() != 0) {

            // First run after 15000 ms, then every q.endsaShow() seconds; for example a value of
            // 30 fires at 15 s, 45 s, 75 s and so on. A value of zero or less makes Timer.schedule
            // throw IllegalArgumentException.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the Timer's background thread, and loadAd touches views, so
                    // the work is posted to the UI thread.
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("开关进入插屏", "=======");
                            Log.e("aaaa", "MainThread" + q.endsaShow());
                            // Only a result of 1 builds an interstitial; 2 only logs and any other
                            // value does nothing. The method is called up to twice per tick.
                            if (q.time_Contorl() == 1) {
                               Log.e("受限制的", "=========");
                                loadAd();
                            }else if(q.time_Contorl()==2){
                                Log.e("受限制的", "=========");
                            }
                        }
                    });
                }
            }, 15000, q.endsaShow() * 1000);
        }
    }



    /**
     * Returns true for an empty array, because no entry is PERMISSION_DENIED.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both branches call ad(), so ads start whether or not the permission was granted; only
        // the log differs. Any other request code also takes the else branch.
        if (requestCode == 1 && hasAllPermissionsGranted(grantResults)) {
            // 已授权
            ad();
            Log.e("aaaa", "监听已授权...");
        } else {
            // 未授权
            ad();
            Log.e("aaaa", "监听未授权...");
        }
    }


    //激励广告id
    private static final String AD_ID = "YOUR_REWARD_AD_ID";
    //声明广告对象
    private static BannerView bannerView;

    //banner广告加载方法
    private static void loadBannerAd() {
        // A new bottom-anchored container is added on every call, before the previous banner is
        // cleaned up.
        LinearLayout bannerContainer = new LinearLayout(act);
        bannerContainer.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.BOTTOM | Gravity.CENTER;
        act.addContentView(bannerContainer, param);
        // Removes the previous banner's container from its parent and destroys the old view, so
        // only the newest banner stays. This requires the old banner to still sit inside an
        // attached container, because getParent() is dereferenced twice.
        if (bannerView != null) {
            ViewGroup oldContainer = (ViewGroup) bannerView.getParent();
            ((ViewGroup) oldContainer.getParent()).removeView(oldContainer);
            bannerView.destroy();
        }
        // The static field now points at the new banner, which the next call will tear down.
        bannerView = new BannerView(act);
        //设置广告刷新时间
        bannerView.setBannerRefresh(60);
        //设置广告id
        bannerView.setAdId("YOUR_BANNER_AD_ID");
        //设置横幅广告条尺寸
        bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_320_50);
        //设置背景颜色，全透明
        bannerView.setBackgroundColor(Color.TRANSPARENT);
        //将广告视图添加到广告容器中
        bannerContainer.addView(bannerView);
        //注册广告发生状态监听
        bannerView.setAdListener(new AdListener() {
            // These banner callbacks only log; a failed load leaves an empty container on screen.
            @Override
            public void onAdLoaded() {
                Log.e("zzz", "onAdLoaded");
            }

            @Override
            public void onAdFailed(int errorCode) {
                Log.e("zzz", "当广告加载失败时调用。: " + errorCode);
            }

            @Override
            public void onAdOpened() {
                Log.e("zzz", "onAdOpened");
            }

            @Override
            public void onAdClicked() {
                Log.e("zzz", "onAdClicked");
            }

            @Override
            public void onAdLeave() {
                Log.e("zzz", "onAdLeave");
            }

            @Override
            public void onAdClosed() {
                Log.e("zzz", "onAdClosed");
            }
        });
        //加载广告
        bannerView.loadAd(new AdParam.Builder().build());
    }

    /**
     * Root of the interstitial inflated by loadAd and attached with addContentView; the close
     * button removes it.
     */
    public FrameLayout frameLayout;
    /**
     * Non-null while a native ad is bound. This null check gates loadAd, and the close button,
     * dislike handler, onPause and onResume each clear it.
     */
    private NativeAd globalNativeAd;

    /**
     * The ad slot inside frameLayout, looked up in showNativeAd; it stays null until the first
     * native ad loads.
     */
    public FrameLayout adFrameLayout;
    public boolean ison = true;

    //返回键按下的次数记录
    public static int index = 0;
    /**
     * Fallback for missing update-intent extras, chosen so a logged value stands out from real
     * codes.
     */
    public final int UPD_DEFAULT_VALUE = -10000;
    public ApkUpgradeInfo apkUpgradeInfo;
    /**
     * Created once and reused by createRewardAd, loadRewardAd and rewardAdShow; nothing in this
     * class sets it back to null.
     */
    private RewardAd rewardAd;
    /**
     * Holds the timer from the latest ad() call so onDestroy can cancel it.
     */
    private Timer timer;


    /**
     * An interstitial is only built while globalNativeAd is null. Every such call inflates a new
     * frameLayout and attaches it right away, before the ad finishes loading, in place of the one
     * an earlier call left. The ad content appears only when onNativeAdLoaded fills it.
     */
    private void loadAd() {
        // While an ad is bound, every call returns without doing anything. With a 30 s timer,
        // ticks do nothing until the ad is closed, disliked or dropped by onPause or onResume.
        if (globalNativeAd == null) {
            // The parent check avoids a null dereference when the close button has already removed
            // the old frame.
            if (frameLayout != null && frameLayout.getParent() != null) {
                ((ViewGroup) frameLayout.getParent()).removeView(frameLayout);
            }
            // 调用LayoutInflater的inflate方法以xml的形式内容渲染到Activity
            frameLayout = (FrameLayout) getLayoutInflater().
                    inflate(R.layout.activity_native_interstitial, null);
            // Wrap-content centred parameters, used when the frame is attached at the end of this
            // method.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            // 创建NativeAdLoader.Builder实例，将广告位ID等参数传递给Builder构造函数
            NativeAdLoader.Builder builder = new NativeAdLoader.Builder(this, "YOUR_NATIVE_AD_ID");
            // 注册监听器接口，用于应用接收加载成功或加载失败的消息
            builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // Runs on success only; the frame was attached earlier whether or not this
                    // fires.
                    Log.e(TAG, "onNativeAdLoaded: ");
                    // 当原生广告加载成功时会执行该方法
                    // 显示原生广告内容
                    showNativeAd(nativeAd);

                    // 注册原生广告的负反馈监听器
                    // 当用户点击屏蔽广告或屏蔽原因时会执行该回调函数
                    nativeAd.setDislikeAdListener(new DislikeAdListener() {
                        // Clears the slot and hides frameLayout but leaves it attached; the next
                        // loadAd detaches it.
                        @Override
                        public void onAdDisliked() {
                            // 移除当前ViewGroup子视图
                            adFrameLayout.removeAllViews();
                            // 调用原生广告实例的销毁方法以销毁广告
                            nativeAd.destroy();
                            // Clearing the field reopens the loadAd gate for the next timer tick
                            // or showInterstitialAd call.
                            globalNativeAd = null;
                            frameLayout.setVisibility(View.GONE);
                            Log.e(TAG, "onAdDisliked: ");

                        }
                    });

                }
            }).setAdListener(new AdListener() {
                // On failure globalNativeAd stays null, so the next trigger builds a new frame in
                // place of this empty one.
                @Override
                public void onAdFailed(int errorCode) {
                    // 当原生广告加载失败时会执行该方法

                    Log.e(TAG, "onAdFailed: "+errorCode);
                }
            });

            // 配置广告参数
            NativeAdConfiguration adConfiguration = new NativeAdConfiguration.Builder()
                    // 配置广告是否请求自定义负反馈
                    .setRequestCustomDislikeThisAd(true)
                    // 设置“广告”标签展示位置
                    .setChoicesPosition(4)
                    .build();
            // 配置广告参数
            builder.setNativeAdOptions(adConfiguration);
            // 创建原生广告加载器
            NativeAdLoader nativeAdLoader = builder.build();
            // 调用loadAd方法加载原生广告
            nativeAdLoader.loadAd(new AdParam.Builder().build());
            // Attaching comes after the load request; the load is asynchronous, so the frame is on
            // screen before any content arrives.
            addContentView(frameLayout, layoutParams);

        }
    }


    //    加载原生广告
    private void showNativeAd(NativeAd nativeAd) {
        // Destroys any earlier bound ad before the new one takes its place.
        if (globalNativeAd != null) {
            globalNativeAd.destroy();
            globalNativeAd = null;
        }
        globalNativeAd = nativeAd;
        // Looks the slot up in the current frameLayout, the frame from the most recent loadAd
        // call.
        adFrameLayout = frameLayout.findViewById(R.id.frame_layout_ad);
        // 调用LayoutInflater的inflate方法将ad_native中的内容渲染到Activity

        NativeView nativeView = (NativeView) getLayoutInflater().inflate(R.layout.ad_native, null);
        // The view is filled before it is placed into the slot.
        initNativeView(globalNativeAd, nativeView);
        //每次加载新的广告，将旧的广告清除掉
        adFrameLayout.removeAllViews();
        adFrameLayout.addView(nativeView);
    }


    /**
     * Assigns the title, media, source and call-to-action views and their contents, then registers
     * the ad last. The registered NativeView therefore already has every asset view set.
     */
    private void initNativeView(NativeAd nativeAd, NativeView nativeView) {
        // 填充NativeView
        nativeView.setTitleView(nativeView.findViewById(R.id.ad_title));
        ((TextView) nativeView.getTitleView()).setText(nativeAd.getTitle());
        nativeView.setMediaView(nativeView.findViewById(R.id.ad_media));
        nativeView.setAdSourceView(nativeView.findViewById(R.id.ad_source));
        nativeView.setCallToActionView(nativeView.findViewById(R.id.ad_call_to_action));
        nativeView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        if (nativeAd.getAdSource() != null) {
            ((TextView) nativeView.getAdSourceView()).setText(nativeAd.getAdSource());
        }
        // A missing source hides the view with INVISIBLE rather than GONE, so the layout keeps its
        // space.
        nativeView.getAdSourceView().setVisibility(nativeAd.getAdSource() != null ? View.VISIBLE : View.INVISIBLE);



        if (nativeAd.getCallToAction() != null) {
            ((Button) nativeView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // Same rule as the source view: no call-to-action text means the button stays in place but
        // invisible.
        nativeView.getCallToActionView().setVisibility(nativeAd.getCallToAction() != null
                ? View.VISIBLE : View.INVISIBLE);

        nativeAd.getVideoOperator();
        // The close button must exist in the ad_native layout, or the listener call throws.
        Button closeButton = nativeView.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Destroys and clears the ad, empties the slot, then detaches frameLayout. The
                // last step assumes the frame is still attached.
                if (globalNativeAd != null) {
                    globalNativeAd.destroy();
                    globalNativeAd = null;
                }
                ison = true;
                adFrameLayout.removeAllViews();
                ((ViewGroup)frameLayout.getParent()).removeView(frameLayout);
            }
        });


        // Logs the bound assets for inspection; these calls have no other effect.
        Log.e(TAG, "initNativeView: "+nativeAd.getTitle());
        Log.e(TAG, "initNativeView1: "+nativeAd.getMediaContent());
        Log.e(TAG, "ad_source: "+nativeAd.getDescription());
        Log.e(TAG, "initNativeView1: "+nativeAd.getAdSource());

        // 注册原生广告视图
        nativeView.setNativeAd(nativeAd);
    }

    /**
     * Loads through the shared RewardAd with a listener whose success callback is empty. A
     * preloaded ad is therefore not shown until loadRewardAd reloads it with a listener that shows
     * it.
     */
    private void createRewardAd() {
        if (rewardAd==null){
            Log.e("=======", "进入: ");
            rewardAd = new RewardAd(this, AD_ID);
        }
        Log.e("============", "l11111");
        RewardAdLoadListener rewardAdLoadListener = new RewardAdLoadListener(){
            @Override
            public void onRewardedLoaded() {
            }

            @Override
            public void onRewardAdFailedToLoad(int errorCode) {

                // 激励广告加载失败回调
                Log.e("============", "onRewardAdFailedToLoad: "+errorCode);

            }
        };
        // The load is asynchronous; a failure is only logged.
        rewardAd.loadAd(new AdParam.Builder().build(), rewardAdLoadListener);
    }


    //加载广告方法
    private void loadRewardAd() {
        if (rewardAd==null){
            Log.e("=======", "进入: ");
            Toast.makeText(this,"暂无广告资源",Toast.LENGTH_SHORT).show();
            rewardAd = new RewardAd(this, AD_ID);
        }
        Log.e("============", "l11111");
        // On success the ad is shown right away; on failure the user gets a toast.
        RewardAdLoadListener rewardAdLoadListener = new RewardAdLoadListener(){
            @Override
            public void onRewardedLoaded() {
                // 激励广告加载成功回调
                rewardAdShow();
            }

            @Override
            public void onRewardAdFailedToLoad(int errorCode) {

                // 激励广告加载失败回调
                Toast.makeText(UnityPlayerActivity.this,"暂无广告资源",Toast.LENGTH_SHORT).show();
                Log.e("============", "onRewardAdFailedToLoad: "+errorCode);

            }
        };
        // Every call issues a fresh load, so each showRewardAd request waits for its own load.
        rewardAd.loadAd(new AdParam.Builder().build(), rewardAdLoadListener);
    }
    private void rewardAdShow() {
        // If the ad is not loaded when this runs, nothing is shown and no callback fires.
        if (rewardAd.isLoaded()) {
            rewardAd.show(act, new RewardAdStatusListener() {
                @Override
                public void onRewardAdOpened() {
                }

                @Override
                public void onRewardAdFailedToShow(int errorCode) {
                    Log.e("================", "激励广告展示失败" + errorCode);
                }

                @Override
                public void onRewardAdClosed() {
                    // 激励广告关闭时回调
                    Log.e(TAG, "onRewardAdClosed: ");

                }

                // Sends Levelnum to the Unity GameObject AdsManager. For example,
                // showRewardAd("5") leads to "5" being sent; if showRewardAd is called again
                // before the reward, the newer value is sent.
                @Override
                public void onRewarded(Reward reward) {
                    //奖励广告获得奖励时回调
                    UnityPlayer.UnitySendMessage("AdsManager","WatchVideoAdGetPropCallBack",Levelnum);
                    Log.e(TAG, "onRewarded: ");
                }
            });
        }
    }




    //展示插屏广告的方法
    public void showInterstitialAd() {
        Log.e(TAG, "showInterstitialAd: ");
        // Posted to the UI thread so callers on any thread can request an interstitial; it still
        // passes through loadAd's null gate.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadAd();
             }
        });
    }

    //展示奖励广告的方法
    public  void showRewardAd(String str){

        // Stored before loading so onRewarded can read it. Unlike the other show methods, this one
        // does not post to the UI thread.
        Levelnum =str;
        Log.e(TAG, "showRewardAd: showRewardAd"+Levelnum);
        loadRewardAd();
    }


    //banner广告
    public void showBannerAd() {

        // The banner is built on the UI thread because loadBannerAd adds views.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadBannerAd();
            }
        });
    }

    public void Exit(){
        Log.e(TAG, "Exit: ");
        // finish() leads to onDestroy, which cancels the timer and destroys the player.
        finish();
    }


    @Override protected void onNewIntent(Intent intent)
    {
        // Replacing the activity's intent means later getIntent() calls see the new one before it
        // is passed to the player.
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
    }

    @Override protected void onDestroy ()
    {
        // The ad switch timer and the player are torn down before the activity's own onDestroy.
        if (timer != null) {
            // Without this cancel, the timer thread would keep posting loadAd calls to a destroyed
            // activity.
            timer.cancel();
        }
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    // onPause()/onResume needs to be forwarded to the player
    // for handling focus and audio, video settings and resources
    // respectively, for the app to pause/resume correctly
    @Override protected void onPause()
    {
        super.onPause();

        // The player is paused after the framework's onPause, then Umeng is told the page paused
        // and the Huawei floating window is hidden.
        mUnityPlayer.pause();
        MobclickAgent.onPause(this);
        Games.getBuoyClient(this).hideFloatWindow();

        // The ad is destroyed and dropped here. Clearing it lets the next loadAd call build a fresh
        // interstitial.
        if (globalNativeAd != null) {
            // Only the slot is emptied; frameLayout itself stays attached until the next loadAd or
            // the close button removes it.
            adFrameLayout.removeAllViews();
            globalNativeAd.destroy();
            globalNativeAd = null;

        }
    }

    @Override protected void onResume()
    {
        super.onResume();

        mUnityPlayer.resume();
        MobclickAgent.onResume(this);
        // Mirrors onPause: resumes the player, reports to Umeng and shows the floating window
        // again.
        Games.getBuoyClient(this).showFloatWindow();

        // Repeats the onPause cleanup, so any native ad bound between pause and resume is dropped
        // when the activity returns.
        if (globalNativeAd != null) {
            adFrameLayout.removeAllViews();
            globalNativeAd.destroy();
            globalNativeAd = null;

        }
    }

    @Override protected void onStart()
    {
        super.onStart();

        // Start and stop are forwarded after the framework call, matching the pause/resume
        // pattern.
        mUnityPlayer.start();
    }

    @Override protected void onStop()
    {
        super.onStop();

        mUnityPlayer.stop();
    }

    // onLowMemory() is called by Android to notify your application
    // that it should free some memory
    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);

        // Only RUNNING_CRITICAL is passed to the player as low memory; other trim levels go to
        // super only.
        if(level == Activity.TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }

    @Override public void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);

        mUnityPlayer.configurationChanged(configuration);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);

        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only ACTION_MULTIPLE is injected here. Other key actions take normal dispatch, which
        // reaches onKeyDown and onKeyUp, and those inject too.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Every key-up goes to the player, whatever the key.
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // index is static and nothing resets it, so the second back press at any later time in the
        // process exits. First press: toast, index becomes 1, event goes to the player. Second
        // press: index becomes 2 and System.exit(0) runs.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {	
        	//按两次返回键, 给予提示并退出程序
        	Toast.makeText(act, "再次点击,退出游戏哦",Toast.LENGTH_LONG).show();
            index++;
        	if(keyCode == KeyEvent.KEYCODE_BACK && index == 2)
        	{		
        		System.exit(0);
        		finish();
        		return true;
        	}      			
        }
        	
        // Non-back keys, and the first back press, reach the player.
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onTouchEvent(MotionEvent event)
    {
        // Touches and generic motion events are handed straight to the player, which returns
        // whether it consumed them.
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * Returns the argument unchanged, null included; a subclass can override it to rewrite the
     * command line before the player is created.
     */
    protected String updateUnityCommandLineArguments(String cmdLine)
    {
        return cmdLine;
    }
}
