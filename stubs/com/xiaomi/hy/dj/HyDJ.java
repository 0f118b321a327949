// Stand-in for the HyDJ game SDK (the store's sign-in and billing): init answers at once and
// the lifecycle calls are logged. No store is reached.
package com.xiaomi.hy.dj;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

public final class HyDJ {
    private static final String TAG = "HyDJ";
    private static final HyDJ INSTANCE = new HyDJ();

    private HyDJ() {}

    public static void init(Application application, String appId, String appKey, InitCallback callback) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            callback.onInitFail("empty app id or app key");
        } else {
            callback.onInitCompleted();
        }
    }

    public static HyDJ getInstance() {
        Log.d(TAG, "getInstance");
        return INSTANCE;
    }

    public void onMainActivityCreate(Activity activity) {
        Log.d(TAG, "onMainActivityCreate " + activity.getClass().getSimpleName());
    }

    public void onTerminate(Application application) {
        Log.d(TAG, "onTerminate");
    }
}
