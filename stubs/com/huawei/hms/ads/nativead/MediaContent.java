// Stand-in for the Huawei ad service: a native ad's media, here one solid placeholder colour.
package com.huawei.hms.ads.nativead;

public class MediaContent {
    final int color;

    MediaContent(int color) {
        this.color = color;
    }
}
