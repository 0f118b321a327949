// Stand-in for the HyDJ game SDK (the store's sign-in and billing): its init callback.
package com.xiaomi.hy.dj;

public interface InitCallback {
    void onInitCompleted();

    void onInitFail(String reason);
}
