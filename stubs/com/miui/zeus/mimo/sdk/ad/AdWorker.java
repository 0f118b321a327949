// Stand-in for the MiMo ad SDK's workers: no ad service is reached. A load succeeds for a
// non-empty id on a connected network; a shown ad is a solid-coloured view naming its type and
// id. A banner stays; a splash, interstitial or video ends at once. Callbacks come at once.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

final class AdWorker implements IAdWorker, IRewardVideoAdWorker {
    /** One colour for each AdType, in its order. */
    private static final int[] COLOURS = {0xFF1565C0, 0xFF2E7D32, 0xFF6A1B9A, 0xFFC62828};

    private final Context mContext;
    private final ViewGroup mContainer;
    private final AdType mType;
    private final String mVideoId;
    private MimoAdListener mListener;
    /** The id of the loaded ad, null while none is ready. */
    private String mLoadedId;
    private TextView mPlaceholder;

    AdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType type, String videoId) {
        mContext = context;
        mContainer = container;
        mListener = listener;
        mType = type;
        mVideoId = videoId;
    }

    @Override
    public void setListener(MimoRewardVideoListener listener) {
        mListener = listener;
    }

    @Override
    public boolean isReady() {
        return mLoadedId != null;
    }

    @Override
    public void load(String adId) {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        if (TextUtils.isEmpty(adId)) {
            mListener.onAdFailed("empty ad id");
        } else if (network == null || !network.isConnected()) {
            mListener.onAdFailed("no connected network");
        } else {
            mLoadedId = adId;
            mListener.onAdLoaded(1);
        }
    }

    @Override
    public void load() {
        load(mVideoId);
    }

    @Override
    public void loadAndShow(String adId) {
        load(adId);
        show();
    }

    @Override
    public void show() {
        if (mLoadedId == null) {
            return;
        }
        String adId = mLoadedId;
        // A new ad takes the place of the one shown before.
        recycle();
        if (mContainer != null) {
            mPlaceholder = new TextView(mContainer.getContext());
            mPlaceholder.setText(mType + " " + adId);
            mPlaceholder.setTextColor(Color.WHITE);
            mPlaceholder.setGravity(Gravity.CENTER);
            mPlaceholder.setBackgroundColor(COLOURS[mType.ordinal()]);
            mContainer.addView(mPlaceholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mListener.onAdPresent();
        if (mType == AdType.AD_BANNER) {
            return;
        }
        if (mListener instanceof MimoRewardVideoListener) {
            ((MimoRewardVideoListener) mListener).onVideoStart();
            ((MimoRewardVideoListener) mListener).onVideoComplete();
        }
        recycle();
        mListener.onAdDismissed();
    }

    @Override
    public void recycle() {
        if (mPlaceholder != null) {
            mContainer.removeView(mPlaceholder);
            mPlaceholder = null;
        }
        mLoadedId = null;
    }
}
