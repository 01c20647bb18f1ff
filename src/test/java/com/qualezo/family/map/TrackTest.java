package com.qualezo.family.map;

import static com.qualezo.family.Screen.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qualezo.family.MainActivity;
import com.qualezo.family.R;
import com.qualezo.family.bean.LocationUploadRequest;
import com.qualezo.family.home.view.AddNotRoutineActivitiy;
import com.qualezo.family.tools.dialogUtil.DefaultSingleDialog;
import com.qualezo.family.vip.VipActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import app.event.EventActions;
import app.feature.PointConverter;
import app.session.LocationService;
import app.session.Prefs;
import app.session.TrackPlayer;
import app.ui.picker.WheelDatePickerDialog;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;

/** The own position, a member's track from the home list, its gates and playback, the demo track. */
@RunWith(RobolectricTestRunner.class)
public class TrackTest extends MapTest {

    @Test
    public void ownFixIsKeptAndPostedAndUploadedWhileSignedIn() throws Exception {
        agreed();
        // This is an array so the observer lambda can set it.
        boolean[] posted = {false};
        LiveEventBus.get(EventActions.locationSuccess, String.class).observeForever(s -> posted[0] = true);
        // The fix is set before the service is created, so this is the fix it reports first.
        fix(31.2304, 121.4737);
        Robolectric.buildService(LocationService.class).create();
        screen.settle();
        assertTrue(posted[0]);
        // The fix is kept under first_location as a LocationUploadRequest in JSON, with the
        // latitude as a string.
        assertEquals("31.2304", new Gson().fromJson((String) Prefs.get("first_location", ""), LocationUploadRequest.class).getLatitude());
        // No server record exists for this mobile, so nothing was uploaded while signed out.
        assertNull(server.store.users.get("13500000011"));   // signed out: kept, not uploaded

        signIn(screen, "13500000011");
        // After sign-in, a minute of main-looper time brings another fix, and that one is
        // uploaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));   // the next fix
        assertTrue(screen.waitFor(() -> "121.4737".equals(server.store.user("13500000011").longitude), 5000));
    }

    @Test
    public void memberRowOpensTheTrackAtTheLastPositionOnline() throws Exception {
        // The numbers after the mobile are latitude and longitude pairs, one per upload.
        uploads("13500000021", 31.2304, 121.4737);
        TrackActivity track = trackFromHome("13500000022", "13500000021", "妈妈");
        assertEquals("妈妈", track.familyNameText.getText().toString());
        LatLng marker = markers(track.aMap).get(0).getPosition();
        assertEquals(31.2304, marker.latitude, 1e-9);
        assertEquals(121.4737, marker.longitude, 1e-9);
        assertEquals(31.2304, track.aMap.getCameraPosition().target.latitude, 1e-9);
        assertTrue(screen.waitFor(() -> track.offlineText.getVisibility() == View.VISIBLE, 5000));   // "2": uploading lately
        assertEquals(View.GONE, track.statusText.getVisibility());
    }

    @Test
    public void memberNeverHeardFromIsOfflineAndHasNoHistory() throws Exception {
        TrackActivity track = trackFromHome("13500000032", "13500000031", "爸爸");
        // A member with no uploads is shown offline with the offline popup, and the track asks
        // bring the da_26 message.
        assertTrue(screen.waitFor(() -> track.statusText.getVisibility() == View.VISIBLE, 5000));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing() && popup.findViewById(R.id.default_dialog_cancel_tv) != null);   // the offline popup
        assertEquals(View.VISIBLE, track.positionIcon.getVisibility());

