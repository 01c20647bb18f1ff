/*
 * Tears down a track activity in a fixed order. It empties the history list, stops playback and
 * purges the move handler, unregisters the activity from the default EventBus, destroys the map
 * and releases the location helper, then cancels both animations.
 */
package app.feature;

import com.qualezo.family.map.TrackActivity;

import app.session.LocationHelper;

import org.greenrobot.eventbus.EventBus;

public class TrackCleanupTask implements Runnable {
    public final TrackActivity activity;

    public TrackCleanupTask(TrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.historyList != null) {
            activity.historyList.clear();
            activity.historyList = null;
        }

        if (activity.moveHandler != null) {
            // The player is checked and stopped only when a move handler exists, and this happens
            // before that handler's queue is purged.
            if (activity.trackPlayer.isRunning()) {
                activity.trackPlayer.stop();
            }
            // A null token removes every pending callback and message, so no queued step runs
            // after cleanup.
            activity.moveHandler.removeCallbacksAndMessages(null);
            activity.moveHandler = null;
        }
        EventBus.getDefault().unregister(activity);

        if (activity.mapView != null) {
            activity.mapView.onDestroy();
            activity.mapView = null;
            activity.aMap = null;
            LocationHelper.release();
        }

        // 清理动画
        if (activity.slideAnimation != null) {
            activity.slideAnimation.cancelAnimation();
            activity.slideAnimation = null;
        }
        if (activity.familyAnimation != null) {
            activity.familyAnimation.cancelAnimation();
            activity.familyAnimation = null;
        }
    }
}
