/*
 * Hosts the Unity player and shows banner, interstitial and rewarded video ads on request. The
 * public Show methods store the requested slot and an open flag, create the ad workers on demand
 * through InitAdWork, and post a message code to mAdHandler. The handler shows the ad once its
 * worker reports ready, and the SDK's onAdLoaded callbacks post the same codes, so an ad that
 * finishes loading later still shows. Rewarded video results go back to Unity through
 * UnitySendMessage, to the object and method named in the latest ShowVideoAd call. Each ad method
 * returns early until Constants.mAdInit is set.
 */
package com.ixlanex.gamecenter.mylibrary;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.ad.common.pojo.AdType;
import com.xiaomi.hy.dj.HyDJ;

public class MainActivity extends UnityPlayerActivity {
    /**
     * Bottom-anchored overlay built in InitView; the banner worker is created with it and draws
     * into it.
     */
    private ViewGroup mContainer;
    private IAdWorker mBannerAd;
    private IAdWorker mInsert;
    private IRewardVideoAdWorker mPortraitVideoAdWorker;
    /**
     * Unity method that receives "true" or "false" for the rewarded video; set by each ShowVideoAd
     * call.
     */
    private String mVideoCallBack = "";
    /**
     * Slot ids are stored rather than passed on, so the handler, which runs later, uses the id
     * from the latest Show call.
     */
    private String mInsertId;
    private String mBannerId;
    /**
     * Unity object that receives the rewarded video result, paired with mVideoCallBack.
     */
    private String mObjName;


    /**
     * Set by ShowInsertAd and cleared by the handler after one show attempt, so several code-2
     * messages for one request show the interstitial at most once. A message that finds the worker
     * not ready returns with the flag still set, leaving the onAdLoaded message to show it.
     */
    private boolean mInsertOpen = false;
    /**
     * Same rule as mInsertOpen, for the rewarded video and code 3.
     */
    private boolean mVideoOpen = false;

