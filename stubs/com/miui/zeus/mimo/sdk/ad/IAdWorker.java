// Stand-in for the MiMo ad SDK: a splash, banner or interstitial worker.
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker {
    boolean isReady();

    void load(String adId);

    void show();

    void loadAndShow(String adId);

    void recycle();
}
