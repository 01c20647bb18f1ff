/*
 * Loads one express feed ad through the ad SDK and places its view in a caller's container, either
 * directly or inside an inflated item layout. loadAd requests the ad at 640 wide and keeps the
 * first result in ttFeedAd. It sets an interaction listener that reports clicks and exposures to
 * AdReport and to the base adapter, then starts render and reports the load at once. show reuses
 * adView once an earlier show has set it. Otherwise it builds the view through getVideoView, which
 * inflates a layout, binds a download listener for interaction type 4 and places the SDK's express
 * view inside.
 */
package com.zendeza.mediation.p_tt_oppo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bykv.vk.openvk.TTAppDownloadListener;
import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.zendeza.mediation.base.L;
import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.bean.DspType;
import com.zendeza.mediation.nativer.NativeBinder;
import com.zendeza.mediation.nativer.NativerFeedAdapter;

import analytics.tracker.ad.event.report.AdReport;
import com.qualezo.family.R;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TTVfNativeAdapter extends NativerFeedAdapter {

    public TTVfNative mTTAdNative;
    public TTNtExpressObject ttFeedAd;
    /**
     * Express view taken from ttFeedAd by getVideoView. Once set, later shows move this same view
     * instead of inflating again.
     */
    public View adView;

    public TTVfNativeAdapter(Context context, AdConfigBean.DspEngine dspEngine, DspType dspType) {
        super(context, dspEngine, dspType);
    }

    @Override
    public void loadAd() {
        // Height becomes 320 once the native object is created. If creating it throws, the load
        // ends as an error.
        float expressViewHeight = 0;
        try {
            mTTAdNative = TTVfSdk.getVfManager().createVfNative(context);
            expressViewHeight = 320;

        } catch (Exception e) {
            onADError(String.format(Locale.ENGLISH, "TTNativeFeed code[--] msg[%s]", e.getLocalizedMessage()));
            return;
        }

        VfSlot adSlot = new VfSlot.Builder()
                .setCodeId(adUnitId)
                .setExpressViewAcceptedSize(640, expressViewHeight) //期望模板广告view的size,单位dp
                .setAdCount(1)
                .build();
        // Request errors are logged and reported with the SDK code and message. Locale.ENGLISH
        // keeps the formatting independent of the device locale.
        mTTAdNative.loadNtExpressVn(adSlot, new TTVfNative.NtExpressVfListener() {
            @Override
            public void onError(int code, String message) {
                L.i("[TTNativeFeed] [onError], code: " + code + ", msg: " + message);
                onADError(String.format(Locale.ENGLISH, "TTNativeFeed code[%d] msg[%s]", code, message));
            }

            @Override
            public void onNtExpressVnLoad(List<TTNtExpressObject> list) {
                if (list == null || list.isEmpty()) {
                    onADError("[TTNativeFeed] [onError] load success but ad list is empty");
                    return;
                }
                ttFeedAd = list.get(0);
                // A null first element ends here, with no callback.
                if (ttFeedAd == null) {
                    return;
                }

                ttFeedAd.setExpressInteractionListener(new TTNtExpressObject.ExpressNtInteractionListener() {
                    @Override
                    public void onClicked(View view, int type) {
                        L.i("[TTNativeFeed] [onAdClicked]");
                        // Each click goes to AdReport with the unit id and engine name before the
                        // base adapter is told, so dspEngine must be non-null here.
                        AdReport.report(adUnitId,"click",dspEngine.getName());
                        onADClick();
                    }

                    @Override
                    public void onShow(View view, int type) {
                        L.i("[TTNativeFeed] [onAdShow]");
                        // Each exposure goes to AdReport as "expose" in the same way, before
                        // onADShow.
                        AdReport.report(adUnitId,"expose",dspEngine.getName());
                        onADShow();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        L.i("[TTNativeFeed] [onRenderFail]");
                        onADError(String.format(Locale.ENGLISH, "TTNativeFeed render code[%d] msg[%s]", code, msg));
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Render success is only logged, because the load was already reported
                        // when render began.
                        L.i("[TTNativeFeed] [onRenderSuccess]");
                    }
                });
                // onAdLoaded follows render at once, so the load is reported before the render
                // result arrives; a later render failure still calls onADError.
                ttFeedAd.render();
                onAdLoaded(TTVfNativeAdapter.this);
            }
        });
    }

    @Override
    public void show(ViewGroup container, Map<String, NativeBinder> binderMap) {
        // Nothing happens until a load has stored ttFeedAd.
        if (ttFeedAd != null) {

            // A view from an earlier show is detached from its old parent and moved into the
            // cleared container, so repeated shows reuse one view.
            if (adView != null) {
                container.removeAllViews();
                ViewParent parent = adView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(adView);
                }
                container.addView(adView);
            } else {
                // Image modes 2 to 5, 15 and 16 get the inflated item view. Any other mode only
                // logs and adds nothing.
                switch (ttFeedAd.getImageMode()) {
                    case 15:
                    case 16:
                    case 2:
                    case 3:
                    case 4:
                    case 5:

                        // The item view is added without clearing the container first.
                        container.addView(getVideoView(container, this.ttFeedAd));
                        break;
                    default:
                        L.i("图片展示样式错误");
                        break;
                }
            }
        }
    }

    /**
     * Inflates the item layout against container without attaching it, binds download handling,
     * and places the SDK's express view inside its FrameLayout. It also sets adView, which later
     * shows reuse. It returns the inflated layout even if the FrameLayout or the express view is
     * missing.
     */
    private View getVideoView(final ViewGroup container, @NonNull final TTNtExpressObject ad) {
        View videoAdView = LayoutInflater.from(context).inflate(R.layout.listitem_ad_native_express, container, false);

        AdViewHolder viewHolder = new AdViewHolder();
        viewHolder.videoView = videoAdView.findViewById(R.id.iv_listitem_express);

        bindData(videoAdView, viewHolder, ad);

        if (viewHolder.videoView != null) {
            adView = ad.getExpressNtView();
            if (adView != null) {
                //防止重复添加view，比如在adapter中会出现
                viewHolder.videoView.removeAllViews();

                // The express view is added only if it has no parent. A view still attached
                // elsewhere stays there, and the item is returned without it.
                if (adView.getParent() == null) {
                    viewHolder.videoView.addView(adView);
                }
            }
        }

        return videoAdView;
    }

    private void bindData(final View convertView, AdViewHolder viewHolder, TTNtExpressObject ad) {
        // A download listener is bound only for interaction type 4; nothing is bound for other
        // types.
        if (ad.getInteractionType() == 4) {
            bindDownloadListener(viewHolder, ad);
        }
    }

    /**
     * Attaches a download listener. Of its callbacks, only onDownloadActive has an effect: the
     * first call sets mHasShowDownloadActive.
     */
    private void bindDownloadListener(final AdViewHolder finalViewHolder, final TTNtExpressObject ad) {
        ad.setDownloadListener(new TTAppDownloadListener() {
            // Per-listener flag that is false until the first active-download callback and stays
            // true afterwards.
            public boolean mHasShowDownloadActive = false;

            @Override
            public void onIdle() {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    /**
     * Holds the FrameLayout from the inflated item that receives the express view. Its private
     * constructor means only code within TTVfNativeAdapter creates it.
     */
    public static class AdViewHolder {
        public FrameLayout videoView;

        private AdViewHolder() {
        }
    }
}
