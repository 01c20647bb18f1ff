/*
 * Shows one person on an AMap map, either the signed-in user or a family member passed in the
 * launch intent, and lets the user pick a start and end time, fetch that span's position history
 * and play it back as a route. onCreate finds the views, registers for EventBus events, sets up
 * the map and asks for one location result. It then uses session, VIP and family state to choose
 * which controls, popups and preview to show. The track button fills a HistoryPoitionRequest from
 * the two date labels and hands it to the presenter, whose callbacks (onHistoryLoaded,
 * onHistoryEmpty, onHistoryError, onHistoryEndReached) drive a list dialog or a slide-up preview.
 * Playing a track draws markers and a polyline, then after one second sends the route to a
 * TrackPlayer, while HistoryHandler moves the camera for LatLng messages. familyUser, historyList,
 * the time range and the zoom flags are shared by all the listeners, and one delayed cleanup runs
 * when the activity finishes.
 */
package com.qualezo.family.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qualezo.family.App;
import com.qualezo.family.R;
import com.qualezo.family.bean.BaseEventBus;
import com.qualezo.family.bean.FamilyUserBean;
import com.qualezo.family.bean.HistoryPoitionRequest;
import com.qualezo.family.bean.HistoryPositionResponse;
import com.qualezo.family.home.view.AddNotRoutineActivitiy;
import com.qualezo.family.home.view.DetailsSettingActivity;
import com.qualezo.family.permission.FamilyPermissionSetActivity;
import com.qualezo.family.permission.PermissionSetActivity;
import com.qualezo.family.vip.VipActivity;
import com.yinglan.scrolllayout.ScrollLayout;

