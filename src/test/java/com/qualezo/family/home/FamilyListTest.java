package com.qualezo.family.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qualezo.family.home.view.FamilyHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import app.event.EventActions;
import app.session.Prefs;
import server.Store;

/** The 家人 tab's list: from the server when signed in, local when signed out, offline view. */
@RunWith(RobolectricTestRunner.class)
public class FamilyListTest extends HomeTest {

    /**
     * Signed in, the list is the own row and then each link the server returns. A pull fetches it
     * again.
     */
    @Test
    public void signedInListShowsEachMemberWithItsPositionAndPullRefreshes() throws Exception {
        String me = "13410000001", dad = "13410000002", mum = "13410000003";
        signIn(screen, me);
        Store.User member = server.store.user(dad);
        member.position = "北京市海淀区中关村";
        // Status 2 is the state an approved link has. The member's position is set before the list
        // loads.
        server.store.addLink(me, dad, "爸爸", "儿子", 2, "添加家人");

        FamilyHomeFragment home = openHome();
        assertTrue(screen.waitFor(() -> home.adapter.getData().size() == 2, 5000));
        assertEquals(me, home.adapter.getData().get(0).getFamily_mobile());
        assertEquals("北京市海淀区中关村", home.adapter.getData().get(1).getPosition());

        server.store.addLink(me, mum, "妈妈", "儿子", 2, "添加家人");
        // SwipeRefreshLayout keeps its listener in the private field mListener. Calling it runs
        // the refresh a pull would, without any touch.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.smartRefresh)).onRefresh();
        assertTrue(screen.waitFor(() -> home.adapter.getData().size() == 3, 5000));
        assertEquals("妈妈", home.adapter.getData().get(2).getFamily_name());
    }

    @Test
    public void withoutNetworkTheNoDataViewShowsAndItsRetryLoads() throws Exception {
        signIn(screen, "13410000011");
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Kept so the network can be given back at the retry.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network reads as offline to ConnectivityManager.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        FamilyHomeFragment home = openHome();
        assertEquals(View.VISIBLE, home.noDataGroup.getVisibility());
        assertEquals(View.GONE, home.dataGroup.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // addSubmitTv is the no-data view's retry. The own row alone makes size 1.
        home.addSubmitTv.performClick();
        assertTrue(screen.waitFor(() -> home.adapter.getData().size() == 1, 5000));
        assertEquals(View.VISIBLE, home.dataGroup.getVisibility());
        assertEquals(View.GONE, home.noDataGroup.getVisibility());
    }

    @Test
    public void signedOutListIsLocalAndTheOwnRowTakesTheLastOwnPosition() throws Exception {
        // Signed out, row 0 is the own row, named 我自己.
        FamilyHomeFragment home = openHome();
        assertEquals("我自己", home.adapter.getData().get(0).getFamily_name());

        // What the location service does with a fix: keep it, then say so.
        Prefs.put("first_location", "{\"position\":\"上海市浦东新区\",\"latitude\":\"31.2\",\"longitude\":\"121.5\"}");
        // The event carries an empty string, so the row's position can only come from
        // first_location.
        LiveEventBus.get(EventActions.locationSuccess, String.class).post("");
        screen.settle();
        assertEquals("上海市浦东新区", home.adapter.getData().get(0).getPosition());
    }
}
