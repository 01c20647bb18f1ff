package app.session;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.amap.api.maps.model.LatLng;
import com.qualezo.family.map.TrackActivity;

import java.util.List;

/**
 * Plays a track back: a List<LatLng> sent to its handler is walked on the player's own thread, and
 * each point is handed to the activity's move handler, which pans the camera there.
 */
public class TrackPlayer {
    public static final long STEP_MILLIS = 500;
    public final TrackActivity activity;
    public final HandlerThread thread = new HandlerThread("TrackPlayer");
    public Handler handler;
    public volatile boolean paused;
    public volatile boolean resetRequested;

    public TrackPlayer(TrackActivity activity) {
        this.activity = activity;
    }

    public void start() {
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            @SuppressWarnings("unchecked")
            public void handleMessage(Message msg) {
                play((List<LatLng>) msg.obj);
            }
        };
    }

    public final void play(List<LatLng> points) {
        resetRequested = false;
        for (LatLng point : points) {
            try {
                while (paused && !resetRequested) {
                    Thread.sleep(100);
                }
                Handler target = activity.moveHandler;
                if (resetRequested || target == null) {
                    return;
                }
                target.sendMessage(Message.obtain(target, 0, point));
                Thread.sleep(STEP_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public Handler getHandler() {
        return handler;
    }

    public boolean isRunning() {
        return thread.isAlive();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /** Drops the route being played and any queued one. */
    public void reset() {
        resetRequested = true;
        handler.removeCallbacksAndMessages(null);
    }

    public void stop() {
        resetRequested = true;
        thread.quit();
    }
}