import com.blankj.utilcode.util.SizeUtils;
import app.feature.HuaweiVipStatus;
import app.feature.TrackCleanupTask;
import app.feature.contract.HistoryView;
import app.feature.presenter.HistoryPresenterImpl;
import app.login.EventTracker;
import app.login.FragmentRouter;
import app.login.AppUtils;
import app.session.LocationHelper;
import app.session.Prefs;
import util.threadpool.ThreadPools;
import app.session.TimeUtils;
import app.session.TrackPlayer;
import app.session.UserSession;
import app.session.VipControl;
import app.ui.dialog.DialogHelper;
import app.ui.dialog.PopupHelper;
import ui.callback.ResultCallback;
import app.ui.picker.OnDateSetListener;
import app.ui.picker.WheelDatePickerDialog;
import app.ui.adapter.HistoryPositionAdapter;
import app.feature.PointConverter;
import app.event.EventActions;
import app.event.EventTypes;
import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class TrackActivity extends TrackMvpActivity<HistoryPresenterImpl> implements HistoryView {
    /**
     * The extra key named for a last location carries the fromMine flag, not a location; launch
     * writes it and onCreate reads it back under the same key, defaulting to false.
     */
    public static String EXTRA_LAST_LOCATION = "lastLocation";
    public static String EXTRA_FAMILY_USER = "FamilyUserBean";
    /**
     * Camera target of the locate button. A successful location result writes the device's
     * coordinates here, and onCreate writes a member's stored coordinates here too, so the target
     * is whichever was written last.
     */
    public double currentLatitude;
    public double currentLongitude;
    /**
     * Filled from the intent, then replaced by updateFamilyMarkType or modify_family_manage
     * events. When it is null and fromMine is false, onCreate returns before the member-specific
     * setup.
     */
    public FamilyUserBean familyUser;
    public boolean fromMine;
    public DialogHelper trackDialog;
    public TextView statusText;
    public TextView offlineText;
    public TextView familyNameText;
    public TextView settingsButton;
    public TextView endDateText;
    public TextView startDateText;
    public TextView trackButton;
    public RelativeLayout backLayout;
    public TextView reminderButton;
    public TextView offlineHint;
    public TextView statusHint;
    public ImageView positionIcon;
    public TextView locateButton;
    public ViewStub slideUpStub;
    /**
     * Stays null until the first slide-up preview inflates the stub; the openVipSuccess observer
     * hides it only if it exists.
     */
    public View slideRoot;
    public ScrollLayout slideLayout;
    public View slideContent;
    public LottieAnimationView slideAnimation;
    public LottieAnimationView familyAnimation;
    public LinearLayout permissionLayout;
    public TextView permissionButton;
    /**
     * The member's stored coordinates, parsed in onCreate; showInfoMarker places its marker here,
     * so they must be set before it is called.
     */
    public double latitude;
    public double longitude;
    /**
     * Created on the first track-button press and kept, so load-more requests reuse the dates and
     * mobile number of the last search.
     */
    public HistoryPoitionRequest historyRequest;
    /**
     * Created and started lazily the first time a track is played; drawHistory relies on it
     * already existing.
     */
    public TrackPlayer trackPlayer;
    /**
     * Both default to construction time; onCreate replaces startTime with TimeUtils' default
     * start, while endTime keeps this value until the user picks one.
     */
    public long startTime = System.currentTimeMillis();
    public long endTime = System.currentTimeMillis();
    public MapView mapView;
    public AMap aMap;
    public DialogHelper datePicker;
    public Polyline routeLine;
    /**
     * Rows of the current history search: a first page replaces them and later pages are appended.
     * The same list object is handed to the dialog, to the slide-up adapter and to drawHistory.
     */
    public List<HistoryPositionResponse> historyList = new ArrayList<>();
    public Marker startMarker;
    public Marker endMarker;
    public Marker positionMarker;
    /**
     * Zero means no icon was chosen, so the show methods fall back to their default drawable.
     */
    public int startMarkerIcon;
    public int endMarkerIcon;

    /**
     * Created in onPlayTrack before drawHistory posts its delayed start on it; its handleMessage
     * moves the camera for LatLng messages.
     */
    public HistoryHandler moveHandler = null;
    /**
     * While true, the next LatLng message zooms to 16 on the point instead of only panning.
     */
    public boolean firstMove = true;
    /**
     * True when the camera is off the default zoom 16; the locate button uses it to toggle between
     * zoom 18 and zoom 16.
     */
    public boolean zoomed = false;

    /**
     * The member is put as a Parcelable extra, which getParcelableExtra in onCreate reads back.
     */
    public static void launch(Context context, FamilyUserBean bean, boolean fromMine) {
        Intent intent = new Intent(context, TrackActivity.class);
        intent.putExtra(EXTRA_LAST_LOCATION, fromMine);
        intent.putExtra(EXTRA_FAMILY_USER, bean);
        context.startActivity(intent);
    }

    /**
     * Adds a new draggable marker at the member's coordinates and opens its info window. Each call
     * adds another marker, and aMap.clear in the location callback removes it.
     */
    public void showInfoMarker() {
        MarkerOptions options = new MarkerOptions().position(new LatLng(this.latitude, this.longitude)).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_monitor)).draggable(true);
        this.aMap.addMarker(options).showInfoWindow();
    }

    /**
     * Sticky subscriber on the main thread: removing the event first stops it from being delivered
     * again on a later registration. A member update refreshes the name label, an unbind closes
     * the screen, and a manage change swaps the member without touching the label.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getData(BaseEventBus<Object> event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (EventTypes.updateFamilyMarkType.equals(event.getEventBusName())) {
            this.familyUser = (FamilyUserBean) event.getEventData();

            this.familyNameText.setText(this.familyUser.getFamily_name());
        } else if (EventTypes.unbindFamilyType.equals(event.getEventBusName())) {
            finish();
        } else if ("modify_family_manage".equals(event.getEventBusName())) {
            this.familyUser = (FamilyUserBean) event.getEventData();
        }
    }


    @Override
    public HistoryPresenterImpl createPresenter() {
        return new HistoryPresenterImpl();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        AppUtils.setTransparentStatusBar(this);
        this.mapView = findViewById(R.id.map_view);
        this.backLayout = findViewById(R.id.rl_back);
        this.startDateText = findViewById(R.id.tv_start_date);
        this.endDateText = findViewById(R.id.tv_end_date);
        this.trackButton = findViewById(R.id.tv_historical_track);
        this.reminderButton = findViewById(R.id.tv_reminder);
        this.familyNameText = findViewById(R.id.tv_family_name);
        this.offlineText = findViewById(R.id.tv_offline);
        this.statusText = findViewById(R.id.tv_status);
        this.offlineHint = findViewById(R.id.tv_offline_hint);
        this.statusHint = findViewById(R.id.tv_status_hint);
        this.settingsButton = findViewById(R.id.tv_settings);
        this.locateButton = findViewById(R.id.tv_locate);
        this.positionIcon = findViewById(R.id.iv_position);
        this.slideUpStub = findViewById(R.id.vs_slide_up);
        this.familyAnimation = findViewById(R.id.lottie_family);
        this.permissionLayout = findViewById(R.id.ll_permission);
        this.permissionButton = findViewById(R.id.tv_permission);
        // After the views are found: a sticky event is delivered while this runs.
        EventBus.getDefault().register(this);
        // The MapView gets onCreate before getMap is called, and the onResume, onPause and
        // onSaveInstanceState overrides forward the rest of its lifecycle.
        this.mapView.onCreate(savedInstanceState);
        if (this.aMap == null) {
            this.aMap = this.mapView.getMap();
        }
        this.aMap.getUiSettings().setZoomControlsEnabled(false);
        this.aMap.moveCamera(CameraUpdateFactory.zoomTo(16.0f));
        // Starts location before the member's data is read. The callback clears every overlay, so
        // anything drawn before the first result arrives, such as the info marker, is removed
        // then.
        locateCurrent();
        if (UserSession.isLoggedIn()) {
            this.presenter.loadUserInfo();
        }
        // Listeners are bound before the intent is read, but they only read familyUser and
        // fromMine when tapped.
        bindViewListeners();
        this.startTime = TimeUtils.getDefaultStartTime();
        // The labels hold the exact text the track button later sends as start and end dates, in
        // the yyyy-MM-dd HH:mm format.
        this.startDateText.setText(com.blankj.utilcode.util.TimeUtils.millis2String(this.startTime, "yyyy-MM-dd HH:mm"));
        this.endDateText.setText(com.blankj.utilcode.util.TimeUtils.millis2String(this.endTime, "yyyy-MM-dd HH:mm"));
        // getParcelableExtra returns null when the key is absent, which leads to the early return
        // below on a member page.
        if (getIntent() != null) {
            this.familyUser = getIntent().getParcelableExtra(EXTRA_FAMILY_USER);
            this.fromMine = getIntent().getBooleanExtra(EXTRA_LAST_LOCATION, false);
        }
        if (UserSession.isVip()) {
            if (this.fromMine) {
                EventTracker.track("mine_permission_setting_scroll_instructions_show");
            } else {
                EventTracker.track("family_permission_setting_scroll_instructions_show");
            }
        }
        // The permission row shows only for VIP sessions, though the unfinished-add check below
        // can hide it again.
        if (UserSession.isVip()) {
            this.permissionLayout.setVisibility(View.VISIBLE);
        } else {
            this.permissionLayout.setVisibility(View.GONE);
        }
        // On the own page, the '2' value shows the offline label without any popup, the title
        // comes from a string resource, and a location request is sent because no member
        // coordinates are used.
        if (this.fromMine) {
            onAddressLoaded("2");
            this.familyNameText.setText(R.string.da_5);
            LocationHelper.requestLocation();
        } else if (this.familyUser == null) {
            return;
        } else {
            this.familyNameText.setText(this.familyUser.getFamily_name());
            // Three modes decide the member page. The first two query the member's status and show
            // the setup popup for an unfinished add; they differ only in that the second shows the
            // position icon just for is_vip 0. The third mode is a locked preview with an
            // animation and sample history.
            if (VipControl.shouldShowVipEntry()) {
                this.presenter.queryFamilyStatus(this.familyUser.getFamily_mobile());
                // add_channel 2 with any status other than 2 marks an add whose last setup step is
                // pending, so the popup asks for it and the permission row is hidden. The
                // refreshDetail observer below sets status to 2.
                if (this.familyUser.getAdd_channel() == 2 && this.familyUser.getStatus() != 2) {
                    showSetupPopup();
                    this.permissionLayout.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(this.familyUser.getPosition())) {
                    this.positionIcon.setVisibility(View.VISIBLE);
                }
            } else if (UserSession.isFeatureAvailable() || UserSession.isVip() || this.familyUser.getIs_vip() == 1) {
                this.presenter.queryFamilyStatus(this.familyUser.getFamily_mobile());
                if (this.familyUser.getAdd_channel() == 2 && this.familyUser.getStatus() != 2) {
                    showSetupPopup();
                    this.permissionLayout.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(this.familyUser.getPosition()) && this.familyUser.getIs_vip() == 0) {
                    this.positionIcon.setVisibility(View.VISIBLE);
                }
            } else {
                onAddressLoaded("2");
                this.positionIcon.setVisibility(View.VISIBLE);
                this.familyAnimation.setVisibility(View.VISIBLE);
                this.familyAnimation.setImageAssetsFolder("family/images");
                this.familyAnimation.setAnimation("family/data.json");
                this.familyAnimation.playAnimation();
                // Sample rows go through the normal callback as a first page with the VIP feature
                // off, so the Huawei block is skipped. This branch already requires a non-VIP
                // session and is_vip other than 1, so is_vip 0 lands in initSlideLayout and any
                // other value opens the list dialog.
                onHistoryLoaded(this.presenter.getSamplePositions(), true, false, false);
            }
            // Both strings must be non-empty and parse as doubles, or parseDouble throws. The
            // camera is centred on the member at zoom 16, and currentLatitude and currentLongitude
            // are set too, so the locate button targets the member.
            if (!TextUtils.isEmpty(this.familyUser.getLatitude()) && !TextUtils.isEmpty(this.familyUser.getLongitude())) {
                this.latitude = Double.parseDouble(this.familyUser.getLatitude());
                this.currentLongitude = Double.parseDouble(this.familyUser.getLongitude());
                this.longitude = Double.parseDouble(this.familyUser.getLongitude());
                this.currentLatitude = this.latitude;
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(this.latitude, this.longitude), 16.0f, 0.0f, 30.0f));
                this.aMap.moveCamera(cameraUpdate);
                showInfoMarker();
            } else {
                // With no stored coordinates, a location request goes through LocationHelper
                // instead.
                LocationHelper.requestLocation();
            }
            // The observers are bound to this activity's lifecycle. Setting status to 2 here lets
            // the later unfinished-add checks pass without reloading the member.
            LiveEventBus.get(EventActions.refreshDetail, String.class).observe(this, new Observer<String>() {
                @Override
                public void onChanged(@Nullable String s) {
                    TrackActivity.this.familyUser.setStatus(2);
                }
            });
            // After a VIP purchase the locked preview is removed. familyAnimation is set to null,
            // so that part runs at most once, and the setup popup reappears if the add is still
            // unfinished.
            LiveEventBus.get(EventActions.openVipSuccess, String.class).observe(this, new Observer<String>() {
                @Override
                public void onChanged(@Nullable String s) {
                    if (TrackActivity.this.familyUser.getAdd_channel() == 2 && TrackActivity.this.familyUser.getStatus() != 2) {
                        TrackActivity.this.showSetupPopup();
                    }
                    if (TrackActivity.this.slideRoot != null) {
                        TrackActivity.this.slideRoot.setVisibility(View.GONE);
                    }
                    if (TrackActivity.this.familyAnimation != null) {
                        TrackActivity.this.familyAnimation.setVisibility(View.GONE);
                        TrackActivity.this.familyAnimation.cancelAnimation();
                        TrackActivity.this.familyAnimation = null;
                    }
                }
            });
        }
        // Reached on every path except the early return for a missing member.
        if (VipControl.shouldShowVipEntry()) {
            EventTracker.track("family_detail_page_show");
        } else {
            EventTracker.track("taolu_family_detail_page_show");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both onDestroy and a finishing onPause call this; the exitPending flag lets only the
        // first call schedule cleanup.
        scheduleFinish();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.mapView != null) {
            this.mapView.onPause();
        }
        // Only a finishing pause tells the family list to refresh and starts cleanup early; a
        // pause for another screen only pauses the map.
        if (isFinishing()) {
            EventBus.getDefault().post(new BaseEventBus<>(EventTypes.refreshFamilyType, "1"));
            scheduleFinish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView store its own state in the activity's bundle.
        this.mapView.onSaveInstanceState(outState);
    }

    /**
     * Needs trackPlayer and moveHandler to be non-null, which onPlayTrack sets up first. The route
     * is drawn at once, and one second later the player is unpaused and given the route as a
     * LatLng list inside a Message. The list is converted only when the runnable runs, so rows
     * appended within that second are included.
     */
    public final void drawHistory(final List<HistoryPositionResponse> points) {
        drawTrack(points);

        this.moveHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TrackActivity.this.trackPlayer.setPaused(false);
                List<LatLng> route = PointConverter.toLatLngList(points);

                Message msg = Message.obtain();
                msg.obj = route;
                TrackActivity.this.trackPlayer.getHandler().sendMessage(msg);
            }
        }, 1000);
    }

    /**
     * Needs at least one point, because the first and last entries are read directly; with a
     * single point, the start, end and position markers all sit on it. The camera animates to the
     * first point at zoom 14.
     */
    public void drawTrack(final List<HistoryPositionResponse> trackPoints) {
        List<LatLng> convertedPoints = PointConverter.toLatLngList(trackPoints);
        showStartMarker(convertedPoints.get(0));
        showEndMarker(convertedPoints.get(convertedPoints.size() - 1));
        showPositionMarker(convertedPoints.get(0));

        this.aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(convertedPoints.get(0), 14f));

        final PolylineOptions polyline = new PolylineOptions();
        for (HistoryPositionResponse point : trackPoints) {
            polyline.add(new LatLng(Double.parseDouble(point.getLatitude()), Double.parseDouble(point.getLongitude())));
        }
        // The points built from the raw latitude and longitude
        // strings only seed the polyline. The two setPoints calls below swap them for the
        // converted list, so the converted points are what is drawn. The route of an earlier play
        // is removed first, as the markers are.
        if (this.routeLine != null) {
            this.routeLine.remove();
        }
        this.routeLine = this.aMap.addPolyline(polyline.width(20.0f).color(Color.RED));
        this.routeLine.setPoints(null);
        this.routeLine.setPoints(convertedPoints);
    }

    /**
     * Removes the previous start marker before adding the new one, so repeated plays do not stack
     * markers.
     */
    public void showStartMarker(LatLng startPoint) {
        if (this.aMap != null && this.startMarker != null) {
            this.startMarker.remove();
        }
        if (this.startMarkerIcon == 0) {
            this.startMarkerIcon = R.drawable.qidian;
        }
        MarkerOptions options = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(this.startMarkerIcon)).position(startPoint).draggable(true);
        this.startMarker = this.aMap.addMarker(options);
    }

    /**
     * Same replace-then-add rule as the start marker, with its own default icon.
     */
    public void showEndMarker(LatLng endPoint) {
        if (this.aMap != null && this.endMarker != null) {
            this.endMarker.remove();
        }
        if (this.endMarkerIcon == 0) {
            this.endMarkerIcon = R.drawable.zhongdian;
        }
        MarkerOptions options = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(this.endMarkerIcon)).position(endPoint).draggable(true);
        this.endMarker = this.aMap.addMarker(options);
    }

    /**
     * A flat marker lies on the map plane. It is added without a position and placed immediately
     * afterwards.
     */
    public void showPositionMarker(LatLng position) {
        if (this.aMap != null && this.positionMarker != null) {
            this.positionMarker.remove();
        }
        MarkerOptions options = new MarkerOptions();
        options.setFlat(true);
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.dingwei));
        this.positionMarker = this.aMap.addMarker(options);
        this.positionMarker.setPosition(position);
    }

    /**
     * With isFirstPage true, historyList is replaced and the method picks how to show it; with
     * false, rows are only appended and the dialog refreshed. Example: a non-Huawei VIP session
     * gets a first page, skips the ticket block and opens the list dialog. A non-VIP session
     * viewing a member with is_vip 0 gets the slide-up preview instead.
     */
    @Override
    public void onHistoryLoaded(List<HistoryPositionResponse> response, boolean isFirstPage, boolean hasMore, boolean enableVipFeature) {
        // One helper is kept so that later pages refresh the same dialog.
        if (this.trackDialog == null) {
            this.trackDialog = new DialogHelper();
        }
        if (isFirstPage) {
            this.historyList.clear();
            this.historyList.addAll(response);
            // The Huawei temporary-ticket path applies only to member pages with the VIP feature
            // enabled. Each inner branch that shows a dialog returns, so the general dialog below
            // is not shown as well.
            if (com.blankj.utilcode.util.RomUtils.isHuawei() && HuaweiVipStatus.isHuaweiTempVipTicket() && !this.fromMine && enableVipFeature) {
                if (HuaweiVipStatus.isHuaweiTempVipValid()) {
                    // 选择使用临时会员
                    DialogHelper.showTempVipDialog(this, new ResultCallback() {
                        @Override
                        public void onResult(String...result) {
                            // Records that the ticket was used before the history dialog opens.
                            Prefs.put("SP_HUAWEI_TEMP_VIP_TICKET_USAGE", Boolean.valueOf(true));
                            TrackActivity.this.trackDialog.showHistoryDialog(TrackActivity.this, TrackActivity.this.historyList, hasMore, TrackActivity.this.fromMine, new DialogHelper.ListDialogListener() {
                                @Override
                                public void onPlayTrack() {
                                    // Player and handler are created once and kept; a running
                                    // player is reset before the route is redrawn and sent again.
                                    if (TrackActivity.this.trackPlayer == null) {
                                        TrackActivity.this.trackPlayer = new TrackPlayer(TrackActivity.this);
                                        TrackActivity.this.trackPlayer.start();
                                    }
                                    if (TrackActivity.this.moveHandler == null) {
                                        TrackActivity.this.moveHandler = new HistoryHandler(TrackActivity.this);
                                    }
                                    if (TrackActivity.this.trackPlayer.isRunning()) {
                                        TrackActivity.this.trackPlayer.reset();
                                    }
                                    TrackActivity.this.drawHistory(TrackActivity.this.historyList);
                                    EventTracker.track("daily_track_pop_button_click");
                                }

                                @Override
                                public void onLoadMore() {
                                    // Reuses the last search request with false, where the track
                                    // button passes true.
                                    TrackActivity.this.presenter.requestHistory(TrackActivity.this.historyRequest, false);
                                }
                            });
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                    return;
                } else if (!UserSession.isVip()) {
                    DialogHelper.showVipRetainDialog(this, new ResultCallback() {
                        @Override
                        public void onResult(String...result) {
                            // Confirming runs the access check, which may open the VIP screen or
                            // the setup popup; its boolean result is ignored here.
                            TrackActivity.this.checkAccessAllowed();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    return;
                }
            }

            // Full history is shown for a VIP session, the own page, or a member whose is_vip is
            // not 0; anyone else gets the slide-up preview of the same rows.
            if (UserSession.isVip() || this.fromMine || this.familyUser.getIs_vip() != 0) {
                this.trackDialog.showHistoryDialog(this, this.historyList, hasMore, this.fromMine, new DialogHelper.ListDialogListener() {
                    @Override
                    public void onPlayTrack() {
                        if (TrackActivity.this.trackPlayer == null) {
                            TrackActivity.this.trackPlayer = new TrackPlayer(TrackActivity.this);
                            TrackActivity.this.trackPlayer.start();
                        }
                        if (TrackActivity.this.moveHandler == null) {
                            TrackActivity.this.moveHandler = new HistoryHandler(TrackActivity.this);
                        }
                        if (TrackActivity.this.trackPlayer.isRunning()) {
                            TrackActivity.this.trackPlayer.reset();
                        }
                        TrackActivity.this.drawHistory(TrackActivity.this.historyList);
                        EventTracker.track("daily_track_pop_button_click");
                    }

                    @Override
                    public void onLoadMore() {
                        TrackActivity.this.presenter.requestHistory(TrackActivity.this.historyRequest, false);
                    }
                });
                return;
            }
            initSlideLayout(this.historyList);
            return;
        }
        // Later pages are appended in place, then the dialog is told to refresh.
        this.historyList.addAll(response);
        this.trackDialog.notifyHistoryChanged();
    }

    @Override
    public void onHistoryEndReached() {
        // Ends the dialog's loading state only if a dialog helper was ever created.
        if (this.trackDialog != null) {
            this.trackDialog.finishLoading();
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onAddressLoaded(String address) {
        this.offlineHint.setVisibility(View.VISIBLE);
        this.statusHint.setVisibility(View.VISIBLE);
        if ("2".equals(address)) {
            this.offlineText.setVisibility(View.VISIBLE);
        } else {
            this.statusText.setVisibility(View.VISIBLE);
            this.offlineHint.setTextColor(getResources().getColor(R.color.textBlue));
            this.statusHint.setTextColor(getResources().getColor(R.color.textBlue));
            EventTracker.track("family_offline_pop_show");
            if (VipControl.shouldShowVipEntry()) {
                new PopupHelper().showOfflinePopup(this);
                EventTracker.track("family_detail_page_show");
            } else if (UserSession.isVip() && this.familyUser.getStatus() == 2) {
                new PopupHelper().showOfflinePopup(this);
                EventTracker.track("family_detail_page_show");
            }
        }
    }

    @Override
    public void onHistoryEmpty() {
        this.presenter.showNoHistoryDialog(this, getString(R.string.da_26));
        EventTracker.track("no_historical_track_pop_show");
    }

    @Override
    public void onHistoryError(String error, boolean loadFailed) {
        // Only a failure with loadFailed false ends the dialog's loading state; a true flag leaves
        // the dialog as it is.
        if (this.trackDialog != null) {
            if (!loadFailed) {
                this.trackDialog.finishLoading();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Before leaving, a non-VIP user on a member page who has not received a coupon yet
        // triggers the home coupon event.
        if (!UserSession.isCouponReceived()) {
            if (!UserSession.isVip() && !this.fromMine) {
                LiveEventBus.get(EventActions.showHomeCoupon).post("");
            }
        }
        super.onBackPressed();
    }

    /**
     * Binds the camera listener and every click listener once, from onCreate.
     */
    public final void bindViewListeners() {
        this.aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The freshly built CameraPosition only supplies zoom 16, so this compares the
                // finished zoom with 16. Pinching to 17 sets zoomed to true, and the next locate
                // tap returns to 16 and clears it. Zooming back to exactly 16 by hand does not
                // clear the flag.
                if (new CameraPosition(new LatLng(TrackActivity.this.currentLatitude, TrackActivity.this.currentLongitude), 16.0f, 0.0f, 30.0f).zoom != cameraPosition.zoom) {
                    TrackActivity.this.zoomed = true;
                }
            }

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }
        });
        setThrottledClick(this.locateButton, 1L, new TrackMvpActivity.ClickCallback() {
            @Override
            public void onClick() {
                // A VIP member skips the checks; otherwise access must pass before login is
                // checked, since && stops at the first false. The tap is logged even when refused.
                if (TrackActivity.this.familyUser.getIs_vip() == 1 || (TrackActivity.this.checkAccessAllowed() && UserSession.checkLoginOrRedirect(TrackActivity.this, true))) {
                    if (!TrackActivity.this.zoomed) {
                        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(TrackActivity.this.currentLatitude, TrackActivity.this.currentLongitude), 18.0f, 0.0f, 30.0f));
                        TrackActivity.this.aMap.moveCamera(update);
                        TrackActivity.this.zoomed = true;
                    } else {
                        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(TrackActivity.this.currentLatitude, TrackActivity.this.currentLongitude), 16.0f, 0.0f, 30.0f));
                        TrackActivity.this.aMap.moveCamera(update);
                        TrackActivity.this.zoomed = false;
                    }
                }
                EventTracker.track("real_time_positioning_button_click");
            }
        });
        setThrottledClick(this.settingsButton, 1L, new TrackMvpActivity.ClickCallback() {
            @Override
            public void onClick() {
                // Settings need only the access check, not a login.
                if (TrackActivity.this.familyUser.getIs_vip() == 1 || TrackActivity.this.checkAccessAllowed()) {
                    DetailsSettingActivity.start(TrackActivity.this, TrackActivity.this.familyUser, TrackActivity.this.fromMine);
                }
                EventTracker.track("set_up_button_click");
            }
        });
        setThrottledClick(this.reminderButton, 1L, new TrackMvpActivity.ClickCallback() {
            @Override
            public void onClick() {
                if (TrackActivity.this.familyUser.getIs_vip() == 1 || (TrackActivity.this.checkAccessAllowed() && UserSession.checkLoginOrRedirect(TrackActivity.this, true))) {
                    // Opens the reminder route with the member serialised to JSON by Gson.
                    FragmentRouter.getInstance().navigateToFragmentWithParams("/map/Reminder", new Gson().toJson(TrackActivity.this.familyUser));
                }
                EventTracker.track("access_reminder_button_click");
            }
        });
        setThrottledClick(this.backLayout, 1L, new TrackMvpActivity.ClickCallback() {
            @Override
            public void onClick() {
                TrackActivity.this.onBackPressed();
            }
        });
        setThrottledClick(this.trackButton, 1L, new TrackMvpActivity.ClickCallback() {
            @Override
            public void onClick() {
                // A Huawei device with a temporary ticket bypasses the access and login checks.
                if ((com.blankj.utilcode.util.RomUtils.isHuawei() && HuaweiVipStatus.isHuaweiTempVipTicket()) || TrackActivity.this.familyUser.getIs_vip() == 1 || (TrackActivity.this.checkAccessAllowed() && UserSession.checkLoginOrRedirect(TrackActivity.this, true))) {
                    EventTracker.track("historical_track_button_click");
                    // Rejects a start after the end; equal times are allowed.
                    if (TrackActivity.this.startTime > TrackActivity.this.endTime) {
                        ToastUtils.showShort(R.string.da_20);
                        return;
                    }
                    if (TrackActivity.this.historyRequest == null) {
                        TrackActivity.this.historyRequest = new HistoryPoitionRequest();
                    }
                    // The request carries the label text, not the millisecond fields.
                    TrackActivity.this.historyRequest.setStart_date(TrackActivity.this.startDateText.getText().toString());
                    TrackActivity.this.historyRequest.setEnd_date(TrackActivity.this.endDateText.getText().toString());
                    // On the own page, a missing member mobile falls back to the signed-in user's
                    // mobile.
                    if (TrackActivity.this.fromMine && TextUtils.isEmpty(TrackActivity.this.familyUser.getFamily_mobile())) {
                        TrackActivity.this.historyRequest.setFamily_mobile(App.userInfo.getMobile());
                    } else {
                        TrackActivity.this.historyRequest.setFamily_mobile(TrackActivity.this.familyUser.getFamily_mobile());
                    }
                    TrackActivity.this.presenter.requestHistory(TrackActivity.this.historyRequest, true);
                }
            }
        });
        setThrottledClick(this.startDateText, 2L, new TrackMvpActivity.ClickCallback() {
            @Override
            public void onClick() {
                // Both labels share one lazily created picker helper. A picked time only updates
                // its own field and label; the order of the two times is checked on the track tap.
                if (TrackActivity.this.datePicker == null) {
                    TrackActivity.this.datePicker = new DialogHelper();
                }
                TrackActivity.this.datePicker.showDatePickerDialog(TrackActivity.this.getString(R.string.da_22), TrackActivity.this.startTime, TrackActivity.this, new OnDateSetListener() {
                    @Override
                    public void onDateSet(WheelDatePickerDialog picker, long millseconds) {
                        TrackActivity.this.startTime = millseconds;
                        TrackActivity.this.startDateText.setText(com.blankj.utilcode.util.TimeUtils.millis2String(TrackActivity.this.startTime, "yyyy-MM-dd HH:mm"));
                    }
                });
            }
        });
        setThrottledClick(this.endDateText, 2L, new TrackMvpActivity.ClickCallback() {
            @Override
            public void onClick() {
                if (TrackActivity.this.datePicker == null) {
                    TrackActivity.this.datePicker = new DialogHelper();
                }
                TrackActivity.this.datePicker.showDatePickerDialog(TrackActivity.this.getString(R.string.da_21), TrackActivity.this.endTime, TrackActivity.this, new OnDateSetListener() {
                    @Override
                    public void onDateSet(WheelDatePickerDialog picker, long millseconds) {
                        TrackActivity.this.endTime = millseconds;
                        TrackActivity.this.endDateText.setText(com.blankj.utilcode.util.TimeUtils.millis2String(TrackActivity.this.endTime, "yyyy-MM-dd HH:mm"));
                    }
                });
            }
        });
        setThrottledClick(this.familyAnimation, 1L, new TrackMvpActivity.ClickCallback() {
            @Override
            public void onClick() {
                // The preview animation opens the VIP screen with this page as the source.
                Intent intent = new Intent();
                intent.putExtra("source", "详情页");
                TrackActivity.this.startActivity(intent.setClass(TrackActivity.this, VipActivity.class));
                EventTracker.track("right_now_see_ta_position_button_click");
            }
        });
        setThrottledClick(this.permissionButton, 2L, new TrackMvpActivity.ClickCallback() {
            @Override
            public void onClick() {
                // The own page opens the user's permission settings; a member page passes the
                // member to its settings screen.
                if (TrackActivity.this.fromMine) {
                    TrackActivity.this.startActivity(new Intent(TrackActivity.this, PermissionSetActivity.class));
                    EventTracker.track("mine_permission_setting_button_click");
                } else {
                    TrackActivity.this.startActivity(new Intent(TrackActivity.this, FamilyPermissionSetActivity.class).putExtra("familyUserBean", TrackActivity.this.familyUser));
                    EventTracker.track("family_permission_setting_button_click");
                }
            }
        });
    }

    public final void locateCurrent() {
        // Error code 0 marks a successful AMapLocation; location is stopped only on success, so
        // other results change nothing. A good result sets the locate target, moves the camera to
        // zoom 18, clears every marker and line on the map, and adds a default marker at hue 240.
        LocationHelper.startLocation(this, (AMapLocation amapLocation) -> {
            if (amapLocation.getErrorCode() == 0) {
                TrackActivity.this.currentLatitude = amapLocation.getLatitude();
                TrackActivity.this.currentLongitude = amapLocation.getLongitude();
                LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                TrackActivity.this.aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18.0f, 30.0f, 0.0f)));
                TrackActivity.this.aMap.clear();
                TrackActivity.this.aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.defaultMarker(240.0f)));
                LocationHelper.stopLocation();
            }
        });
    }

    @Override
    public void onPermissionsFlowDone() {
        // Location is initialised only once the permission flow reports it is done.
        LocationHelper.initLocation(this);
    }

    /**
     * Returns whether a gated action may go on, and shows the reason when it may not. With the VIP
     * entry shown, only an unfinished add blocks. Otherwise a non-VIP user on a member page goes
     * to the VIP screen first, and then an unfinished add blocks. Example: a VIP session and a
     * member with add_channel 2 and status 1 gives the setup popup and false.
     */
    public final boolean checkAccessAllowed() {
        if (VipControl.shouldShowVipEntry()) {
            if (this.familyUser.getAdd_channel() == 2 && this.familyUser.getStatus() != 2) {
                showSetupPopup();
                EventTracker.track("only_the_last_step_set_up_pop_show");
                return false;
            }
        } else {
            if (!UserSession.isVip() && !this.fromMine) {
                Intent intent = new Intent();
                intent.putExtra("source", "详情页");
                startActivity(intent.setClass(this, VipActivity.class));
                return false;
            } else if (this.familyUser.getAdd_channel() == 2 && this.familyUser.getStatus() != 2) {
                showSetupPopup();
                EventTracker.track("only_the_last_step_set_up_pop_show");
                return false;
            }
        }
        return true;
    }

    public final void showSetupPopup() {
        // Confirming opens the screen for the remaining setup step and logs the click.
        new PopupHelper().showSetupPopup(this, new PopupHelper.ConfirmListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent();
                TrackActivity.this.startActivity(intent.setClass(TrackActivity.this, AddNotRoutineActivitiy.class));
                EventTracker.track("only_the_last_step_set_up_pop_set_up_button_click");
            }
        });
    }

    public final void initSlideLayout(List<HistoryPositionResponse> list) {
        // A ViewStub can be inflated only once, so the inflated root is kept; the inner views,
        // layout manager and adapter are looked up or rebuilt on each call.
        if (this.slideRoot == null) {
            this.slideRoot = this.slideUpStub.inflate();
        }
        this.slideAnimation = this.slideRoot.findViewById(R.id.lottie_history_slide_up);
        this.slideAnimation.setImageAssetsFolder("slideup/images");
        this.slideAnimation.setAnimation("slideup/data.json");
        this.slideAnimation.playAnimation();
        this.slideLayout = this.slideRoot.findViewById(R.id.sl_layout);
        this.slideContent = this.slideRoot.findViewById(R.id.ll_slide_content);
        RecyclerView mRv = this.slideRoot.findViewById(R.id.rv_history_position);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(App.appContext);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRv.setLayoutManager(mLayoutManager);
        mRv.setAdapter(new HistoryPositionAdapter(R.layout.item_history_position, list));
        // The panel starts in its exit state with a fully transparent background, and tapping the
        // animation opens it.
        this.slideLayout.setMaxOffset(SizeUtils.dp2px(430.0f));
        this.slideLayout.setExitOffset(SizeUtils.dp2px(430.0f));
        this.slideLayout.setIsSupportExit(true);
        this.slideLayout.setOnScrollChangedListener(this.slideListener);
        this.slideLayout.setToExit();
        this.slideLayout.getBackground().setAlpha(0);
        setThrottledClick(this.slideAnimation, 1L, new TrackMvpActivity.ClickCallback() {
            @Override
            public void onClick() {
                TrackActivity.this.slideLayout.setToOpen();
            }
        });
    }

    @Override
    @RequiresApi(api = 23)
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (UserSession.isVip()) {
            }
        }
    }

    /**
     * Ties the panel background's alpha to scroll progress and swaps between the animation and the
     * list at either end.
     */
    public ScrollLayout.OnScrollChangedListener slideListener = new ScrollLayout.OnScrollChangedListener() {
        @Override
        public void onScrollFinished(ScrollLayout.Status state) {
        }

        @Override
        public void onChildScroll(int currentBottom) {
        }

        @Override
        public void onScrollProgressChanged(float progress) {
            // Progress maps to alpha = 255 − progress × 255, clamped: 0.4 gives 102 and alpha 153,
            // and 1.0 gives alpha 0. A negative progress leaves the alpha unchanged.
            if (progress >= 0.0f) {
                float covered = progress * 255.0f;
                if (covered > 255.0f) {
                    covered = 255.0f;
                } else if (covered < 0.0f) {
                    covered = 0.0f;
                }
                TrackActivity.this.slideLayout.getBackground().setAlpha(255 - ((int) covered));
            }
            // At alpha 0 the hidden animation returns and the list hides; at alpha 255 the
            // animation hides and pauses and the list shows. The visibility checks make each swap
            // happen once per end reached.
            if (TrackActivity.this.slideLayout.getBackground().getAlpha() == 0 && TrackActivity.this.slideAnimation.getVisibility() == View.GONE) {
                TrackActivity.this.slideAnimation.setVisibility(View.VISIBLE);
                TrackActivity.this.slideContent.setVisibility(View.GONE);

                TrackActivity.this.slideAnimation.playAnimation();
            } else if (TrackActivity.this.slideLayout.getBackground().getAlpha() == 255 && TrackActivity.this.slideAnimation.getVisibility() == View.VISIBLE) {
                TrackActivity.this.slideAnimation.setVisibility(View.GONE);

                TrackActivity.this.slideContent.setVisibility(View.VISIBLE);
                TrackActivity.this.slideAnimation.pauseAnimation();
            }
        }
    };

    /**
     * The flag is set before the pool task starts, so repeat calls return at once. The task waits
     * 500 ms off the UI thread, then runs TrackCleanupTask on the UI thread; an interrupt only
     * logs and skips the rest of the wait.
     */
    public final void scheduleFinish() {
        if (this.exitPending) {
            return;
        }
        this.exitPending = true;
        ThreadPools.getInstance().execute(() -> {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            runOnUiThread(new TrackCleanupTask(this));
        });
    }
    /**
     * Guard read and set by scheduleFinish.
     */
    public boolean exitPending = false;

    /**
     * Holds the activity only through a weak reference, so pending messages do not keep it
     * reachable.
     */
    public static class HistoryHandler extends Handler {
        public WeakReference activityRef;

        public HistoryHandler(TrackActivity theActivity) {
            super();
            this.activityRef = new WeakReference(theActivity);
        }

        @Override
        @SuppressLint({"HandlerLeak"})
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only LatLng messages move the camera: the first one zooms to 16 on the point, and
            // later ones pan while keeping the current zoom.
            TrackActivity theActivity = (TrackActivity) this.activityRef.get();
            Object obj = msg.obj;
            if (obj instanceof LatLng) {
                LatLng latLng = (LatLng) obj;
                if (theActivity.firstMove) {
                    theActivity.aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0f));
                } else {
                    theActivity.aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
                }
                theActivity.firstMove = false;
            }
        }
    }
}