    /**
     * Created along with the activity, so the no-argument constructor binds it to the main
     * thread's looper; every show call runs there, whatever thread posted the message.
     */
    private Handler mAdHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Codes: 1 banner, 2 interstitial, 3 rewarded video; any other code is ignored.
            switch (msg.what){
                case 1:{
                    try {
                        // The banner has no ready check: loadAndShow fetches and displays in one
                        // call, using the id stored by ShowBanner.
                        mBannerAd.loadAndShow(mBannerId);
                    }catch (Exception e){
                        Log.d("unity"," show banner exception e :  " + e.toString());
                    }
                    break;
                }
                case 2:{
                    if (!mInsertOpen){
                        return;
                    }
                    try {
                        if (!mInsert.isReady()){
                            return;
                    }
                        mInsert.show();
                    }catch (Exception e){
                        Log.d("unity"," show insert exception e :  " + e.toString());
                    }
                    mInsertOpen = false;
                    break;
                }
                case 3:{
                    if (!mVideoOpen){
                        return;
                    }

                    try {
                        if (!mPortraitVideoAdWorker.isReady()){
                            return;
                        }

                        Log.d("unity","check video state : " + mPortraitVideoAdWorker.isReady());
                        mPortraitVideoAdWorker.show();
                    }catch (Exception e){
                        Log.d("unity"," show video exception e :  " + e.toString());
                    }
                    mVideoOpen = false;
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // InitView must run first because the banner worker is created with mContainer. InitAdWork
        // returns at once if the ad SDK has not reported yet, leaving the workers null for the
        // Show methods to create.
        InitView();
        InitAdWork();
        HyDJ.getInstance().onMainActivityCreate(this);
    }

    private void InitView(){
        FrameLayout frameLayout = new FrameLayout(this);
        // Full width and content height, pinned to the bottom center on top of the Unity view the
        // superclass already set.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        super.addContentView(frameLayout, params);
        mContainer = frameLayout;
    }
    /**
     * Does nothing until the ad SDK reports init. Each worker is created in its own try, so one
     * failure leaves the others usable. The Show methods call this again when a worker is still
     * null, which recycles and recreates all three.
     */
    private void InitAdWork(){
        if (!Constants.mAdInit){
            return;
        }
        if (mBannerAd != null) mBannerAd.recycle();
        if (mInsert != null) mInsert.recycle();
        if (mPortraitVideoAdWorker != null) mPortraitVideoAdWorker.recycle();
        try {
            Log.d("unity","init banner ");
            mBannerAd =AdWorkerFactory.getAdWorker( this, mContainer, new MimoAdListener() {
                @Override
                public void onAdPresent() {
                    Log.d("unity", "showBanner onAdPresent");
                }

                @Override
                public void onAdClick() {
                    Log.d("unity", "showBanner onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.d("unity", "showBanner onAdDismissed");
                }

                @Override
                public void onAdFailed(String s) {
                    Log.d("unity", "showBanner onAdFailed" + s);
                }

                @Override
                public void onAdLoaded(int i) {
                    Log.d("unity", "showBanner onAdLoaded");
                }

                @Override
                public void onStimulateSuccess() {
                    Log.d("unity", "showBanner onStimulateSuccess");
                }
            }, AdType.AD_BANNER );
        }catch (Exception e){
            Log.d("unity","load banner exception e : " + e.toString());
        }

        try {
            Log.d("unity","init insert ");
            // The interstitial attaches to the window's decor view rather than the banner overlay.
            // Its onAdLoaded posts code 2, which shows it only if ShowInsertAd has set
            // mInsertOpen.
            mInsert = AdWorkerFactory.getAdWorker(this, (ViewGroup) getWindow().getDecorView(), new MimoAdListener() {
                @Override
                public void onAdPresent() {
                    Log.e("unity", "onAdPresent");
                }

                @Override
                public void onAdClick() {
                    Log.e("unity", "onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.e("unity", "onAdDismissed");
                }

                @Override
                public void onAdFailed(String s) {
                    Log.e("unity", "onAdFailed :"+ s);
                }

                @Override
                public void onAdLoaded(int i) {
                    Log.e("unity", "onAdLoaded");
                    Message msg = new Message();
                    msg.what = 2;
                    mAdHandler.sendMessage(msg);
                }

                @Override
                public void onStimulateSuccess() {
                    Log.e("unity", "onStimulateSuccess");
                }
            }, AdType.AD_INTERSTITIAL);
        }catch (Exception e){
            Log.d("unity","load insert exception e : " + e.toString());
        }

        try {
            Log.d("unity","init video ");
            // Built with the application context and the fixed video slot id from Constants; the
            // other two workers take their slot in the load call.
            mPortraitVideoAdWorker = AdWorkerFactory.getRewardVideoAdWorker( getApplicationContext(), Constants.miAdVideoId, AdType.AD_REWARDED_VIDEO);
            mPortraitVideoAdWorker.setListener(new MimoRewardVideoListener() {
                @Override
                public void onVideoStart() {
                    Log.i("unity", "onVideoStart");
                }

                @Override
                public void onVideoPause() {
                    Log.i("unity", "onVideoPause");
                }

                @Override
                public void onVideoComplete() {
                    Log.i("unity", "onVideoComplete");
                    // onVideoComplete and onStimulateSuccess both report "true" to Unity;
                    // onAdFailed reports "false".
                    UnityPlayer.UnitySendMessage(mObjName, mVideoCallBack, "true");
                }

                @Override
                public void onAdPresent() {
                    Log.i("unity", "onAdPresent");
                }

                @Override
                public void onAdClick() {
                    Log.i("unity", "onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i("unity", "onAdDismissed");
                }

                @Override
                public void onAdFailed(String s) {
                    Log.i("unity", "onAdFailed : " + s);
                    UnityPlayer.UnitySendMessage(mObjName, mVideoCallBack, "false");
                }

                @Override
                public void onAdLoaded(int i) {
                    Message msg = new Message();
                    msg.what = 3;
                    mAdHandler.sendMessage(msg);
                }

                @Override
                public void onStimulateSuccess() {
                    Log.i("unity", "onStimulateSuccess");
                    UnityPlayer.UnitySendMessage(mObjName, mVideoCallBack, "true");
                }
            });


        // Starts a fetch right after creation; its onAdLoaded posts code 3, which does nothing
        // unless ShowVideoAd set mVideoOpen, so this preload never shows the video on its own.
        mPortraitVideoAdWorker.recycle();
        mPortraitVideoAdWorker.load();
        }catch (Exception e){
            Log.d("unity","load video exception e : " + e.toString());
        }
    }

/**
 * Marks an interstitial as wanted and rebuilds all workers if the interstitial one is missing. It
 * then loads the ad, or posts code 2 when the ad is already ready.
 */
public void ShowInsertAd(String adId){
        if (!Constants.mAdInit){
          return;
        }
        // Set before any load so the onAdLoaded message for this request is allowed to show.
        mInsertOpen = true;
        if (mInsert == null ){
            InitAdWork();
            // InitAdWork also recycled the banner worker, so the default banner is requested again
            // in the new one.
            ShowBanner( Constants.miAdBannerId );
        }
        mInsertId = adId;
        try {
            // If mInsert is still null because creation failed, this throws and is only logged.
            if (!mInsert.isReady() ){
                mInsert.load(mInsertId);
            }else{
                Message msg = new Message();
                msg.what = 2;
                mAdHandler.sendMessage(msg);
            }
        }catch (Exception e){
            Log.d("unity","  -------------------------------------- e :  " + e);
        }

    // When the ad was ready, the code 2 above has already shown it and cleared mInsertOpen, so
    // this message returns; when it was not, this message finds it not ready and returns with the
    // flag kept.
    Message msg = new Message();
    msg.what = 2;
    mAdHandler.sendMessage(msg);
    }



    /**
     * Rebuilds the workers if the banner one is missing, stores the slot id and posts code 1;
     * loading and showing happen on the handler's thread.
     */
    public void ShowBanner(String adId){
        if (!Constants.mAdInit){
            return;
        }
        Log.d("unity", "load showBanner : " + mBannerAd);
        if(mBannerAd == null){
            InitAdWork();
        }
        mBannerId = adId;
        Message msg = new Message();
        msg.what = 1;
        mAdHandler.sendMessage(msg);
    }


    /**
     * Rebuilds the workers if the video one is missing, records where Unity wants the result, then
     * reloads or shows through code 3.
     */
    public void ShowVideoAd(String adId,String objName,String name){
        if (!Constants.mAdInit){
            return;
        }
        mVideoOpen = true;
        if(mPortraitVideoAdWorker == null){
            InitAdWork();
            ShowBanner( Constants.miAdBannerId );
        }

        try {
            // The target is stored before loading so result callbacks from this load reach the
            // caller that asked for it.
            mVideoCallBack = name;
            mObjName = objName;
            Log.d("unity", "load ShowVideo state : " + mPortraitVideoAdWorker.isReady());
            // A worker that is not ready is recycled and reloaded, and its onAdLoaded posts code 3
            // later; a ready one gets code 3 at once, and the extra post below then finds
            // mVideoOpen cleared.
            if (!mPortraitVideoAdWorker.isReady()){
                mPortraitVideoAdWorker.recycle();
                mPortraitVideoAdWorker.load();
            }else{
                Message msg = new Message();
                msg.what = 3;
                mAdHandler.sendMessage(msg);
            }
            Message msg = new Message();
            msg.what = 3;
            mAdHandler.sendMessage(msg);
        }catch (Exception e){
            Log.d("unity"," show video exception e : " + e.toString());
        }

    }

    /**
     * finish ends the activity, and onDestroy then recycles the ad workers.
     */
    public void sdkQuit() {
        finish();
    }


    @Override
    protected void onDestroy() {
    // A worker whose creation failed is null and is skipped.
    try {
        super.onDestroy();
        if (mBannerAd != null) mBannerAd.recycle();
        if (mInsert != null) mInsert.recycle();
        if (mPortraitVideoAdWorker != null) mPortraitVideoAdWorker.recycle();
    }catch (Exception e){

    }


    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);

    }
}
