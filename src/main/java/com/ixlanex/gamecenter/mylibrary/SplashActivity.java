/*
 * Shows a splash ad in a bottom-anchored container as soon as it is created, then hands control to
 * MainActivity. The listener's dismiss, failure and onStimulateSuccess callbacks, and any
 * exception while creating or loading the worker, each lead to OnBackToMain. OnBackToMain starts
 * MainActivity and finishes this activity. Presenting, clicking and loading only log.
 */
package com.ixlanex.gamecenter.mylibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public class SplashActivity extends Activity {
    private ViewGroup mContainer;
    private IAdWorker mWorker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full width, content height, pinned to the bottom center; the splash worker draws into
        // it, so it must exist before ShowSplash runs.
        FrameLayout frameLayout = new FrameLayout(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        super.addContentView(frameLayout, params);
        mContainer = frameLayout;
        ShowSplash();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            // super.onDestroy runs first, so if mWorker is null because creation threw, the
            // exception lands in the empty catch after the activity's own teardown has finished.
            mWorker.recycle();
        }catch (Exception e){

        }

    }

    private void ShowSplash(){
        //开屏逻辑
        try {
            mWorker = AdWorkerFactory.getAdWorker(this, mContainer, new MimoAdListener() {
                @Override
                public void onAdPresent() {
                    Log.d("unity", "onAdPresent");

                }

                @Override
                public void onAdClick() {
                    Log.d("unity", "onAdClick");

                }

                @Override
                public void onAdDismissed() {
                    Log.d("unity", "onAdDismissed");
                    OnBackToMain();
                }

                @Override
                public void onAdFailed(String s) {
                    Log.e("unity", "ad fail message : " + s);
                    OnBackToMain();


                }

                @Override
                public void onAdLoaded(int i) {
                    Log.d("unity", "onAdLoaded");

                }

                @Override
                public void onStimulateSuccess() {
                    Log.d("unity", "onStimulateSuccess");
                    OnBackToMain();
                }
            }, AdType.AD_SPLASH);
            // If creating or loading throws, no listener fires, so the catch moves on instead.
            mWorker.loadAndShow(Constants.miAdOpenId);
        }catch (Exception e){
            Log.d("unity", "except : "+e);
            e.printStackTrace();
            OnBackToMain();
        }
    }
    private void OnBackToMain(){
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        // Finishing after starting MainActivity removes the splash, so going back from the game
        // does not return to it.
        startActivity(intent);
        finish();
    }
}
