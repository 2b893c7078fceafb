// Stand-in for Huawei ID sign-in: gives the sign-in service and reads the account from a sign-in result.
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public class HuaweiIdAuthManager {
    /** The extra under which a sign-in result carries the signed-in account. */
    public static final String EXTRA_ACCOUNT = "huawei_id_account";

    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        Log.i("HuaweiIdAuthManager", "getService");
        return new HuaweiIdAuthService();
    }

    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
        Object account = data.getSerializableExtra(EXTRA_ACCOUNT);
        if (account instanceof AuthHuaweiId) {
            return new Task<>((AuthHuaweiId) account, null);
        }
        return new Task<>(null, new IllegalStateException("the sign-in result carries no account"));
    }
}
