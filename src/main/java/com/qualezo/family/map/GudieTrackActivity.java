/*
 * Shows a family member's route on an AMap map and replays it with a moving marker. onCreate sets
 * up the map, then bindClicks wires the controls and draws the route at once; the query button
 * redraws it after checking the chosen time range. drawRoute takes its marker and camera points
 * from PointConverter.getPoints() but builds the red line from the flat PointConverter.coordinates
 * array. Leaving the page, through onPause while finishing or through onDestroy, schedules a
 * single delayed GuideTrackCleanupTask that runs on the UI thread.
 */
package com.qualezo.family.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.blankj.utilcode.util.ToastUtils;
import com.qualezo.family.R;
import com.qualezo.family.bean.FamilyUserBean;
import com.qualezo.family.home.view.AddNotRoutineActivitiy;

import app.feature.GuideTrackCleanupTask;
import app.feature.PointConverter;
import app.feature.presenter.HistoryPresenterImpl;
import app.login.EventTracker;
import util.threadpool.ThreadPools;
import app.session.TimeUtils;
import app.ui.dialog.DialogHelper;
import app.ui.picker.OnDateSetListener;
import app.ui.picker.WheelDatePickerDialog;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The presenter type comes from createPresenter, which returns a new HistoryPresenterImpl.
 */
public class GudieTrackActivity extends TrackMvpActivity<HistoryPresenterImpl> {

    /**
     * Intent extra key under which start() puts the FamilyUserBean and onCreate reads it back.
     */
    public static String EXTRA_BEAN = "FamilyUserBean";

    /**
     * onCreate overwrites this with TimeUtils.getCurrentTime(); the date picker for the start
     * field replaces it afterwards.
     */
    public long startTime = System.currentTimeMillis();
    /**
     * Keeps the activity's construction time until the end-time picker sets it. The query rejects
     * a range only when startTime is greater than endTime, so equal times pass.
     */
    public long endTime = System.currentTimeMillis();

    // 起始点图标
    public int startIconRes = 0;
    /**
     * Zero means unset; addStartMarker and addEndMarker fill in the default mipmap the first time
     * they run.
     */
    public int endIconRes = 0;

    public MapView mapView;
    public AMap aMap;

    public Marker startMarker;
    public Marker endMarker;
    /**
     * Created together with movingOverlay the first time drawRoute runs, and reused after that.
     */
    public Marker movingMarker;
    public Polyline routeLine;
    // 移动的点
    public MovingPointOverlay movingOverlay;

    public TextView startTimeText;
    public TextView endTimeText;
    public TextView queryButton;
    public TextView familyNameText;

    public RelativeLayout backLayout;

    public TextView tipText;
    public TextView hintText;
    public TextView dateLabelText;
    public TextView timeLabelText;

    public RelativeLayout oneKeyLayout;
    public LottieAnimationView startAnimation;
    public LottieAnimationView endAnimation;

    public FamilyUserBean bean;
    public DialogHelper timePicker;
    /**
     * Set once the cleanup has been scheduled, so the second of onPause (finishing) and onDestroy
     * does nothing.
     */
    public boolean released = false;

    /**
     * Caller-side entry point that packs the bean as a parcelable extra under EXTRA_BEAN.
     */
    public static void start(Context context, FamilyUserBean bean) {
        Intent intent = new Intent(context, GudieTrackActivity.class);
        intent.putExtra(EXTRA_BEAN, bean);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gudie_track);
        mapView = findViewById(R.id.map_view);
        backLayout = findViewById(R.id.bckbtn_layout);

        startTimeText = findViewById(R.id.tv_start_timme);
        endTimeText = findViewById(R.id.tv_time);
        queryButton = findViewById(R.id.btt_search);

        familyNameText = findViewById(R.id.tv_title_name);
        hintText = findViewById(R.id.tv_not_routine_hint);

        dateLabelText = findViewById(R.id.tv_date);
        timeLabelText = findViewById(R.id.tv_routine_time);

        tipText = findViewById(R.id.tv_location_failed_tips);
        oneKeyLayout = findViewById(R.id.rl_one_key);
        startAnimation = findViewById(R.id.layout_start_animation_view);
        endAnimation = findViewById(R.id.layout_end_animation_view);

