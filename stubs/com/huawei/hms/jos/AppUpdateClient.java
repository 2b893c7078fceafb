// Stand-in for Huawei's app update service: answers an update check and shows the update dialog.
package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    private static final String TAG = "AppUpdateClient";
    public static final int STATUS_NO_UPDATE = 0;
    public static final int STATUS_UPDATE_OFFERED = 1;

    /** Setting: the update the store offers; null offers none. */
    public static ApkUpgradeInfo offeredUpdate;

    /**
     * Answers from offeredUpdate rather than asking the app store, as the real client does.
     */
    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Log.i(TAG, "checkAppUpdate");
        ApkUpgradeInfo offer = offeredUpdate;
        Intent result = new Intent()
                .putExtra("status", offer == null ? STATUS_NO_UPDATE : STATUS_UPDATE_OFFERED)
                .putExtra("failcause", 0)
                .putExtra("failreason", offer == null ? "no update" : "");
        if (offer != null) {
            result.putExtra("updatesdk_update_info", offer);
        }
        new Handler(Looper.getMainLooper()).post(() -> callBack.onUpdateInfo(result));
    }

    /**
     * Ignores mustUpdate here; the real dialog honours it.
     */
    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean mustUpdate) {
        Log.i(TAG, "showUpdateDialog " + mustUpdate);
        new AlertDialog.Builder(context)
                .setTitle("Update")
                .setMessage("A new version is available.")
                .setPositiveButton("OK", null)
                .show();
    }
}