        track.trackButton.performClick();
        assertTrue(screen.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DefaultSingleDialog, 5000));
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.defaultDialogCententTv);
        assertEquals(track.getString(R.string.da_26), message.getText().toString());
    }

    @Test
    public void startAfterEndIsRefused() throws Exception {
        TrackActivity track = trackFromHome("13500000042", "13500000041", "哥哥");
        track.startDateText.performClick();
        screen.settle();
        WheelDatePickerDialog picker = (WheelDatePickerDialog) track.getSupportFragmentManager().findFragmentByTag("year_month_day");
        // The end time plus 60 000 ms sets the start one minute after the end. historyRequest
        // staying null shows no history was asked for.
        picker.pickerConfig.listener.onDateSet(picker, track.endTime + 60_000);   // a start the minute after the end
        track.trackButton.performClick();
        screen.settle();
        assertEquals(track.getString(R.string.da_20), toast());
        assertNull(track.historyRequest);
    }

    @Test
    public void aPickerOpenWhenTheScreenIsCreatedAnewClosesAndOpensAgain() throws Exception {
        TrackActivity track = trackFromHome("13500000072", "13500000071", "妹妹");
        track.startDateText.performClick();
        screen.settle();
        // Switching night mode recreates the activity. The picker is not restored with it, and a
        // new tap opens a showing one.
        TrackActivity again = (TrackActivity) screen.switchNightMode();   // Android creates the screen and its picker anew
        assertNull(again.getSupportFragmentManager().findFragmentByTag("year_month_day"));
        again.startDateText.performClick();
        screen.settle();
        assertNotNull(((WheelDatePickerDialog) again.getSupportFragmentManager().findFragmentByTag("year_month_day")).getDialog());
    }

    @Test
    public void vipViewerPlaysTheHistoryAndLeavingStopsThePlayback() throws Exception {
        uploads("13500000051", 31.2304, 121.4737, 31.2404, 121.4837);
        // This creates the viewer's server record so setVip has one to mark.
        server.store.user("13500000052");
        server.setVip("13500000052", "2099-01-01 00:00:00");
        TrackActivity track = trackFromHome("13500000052", "13500000051", "姐姐");
        track.trackButton.performClick();
        // Two uploads give two history entries, and both are points of the drawn route.
        assertTrue(screen.waitFor(() -> track.historyList.size() == 2, 5000));
        assertFalse(track.loadingDialog.isShowing());
        View play = ShadowDialog.getLatestDialog().findViewById(R.id.tv_detail);
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        screen.settle();
        assertEquals(2, track.routeLine.getPoints().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // playback starts a second after drawing
        // The playback ends with the camera on the second point, 31.2404.
        assertTrue(screen.waitFor(() -> Math.abs(track.aMap.getCameraPosition().target.latitude - 31.2404) < 1e-9, 5000));

        // Played again: the new route replaces the drawn one.
        Dialog first = ShadowDialog.getLatestDialog();
        screen.waitFor(() -> false, 1100);   // the button takes one tap a second
        track.trackButton.performClick();
        assertTrue(screen.waitFor(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().findViewById(R.id.tv_detail) != null, 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_detail).performClick();
        screen.settle();
        // Only one polyline remains on the map, and it is the new route.
        assertEquals(Collections.singletonList(track.routeLine), polylines(track.aMap));

        // The player is held in a local before leaving, so the check below reads that same player.
        TrackPlayer player = track.trackPlayer;
        track.backLayout.performClick();
        assertTrue(screen.waitFor(() -> !player.isRunning(), 5000));
        assertFalse(EventBus.getDefault().isRegistered(track));
    }

    /**
     * Reads AMap's private field polylines by reflection. If that field is renamed, this throws
     * NoSuchFieldException.
     */
    @SuppressWarnings("unchecked")
    static List<Polyline> polylines(AMap map) throws Exception {
        Field polylines = AMap.class.getDeclaredField("polylines");
        polylines.setAccessible(true);
        return (List<Polyline>) polylines.get(map);
    }

    @Test
    public void nonVipViewerGetsABlurredPreviewAndTheWayToVip() throws Exception {
        uploads("13500000061", 31.2304, 121.4737);
        TrackActivity track = trackFromHome("13500000062", "13500000061", "弟弟");
        track.trackButton.performClick();
        // A non-VIP viewer gets history entries marked blurred and no history sheet.
        assertTrue(screen.waitFor(() -> track.slideRoot != null, 5000));
        assertTrue(track.historyList.get(0).getIsBlur());
        assertNull(track.trackDialog.adapter);   // no history sheet
        assertFalse(track.loadingDialog.isShowing());

        // With NO_VIP_ENTRY stored, the locate button leads to VipActivity.
        SPUtils.getInstance().put("key_version_control", NO_VIP_ENTRY);
        track.locateButton.performClick();
        screen.settle();
        assertTrue(screen.current() instanceof VipActivity);
    }

    @Test
    public void demoRowDrawsTheSampleTrackAndLeadsToAddingFamily() throws Exception {
        agreed();
        SPUtils.getInstance().put("key_version_control", NO_VIP_ENTRY);   // the home list then shows the demo row
        tapRow(screen.open(new Intent(app, MainActivity.class)), 1);
        GudieTrackActivity demo = (GudieTrackActivity) screen.current();
        // The demo's start and end markers sit on the first and last of the sample points.
        List<LatLng> points = PointConverter.getPoints();
        assertEquals(points.get(0).latitude, demo.startMarker.getPosition().latitude, 1e-9);
        assertEquals(points.get(points.size() - 1).longitude, demo.endMarker.getPosition().longitude, 1e-9);
        assertTrue(markers(demo.aMap).contains(demo.movingMarker));

        demo.queryButton.performClick();
        screen.settle();
        // The demo's query button shows no toast.
        assertNull(toast());
        demo.oneKeyLayout.performClick();
        screen.settle();
        assertTrue(screen.current() instanceof AddNotRoutineActivitiy);
    }
}
