/*
 * Loads one express banner through the ad SDK and shows it in a container the caller passes in.
 * loadAd picks a size from bannerSizes by the engine's ad type, builds a slot for adUnitId and
 * requests a banner. The first object returned gets a 30-second slide interval and an interaction
 * listener, and is then rendered. Only a successful render stores childView and reports the load,
 * so show does nothing before onAdLoaded. Clicks, shows and errors go to the base adapter's
 * onADClick, onADShow and onADError.
 */
package com.zendeza.mediation.p_tt_oppo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.zendeza.mediation.banner.BannerAdapter;
import com.zendeza.mediation.base.L;
import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.bean.DspType;

import java.util.ArrayList;
import java.util.List;

import mobi.android.base.ComponentHolder;

public class TTVfBannerAdapter extends BannerAdapter {

    /**
     * Holds the first object of the latest load; it is replaced on each load and set to null when
     * the returned list is empty.
     */
    public TTNtExpressObject mTTAd;

    /**
     * Size table indexed by ad type minus one. Each entry's width and height are half the numbers
     * in its label, so "600*150" gives 300 by 75, and code runs 1 to 8, equal to position plus
     * one.
     */
    public List<BannerSize> bannerSizes = new ArrayList<BannerSize>() {{
        add(new BannerSize("640*100", 320f, 50f,1));
        add(new BannerSize("600*90", 300f, 45f, 2));
        add(new BannerSize("600*150", 300f, 75f, 3));
        add(new BannerSize("600*260", 300f, 130f, 4));
        add(new BannerSize("600*300", 300f, 150f, 5));
        add(new BannerSize("600*400", 300f, 200f, 6));
        add(new BannerSize("600*500", 300f, 250f, 7));
        add(new BannerSize("690*388", 345f, 194f,8));
    }};

    /**
     * A new native loader is created on every loadAd call.
     */
    public TTVfNative mTTAdNative;

    public TTVfBannerAdapter(Context context, AdConfigBean.DspEngine dspEngine, DspType dspType) {
        super(context, dspEngine, dspType);
    }

    @Override
    public void loadAd() {

        // The loader is built on the no-display activity from ComponentHolder, not on the
        // adapter's context.
        mTTAdNative = TTVfSdk.getVfManager().createVfNative(ComponentHolder.getNoDisplayActivity());
        // Index 0 (320 by 50) is the default when there is no engine or its ad type is zero or
        // negative. Ad type 4, for example, gives index 3, a 300 by 130 slot.
        int index=0;
        if(dspEngine!=null&&dspEngine.getAd_type()>0&&bannerSizes.size()>0){
            index=dspEngine.getAd_type()-1;
        }
        VfSlot adSlot = new VfSlot.Builder()
                .setCodeId(adUnitId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(bannerSizes.get(index).width, bannerSizes.get(index).height) //期望模板广告view的size,单位dp
                .build();

        mTTAdNative.loadBnExpressVb(adSlot, new TTVfNative.NtExpressVfListener() {

            @Override
            public void onError(int code, String message) {
                L.i("[TTBanner] [onError] code: %d,msg: %s", code, message);
                onADError(String.format("TTReward code[%d] msg[%s]", code, message));
            }

            @Override
            public void onNtExpressVnLoad(List<TTNtExpressObject> list) {
                L.i("[TTBanner] [onBannerAdLoad] ");

                // A null or empty list leaves mTTAd null, and the check below then ends the load
                // as an error.
                mTTAd = list == null || list.isEmpty() ? null : list.get(0);
                if (mTTAd == null) {
                    onADError("loaded but bannerView is null");
                    return;
                }
                
                // The interval is given in milliseconds: 30 * 1000 is 30 seconds.
                mTTAd.setSlideIntervalTime(30 * 1000);

                mTTAd.setExpressInteractionListener(new TTNtExpressObject.ExpressNtInteractionListener() {
                    @Override
                    public void onClicked(View view, int type) {
                        L.i("[TTBanner] [onAdClicked]");
                        onADClick();
                    }

                    @Override
                    public void onShow(View view, int type) {
                        L.i("[TTBanner] [onAdShow]");
                        onADShow();
                    }

                    // A render failure ends the load as an error.
                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        L.i("[TTBanner] [onRenderFail]");
                        onADError(String.format("TTBanner render code[%d] msg[%s]", code, msg));
                    }

                    @Override
                    public void onRenderSuccess(View childView, float width, float height) {
                        // childView comes from the base adapter and is set before onAdLoaded, so
                        // show can add it as soon as the load is reported.
                        TTVfBannerAdapter.this.childView = childView;
                        onAdLoaded(TTVfBannerAdapter.this);
                    }
                });

                // Rendering completes the load: the listener above reports either success or
                // failure.
                mTTAd.render();
            }
        });
    }

    @Override
    public void show(ViewGroup container) {
        // Without a container or a rendered view there is nothing to add, so the call is ignored.
        if (container == null || childView == null) {
            return;
        }
        // The container is cleared first so this banner is its only child.
        container.removeAllViews();
        container.addView(childView);
    }

    /**
     * One entry of the size table: a label, the width and height passed to the slot, and a numeric
     * code.
     */
    public class BannerSize {
        public String screen;
        public float width;
        public float height;
        public int code;
        /**
         * This constructor leaves code at 0.
         */
        public BannerSize(String screen, float width, float height) {
            this.screen = screen;
            this.width = width;
            this.height = height;
        }
        public BannerSize(String screen, float width, float height,int code) {
            this.screen = screen;
            this.width = width;
            this.height = height;
            this.code = code;
        }
    }
}
