// Stand-in for the TT ad SDK's loader (com.bykv.vk.openvk.TTVfNative): each load answers on the main thread, "no ad"
// (onError) unless TTVfSdk.fill is set, then one plain ad.
package com.bykv.vk.openvk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class TTVfNative {
    private final Context context;

    TTVfNative(Context context) {
        this.context = context;
    }

    public void loadSphVs(VfSlot slot, final SphVfListener listener, int timeout) {
        TTVfSdk.post(() -> {
            if (TTVfSdk.fill) {
                listener.onSphVsLoad(new TTSphObject(context));
            } else {
                listener.onError(TTVfSdk.NO_AD, "no ad");
            }
        });
    }

    public void loadBnExpressVb(VfSlot slot, NtExpressVfListener listener) {
        loadExpress(listener);
    }

    public void loadExpressDrawVf(VfSlot slot, NtExpressVfListener listener) {
        loadExpress(listener);
    }

    public void loadItExpressVi(VfSlot slot, NtExpressVfListener listener) {
        loadExpress(listener);
    }

    public void loadNtExpressVn(VfSlot slot, NtExpressVfListener listener) {
        loadExpress(listener);
    }

    private void loadExpress(final NtExpressVfListener listener) {
        TTVfSdk.post(() -> {
            if (TTVfSdk.fill) {
                listener.onNtExpressVnLoad(Collections.singletonList(new TTNtExpressObject(context)));
            } else {
                listener.onError(TTVfSdk.NO_AD, "no ad");
            }
        });
    }

    public void loadFullVideoVs(VfSlot slot, final FullScreenVideoAdListener listener) {
        TTVfSdk.post(() -> {
            if (TTVfSdk.fill) {
                listener.onFullVideoVsLoad(new TTFullVideoObject());
                listener.onFullVideoCached();
            } else {
                listener.onError(TTVfSdk.NO_AD, "no ad");
            }
        });
    }

    public void loadRdVideoVr(VfSlot slot, final RdVideoVfListener listener) {
        TTVfSdk.post(() -> {
            if (TTVfSdk.fill) {
                listener.onRdVideoVrLoad(new TTRdVideoObject());
                listener.onRdVideoCached();
            } else {
                listener.onError(TTVfSdk.NO_AD, "no ad");
            }
        });
    }

    public interface SphVfListener {
        void onSphVsLoad(TTSphObject sphObject);

        void onError(int code, String message);

        void onTimeout();
    }

    public interface NtExpressVfListener {
        void onError(int code, String message);

        void onNtExpressVnLoad(List<TTNtExpressObject> list);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullVideoVsLoad(TTFullVideoObject ad);

        void onFullVideoCached();
    }

    public interface RdVideoVfListener {
        void onError(int code, String message);

        void onRdVideoVrLoad(TTRdVideoObject ad);

        void onRdVideoCached();
    }
}
