/*
 * Starts HyDJ when the process starts and, only after it reports success, starts the ad SDK, whose
 * callback writes Constants.mAdInit. Both results come through callbacks, so MainActivity can be
 * created before the flag is set; its Show methods then build the ad workers on first use. If the
 * HyDJ init fails, only a log line is written and the ad SDK is never started.
 */
package com.ixlanex.gamecenter.mylibrary;

import android.app.Application;
import android.util.Log;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;
import com.xiaomi.hy.dj.HyDJ;
import com.xiaomi.hy.dj.InitCallback;

public class MiApplication extends Application {

    private static final String TAG = "unity";

    @Override
    public void onCreate() {
        super.onCreate();


        Log.d(TAG, " init start.");
            HyDJ.init(this, Constants.miAppId, Constants.miAppKey, new InitCallback() {
                @Override
                public void onInitCompleted() {
                    Log.d(TAG, " init completed.");
                    // Called here so the ad SDK never starts before HyDJ has finished
                    // initializing.
                    InitMiAdSdk();
                }

                @Override
                public void onInitFail(String error) {
                    Log.d(TAG, " init fail. " + error);
                }
            });
    }



    @Override
    public void onTerminate() {
        super.onTerminate();

        // unity退出
        HyDJ.getInstance().onTerminate(this);
    }

    // 广告SDK初始化
    private void InitMiAdSdk(){
        MimoSdk.setEnableUpdate(true);
        MimoSdk.init(
                MiApplication.this, Constants.adAppId, Constants.adAppKey, Constants.adAppToken,
                new IMimoSdkListener() {
                    @Override
                    public void onSdkInitSuccess() {
                        Log.d(TAG,"ad init success");
                        Constants.mAdInit = true;
                    }

                    @Override
                    public void onSdkInitFailed() {
                        Log.d(TAG,"ad init faild");
                        Constants.mAdInit = true;
                    }
                });
    }
}
