package com.qualezo.family.map;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.blankj.utilcode.util.SPUtils;
import com.qualezo.family.MainActivity;
import com.qualezo.family.R;
import com.qualezo.family.Screen;
import com.qualezo.family.ServerTest;
import com.qualezo.family.base.RouteContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.List;

import app.login.AppUtils;
import app.login.FragmentRouter;
import app.session.LocationService;
import app.session.UserSession;
import server.Store;

/** What the map tests share: the device fix, a member who uploads, a member's track opened from the home list. */
public abstract class MapTest extends ServerTest {
    /** The VIP control with the VIP entry hidden (showVip 1) for this channel, as the server may send it. */
    static final String NO_VIP_ENTRY = "{\"versionControl\":[{\"channel\":\"official\",\"code\":\"12\",\"showVip\":1,\"isOpen\":true}]}";
    final Application app = RuntimeEnvironment.getApplication();
    final Screen screen = new Screen();
    Store.Link link;

    /** Robolectric keeps the app's statics from test to test: each test starts signed out, as a new process would. */
    @Before
    public void signedOut() {
        UserSession.logoutFromApp(app);
    }

    @After
    public void vipEntryBack() {
        SPUtils.getInstance().remove("key_version_control");   // blankj's SPUtils outlives the test's app
    }

    /** The fix Android's LocationManager holds (null: none). */
    void fix(Double lat, Double lng) {
        // Location permission is granted so the app's reads of the last fix are allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location l = null;
        if (lat != null) {
            l = new Location(LocationManager.GPS_PROVIDER);
            l.setLatitude(lat);
            l.setLongitude(lng);
            // Stamped with the current time, as a real fix would be.
            l.setTime(System.currentTimeMillis());
        }
        // A null clears the provider's last fix.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** The member signs in on its device, where the location service (started as the app starts it) uploads each fix. */
    void uploads(String member, double... latLng) throws Exception {
        signIn(screen, member);
        // latLng is read as lat,lng pairs. An odd count throws ArrayIndexOutOfBoundsException at
        // latLng[i + 1].
        for (int i = 0; i < latLng.length; i += 2) {
            fix(latLng[i], latLng[i + 1]);
            // A fresh service for each fix, destroyed once the upload is seen, so each fix is read
            // by its own start.
            ServiceController<LocationService> service = Robolectric.buildService(LocationService.class).create();
            String lat = String.valueOf(latLng[i]);
            // Compares strings: the double 31.2 must appear on the server as "31.2".
            assertTrue(screen.waitFor(() -> lat.equals(server.store.user(member).latitude), 5000));
            service.destroy();
        }
    }

    /** The viewer (linked to the member) signs in, opens the home tab and taps the member's row. */
    TrackActivity trackFromHome(String viewer, String member, String name) throws Exception {
        signIn(screen, viewer);
        // A status 1 link, kept in the link field for the tests to change later.
        link = server.store.addLink(viewer, member, name, "家人", 1, "");
        // The viewer's device has no fix of its own.
        fix(null, null);
        // Row 0 is the viewer's own row, so the member is row 1.
        tapRow(screen.open(new Intent(app, MainActivity.class)), 1);
        return (TrackActivity) screen.current();
    }

    void tapRow(Activity main, int row) {
        RecyclerView list = main.findViewById(R.id.recy);
        assertTrue(screen.waitFor(() -> list.findViewHolderForAdapterPosition(row) != null, 5000));
        AppUtils.lastCheckTime = 0;   // the list takes one tap in 2 s, and the tests' taps come faster than a user's
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        screen.settle();
    }

    /** A tap that opens a route: FragmentRouter drops a second route within a second, a user's taps are further apart. */
    void tapRoute(View view) {
        FragmentRouter.getInstance().lastRouteTime = 0;
        view.performClick();
        screen.settle();
    }

    /**
     * The fragment that the last route placed in the container screen.
     */
    Object routed() {
        return ((RouteContainerActivity) screen.current()).fragment;
    }

    @SuppressWarnings("unchecked")
    static List<Marker> markers(AMap map) throws Exception {
        // AMap keeps its markers in the private field markers. The list itself is returned, so
        // later changes to the map show in it.
        Field markers = AMap.class.getDeclaredField("markers");
        markers.setAccessible(true);
        return (List<Marker>) markers.get(map);
    }
}
