// Stand-in for the Huawei ad service: the reward a person earns by watching a reward ad.
package com.huawei.hms.ads.reward;

public class Reward {
}
