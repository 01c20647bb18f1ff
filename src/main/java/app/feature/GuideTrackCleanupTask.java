/*
 * Releases a guide-track activity's map and animations when run. It destroys the map view, drops
 * the map references and releases the location helper, then cancels the start and end animations.
 * Each step checks its field for null and clears it, so running the task a second time does
 * nothing.
 */
package app.feature;

import com.airbnb.lottie.LottieAnimationView;
import com.qualezo.family.map.GudieTrackActivity;

import app.session.LocationHelper;

public class GuideTrackCleanupTask implements Runnable {
    public final GudieTrackActivity activity;

    public GuideTrackCleanupTask(GudieTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 清理地图和定位
        if (activity.mapView != null) {
            activity.mapView.onDestroy();
            activity.mapView = null;
            activity.aMap = null;
            LocationHelper.release();
        }

        // 清理动画
        LottieAnimationView startAnimation = activity.startAnimation;
        if (startAnimation != null) {
            startAnimation.cancelAnimation();
            activity.startAnimation = null;
        }
        LottieAnimationView endAnimation = activity.endAnimation;
        if (endAnimation != null) {
            endAnimation.cancelAnimation();
            activity.endAnimation = null;
        }
    }
}
