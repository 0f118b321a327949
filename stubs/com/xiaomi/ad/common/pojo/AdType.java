// Stand-in for the MiMo ad SDK: the kinds of ad a worker serves.
package com.xiaomi.ad.common.pojo;

public enum AdType {
    AD_SPLASH, AD_BANNER, AD_INTERSTITIAL, AD_REWARDED_VIDEO
}
