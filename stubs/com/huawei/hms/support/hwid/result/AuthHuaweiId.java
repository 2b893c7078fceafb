// Stand-in for Huawei ID sign-in: a signed-in account.
package com.huawei.hms.support.hwid.result;

import java.io.Serializable;

public class AuthHuaweiId implements Serializable {
}
