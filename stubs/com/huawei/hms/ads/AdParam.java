// Stand-in for the Huawei ad service: the parameters of an ad request, and the service's one setting.
package com.huawei.hms.ads;

public class AdParam {
    /** Setting: 0 lets every ad load succeed; any other value makes every load fail with that error code. */
    public static int loadErrorCode = 0;

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