        // The MapView needs its lifecycle calls forwarded (onCreate, onResume, onPause,
        // onSaveInstanceState) before getMap is used.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16f));
        // Starting view only; the camera animations in drawRoute, which bindClicks triggers next,
        // replace it.
        CameraUpdate cameraUpdate = CameraUpdateFactory
                .newCameraPosition(new CameraPosition(new LatLng(39.97617053371078, 116.3499049793749), 16f, 0, 30));
        aMap.moveCamera(cameraUpdate);

        // Must follow the aMap assignment, because bindClicks calls drawRoute, and drawRoute uses
        // aMap right away.
        bindClicks();
        startTime = TimeUtils.getCurrentTime();
        startTimeText.setText(com.blankj.utilcode.util.TimeUtils.millis2String(startTime, "yyyy-MM-dd HH:mm"));
        endTimeText.setText(com.blankj.utilcode.util.TimeUtils.millis2String(endTime, "yyyy-MM-dd HH:mm"));
        tipText.setVisibility(View.INVISIBLE);
        hintText.setVisibility(View.VISIBLE);

        // With no bean the method returns early, so the title stays empty and the page-show event
        // is not tracked, but the route has already been drawn.
        if (getIntent() != null) {
            bean = getIntent().getParcelableExtra(EXTRA_BEAN);
        }
        if (bean == null) {
            return;
        }
        familyNameText.setText(bean.getFamily_name());
        EventTracker.track("fake_family_detail_page_show");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Returns at once if onPause already scheduled the cleanup while finishing.
        scheduleFinishTask();
    }

    /**
     * Sets released before any work, then a pool thread sleeps 500 ms and posts
     * GuideTrackCleanupTask to the UI thread. An interrupt only prints the trace, and the task is
     * posted immediately. The lambda holds the activity until the post happens.
     */
    public final void scheduleFinishTask() {
        if (released) return;
        released = true;
        final GudieTrackActivity self = this;
        ThreadPools.getInstance().execute(() -> {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            self.runOnUiThread(new GuideTrackCleanupTask(self));
        });
    }

    @Override
    public HistoryPresenterImpl createPresenter() {
        return new HistoryPresenterImpl();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        // No null check here, unlike onPause; mapView is assigned in onCreate, which runs first.
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null)
            mapView.onPause();
        // A finishing activity starts its cleanup delay here; the later onDestroy call then does
        // nothing.
        if (isFinishing())
            scheduleFinishTask();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Draws the route once, then registers throttled click callbacks; the long argument is passed
     * to setThrottledClick unchanged.
     */
    public final void bindClicks() {
        drawRoute();
        setThrottledClick(backLayout, 1L, new ClickCallback() {
            @Override
            public void onClick() {
                finish();
            }
        });
        setThrottledClick(queryButton, 1L, new ClickCallback() {
            @Override
            public void onClick() {
                EventTracker.track("fake_family_detail_Inquire_button_click");
                if (startTime > endTime) {
                    ToastUtils.showShort(R.string.map_time_range_error);
                    return;
                }
                drawRoute();
            }
        });
        setThrottledClick(startTimeText, 2L, new ClickCallback() {
            @Override
            public void onClick() {
                // One DialogHelper is created lazily and shared by both time fields.
                if (timePicker == null) {
                    timePicker = new DialogHelper();
                }
                timePicker.showDatePickerDialog(getString(R.string.map_start_time), startTime, GudieTrackActivity.this, new OnDateSetListener() {
                    @Override
                    public void onDateSet(WheelDatePickerDialog dialog, long millseconds) {
                        // The picked value is stored without comparing it to endTime; the range is
                        // checked only when the query is pressed.
                        startTime = millseconds;
                        startTimeText.setText(com.blankj.utilcode.util.TimeUtils.millis2String(startTime, "yyyy-MM-dd HH:mm"));
                    }
                });
            }
        });
        setThrottledClick(endTimeText, 2L, new ClickCallback() {
            @Override
            public void onClick() {
                if (timePicker == null) {
                    timePicker = new DialogHelper();
                }
                timePicker.showDatePickerDialog(getString(R.string.map_end_time), endTime, GudieTrackActivity.this, new OnDateSetListener() {
                    @Override
                    public void onDateSet(WheelDatePickerDialog dialog, long millseconds) {
                        endTime = millseconds;
                        endTimeText.setText(com.blankj.utilcode.util.TimeUtils.millis2String(endTime, "yyyy-MM-dd HH:mm"));
                    }
                });
            }
        });
        // Opens AddNotRoutineActivitiy without extras and then records the click event.
        setThrottledClick(oneKeyLayout, 1L, new ClickCallback() {
            @Override
            public void onClick() {
                Intent intent = new Intent();
                intent.setClass(GudieTrackActivity.this, AddNotRoutineActivitiy.class);
                startActivity(intent);
                EventTracker.track("fake_family_detail_one_key_button_click");
            }
        });
    }

    /**
     * getPoints must return at least one point, or get(0) throws. Markers and the line are replaced
     * on every call; the moving overlay is reused.
     */
    public final void drawRoute() {
        // set() later writes into this list, and subList views it, so the list must be mutable.
        List<LatLng> lstLatLng = PointConverter.getPoints();

        // With a single point, the start marker, the end marker and both camera targets are the
        // same LatLng.
        addStartMarker(lstLatLng.get(0));
        addEndMarker(lstLatLng.get(lstLatLng.size() - 1));

        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(lstLatLng.get(0), 18f));

        PolylineOptions polylineOptions = new PolylineOptions();
        // 坐标数组按经度、纬度成对存放
        for (int i = 0; i < PointConverter.coordinates.length; i += 2) {
            polylineOptions.add(new LatLng(PointConverter.coordinates[i + 1], PointConverter.coordinates[i]));
        }
        // The line of an earlier query is removed first, as the markers are.
        if (routeLine != null) {
            routeLine.remove();
        }
        // Width 18 and ARGB 0xffff0000, an opaque red.
        routeLine = aMap.addPolyline(polylineOptions.width(18).color(0xffff0000));
        // The bounds include only the first and last points, so route points between them can fall
        // outside the 100-pixel-padded view that this later animation targets.
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(lstLatLng.get(0));
        builder.include(lstLatLng.get(lstLatLng.size() - 1));
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));

        if (movingOverlay == null) {
            movingMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_moving_point)));
            movingOverlay = new MovingPointOverlay(aMap, movingMarker);
        }

        // drivePoint is element 0, so its nearest point on the path is itself: pair.first comes
        // out 0, set() writes the same point back, and the subList spans the whole route. Another
        // drivePoint would make the replay start at its nearest path index.
        LatLng drivePoint = lstLatLng.get(0);
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(lstLatLng, drivePoint);
        lstLatLng.set(pair.first, drivePoint);
        List<LatLng> subList = lstLatLng.subList(pair.first, lstLatLng.size());

        movingOverlay.setPoints(subList);
        // MovingPointOverlay takes this duration in seconds, so each replay lasts 10 seconds
        // however long the route is.
        movingOverlay.setTotalDuration(10);
        // Each query restarts the replay from the first point of the sublist.
        movingOverlay.startSmoothMove();
    }

    /**
     * Removes the previous end marker so that only one is on the map; the marker is draggable.
     */
    public void addEndMarker(LatLng latLng) {
        if (aMap != null && endMarker != null) {
            endMarker.remove();
        }
        if (endIconRes == 0) {
            endIconRes = R.mipmap.map_track_end;
        }
        MarkerOptions options = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(endIconRes)).position(latLng).draggable(true);
        endMarker = aMap.addMarker(options);
    }

    /**
     * Same steps as addEndMarker, for the start point and its icon.
     */
    public void addStartMarker(LatLng latLng) {
        if (aMap != null && startMarker != null) {
            startMarker.remove();
        }
        if (startIconRes == 0) {
            startIconRes = R.mipmap.map_track_start;
        }
        MarkerOptions options = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(startIconRes)).position(latLng).draggable(true);
        startMarker = aMap.addMarker(options);
    }
}
