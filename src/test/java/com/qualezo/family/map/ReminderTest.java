package com.qualezo.family.map;

import static com.qualezo.family.Screen.toast;
import static com.qualezo.family.core.SignInTest.answerWithoutErrorCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qualezo.family.MainActivity;
import com.qualezo.family.R;
import com.qualezo.family.bean.FamilyUserBean;
import com.qualezo.family.scene.ArriveLeaveRemindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import app.feature.LocationInfo;
import app.login.FragmentRouter;
import server.MapEndpoints;
import server.Store;

/** A member's arrive/leave reminders in the route container, and the alert. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest extends MapTest {

    /**
     * Collects the reminders one owner has on the fake server, in table order.
     */
    List<MapEndpoints.Reminder> remindersOf(String owner) {
        List<MapEndpoints.Reminder> all = server.store.table("reminders");
        // The stream runs under the store's lock because the server thread adds to and removes
        // from this same list while answering requests.
        synchronized (server.store) {
            return all.stream().filter(r -> r.ownerMobile.equals(owner)).collect(Collectors.toList());
        }
    }

    /** The list route as TrackActivity's reminder button opens it, for a member the viewer added. */
    ReminderFragment listOf(String viewer, String member) throws Exception {
        signIn(screen, viewer);
        // The link's id is what the route below passes as the member id, and what a saved
        // reminder's memberId is compared with.
        link = server.store.addLink(viewer, member, "外公", "家人", 1, "");
        return listOf(member);
    }

    /** The list route for the member of the current link. */
    ReminderFragment listOf(String member) {
        // The route takes the member as a FamilyUserBean in JSON: the link id as id, and the
        // member's mobile.
        FamilyUserBean user = new FamilyUserBean();
        user.setId(link.id);
        user.setFamily_mobile(member);
        // Zeroing the router's last route time means this navigation is not held back for coming
        // soon after a previous one in the same test.
        FragmentRouter.getInstance().lastRouteTime = 0;
        FragmentRouter.getInstance().navigateToFragmentWithParams("/map/Reminder", new Gson().toJson(user));
        screen.settle();
        return (ReminderFragment) routed();
    }

    /** The owner signs in with a reminder kept for the member it added. */
    MapEndpoints.Reminder kept(String owner, String member) throws Exception {
        signIn(screen, owner);
        link = server.store.addLink(owner, member, "外公", "家人", 1, "");
        MapEndpoints.Reminder saved = new MapEndpoints.Reminder();
        saved.id = server.store.nextId();
        saved.ownerMobile = owner;
        saved.memberId = link.id;
        saved.familyMobile = member;
        saved.labelName = "学校";
        saved.latitude = "31.2304";
        saved.longitude = "121.4737";
        saved.position = "实验小学";
        // "1" is on and "2" is off in these tests: the edit screen shows arrive checked, and
        // tapping leave turns leaveStatus into "1".
        saved.reachStatus = "1";
        saved.leaveStatus = "2";
        saved.addTime = Store.now();
        // Added under the store's lock, as the server thread reads this table.
        synchronized (server.store) {
            server.store.<MapEndpoints.Reminder>table("reminders").add(saved);
        }
        return saved;
    }

    /** Opens 添加 on the list and answers its place search with 实验小学, as the search screen does. */
    AddReminderFragment addAtSchool(ReminderFragment list) throws Exception {
        tapRoute(list.tvAdd);
        AddReminderFragment add = (AddReminderFragment) routed();
        LocationInfo place = new LocationInfo();
        place.latitude = 31.2304;
        place.longitude = 121.4737;
        place.district = "";
        place.address = "";
        place.name = "实验小学";
        // The add screen takes its place from this bus post, so the search screen is never opened
        // here.
        LiveEventBus.get(LocationInfo.class).post(place);   // as the search screen answers
        screen.settle();
        return add;
    }

    /**
     * Waits up to ten seconds for the list's first row and returns its view.
     */
    View row(ReminderFragment list) {
        assertTrue(screen.waitFor(() -> {
            // a frame passes, so the list lays out its new rows
            org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            return list.recyclerView.findViewHolderForAdapterPosition(0) != null;
        }, 10000));
        return list.recyclerView.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void addsFromTheTrackScreenWithAnAddressFromTheSearch() throws Exception {
        TrackActivity track = trackFromHome("13500000102", "13500000101", "奶奶");
        tapRoute(track.reminderButton);
        ReminderFragment list = (ReminderFragment) routed();
        assertTrue(screen.waitFor(() -> list.ivNodata.getVisibility() == View.VISIBLE, 5000));   // none yet
        tapRoute(list.tvAdd);
        AddReminderFragment add = (AddReminderFragment) routed();
        // Chip 1 is 公司, the label the saved row shows below.
        assertTrue(screen.waitFor(() -> add.recyclerView.findViewHolderForAdapterPosition(1) != null, 5000));
        add.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();   // the 公司 chip
        // Only arrive is chosen, so the saved row shows tv_reach and hides tv_leave.
        add.cbEnter.performClick();

        tapRoute(add.rootView.findViewById(R.id.setting_search_view));
        MapSearchSetFragment search = (MapSearchSetFragment) routed();
        // The condition never holds, so this just lets 200 ms pass and the focus timer fires
        // before the text is set.
        screen.waitFor(() -> false, 200);   // its timer focuses the input 100 ms after opening
        // A typed "lat,lng" gives a result at that point, and the address shown afterwards is this
        // same text.
        search.etAddress.setText("31.2304,121.4737");
        assertTrue(screen.waitFor(() -> search.rcyResult.findViewHolderForAdapterPosition(0) != null, 5000));
        search.rcyResult.findViewHolderForAdapterPosition(0).itemView.performClick();
        screen.settle();
        assertEquals(31.2304, markers(search.aMap).get(0).getPosition().latitude, 1e-9);
        // tv_sure in the confirm dialog hands the place back to the add screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        screen.settle();
        assertEquals("31.2304,121.4737", add.tvAddress.getText().toString());

        add.tvSave.performClick();
        assertTrue(screen.waitFor(() -> list.reminders.size() == 1, 5000));   // saved, back on the reloaded list
        View row = row(list);
        assertEquals("公司", ((TextView) row.findViewById(R.id.label_name)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_reach).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_leave).getVisibility());
        // memberId is the link's id, so the save was an add for that member and not an edit.
        assertEquals(link.id, remindersOf("13500000102").get(0).memberId);   // an add, for the member
    }

    @Test
    public void editsThenDeletesFromTheList() throws Exception {
        // The owner, 13500000122, stays signed in while the list for member 13500000121 is opened.
        MapEndpoints.Reminder saved = kept("13500000122", "13500000121");
        ReminderFragment list = listOf("13500000121");

        tapRoute(row(list).findViewById(R.id.iv_edit));
        AddReminderFragment edit = (AddReminderFragment) routed();
        assertTrue(edit.cbEnter.isChecked());   // the reminder's own state
        edit.cbLeave.performClick();
        edit.tvSave.performClick();
        // saved is the very object in the server's table, so its leaveStatus changes only when the
        // server applies the edit. A count still at 1 shows that nothing new was added.
        assertTrue(screen.waitFor(() -> "1".equals(saved.leaveStatus), 5000));   // an edit of that reminder
        assertEquals(1, remindersOf("13500000122").size());

        // After the save, the edit route goes back to this list.
        assertTrue(screen.waitFor(() -> routed() == list, 5000));
        row(list).findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.defaultDialogConfirmTv).performClick();
        assertTrue(screen.waitFor(() -> remindersOf("13500000122").isEmpty(), 5000));
    }

    @Test
    public void aListAnswerWithoutAnErrorCodeStillShowsTheReminders() throws Exception {
        kept("13500000132", "13500000131");
        // The list endpoint then answers with no error code field. The finally block removes that
        // handler so later tests get normal answers.
        answerWithoutErrorCode("/api/v1/help/position-remind-list");
        try {
            ReminderFragment list = listOf("13500000131");
            assertTrue(screen.waitFor(() -> list.reminders.size() == 1, 5000));
            assertEquals("学校", ((TextView) row(list).findViewById(R.id.label_name)).getText().toString());
        } finally {
            server.http.removeContext("/api/v1/help/position-remind-list");
        }
    }

    @Test
    public void leavingTheSearchBeforeAFixStopsItsLocation() throws Exception {
        ReminderFragment list = listOf("13500000142", "13500000141");
        tapRoute(list.tvAdd);
        AddReminderFragment add = (AddReminderFragment) routed();
        // The location source has no fix yet, so the search screen is still waiting for one when
        // it is left.
        fix(null, null);   // no fix yet
        tapRoute(add.rootView.findViewById(R.id.setting_search_view));
        MapSearchSetFragment search = (MapSearchSetFragment) routed();
        search.ivBlack.performClick();
        screen.settle();
        assertTrue(routed() == add);

        fix(31.2304, 121.4737);   // the fix comes after leaving
        // Five seconds lets any pending location callback run. No marker on the search map means
        // its location was stopped when it closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(markers(search.aMap).isEmpty());
    }

    @Test
    public void saveNeedsArriveOrLeaveAndATagIsNeverEmpty() throws Exception {
        ReminderFragment list = listOf("13500000112", "13500000111");
        AddReminderFragment add = addAtSchool(list);
        // Neither arrive nor leave is chosen, so the save is refused with a toast and nothing
        // reaches the server.
        add.tvSave.performClick();
        screen.settle();
        assertEquals(add.getString(R.string.fence_remind_error), toast());
        assertTrue(remindersOf("13500000112").isEmpty());

        add.tvMore.performClick();
        screen.settle();
        Dialog tags = ShadowDialog.getLatestDialog();
        // An empty tag is refused: there is a toast and the dialog stays open.
        tags.findViewById(R.id.tv_ok).performClick();
        assertEquals("请输入标签", toast());
        assertTrue(tags.isShowing());
        ((EditText) tags.findViewById(R.id.et_address)).setText("外婆家");
        tags.findViewById(R.id.tv_ok).performClick();
        screen.settle();
        assertFalse(tags.isShowing());
        // The typed tag becomes the first label and also the chosen one.
        assertEquals("外婆家", add.labels.getFirst().getLabel());
        assertEquals("外婆家", add.labelName);
    }

    /** A tag the user types with quotes reaches the server as typed. */
    @Test
    public void aTagWithQuotesIsSavedAsTyped() throws Exception {
        ReminderFragment list = listOf("13500000142", "13500000141");
        AddReminderFragment add = addAtSchool(list);
        add.tvMore.performClick();
        screen.settle();
        Dialog tags = ShadowDialog.getLatestDialog();
        ((EditText) tags.findViewById(R.id.et_address)).setText("5号楼\"A座\"");
        tags.findViewById(R.id.tv_ok).performClick();
        screen.settle();
        add.cbEnter.performClick();
        add.tvSave.performClick();
        assertTrue(screen.waitFor(() -> remindersOf("13500000142").size() == 1, 5000));
        assertEquals("5号楼\"A座\"", remindersOf("13500000142").get(0).labelName);
    }

    /** A delete the server refuses (here the login ran out meanwhile) keeps the row: the reminder is still there. */
    @Test
    public void aRefusedDeleteKeepsTheRow() throws Exception {
        kept("13500000152", "13500000151");
        ReminderFragment list = listOf("13500000151");
        View row = row(list);
        // Expiring the owner's token makes the server refuse the delete. progressDialog turning
        // null marks that the answer was handled.
        server.expireToken("13500000152");
        row.findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.defaultDialogConfirmTv).performClick();
        assertTrue(screen.waitFor(() -> list.progressDialog == null, 5000));   // the answer came
        assertEquals(1, remindersOf("13500000152").size());
        assertEquals(1, list.reminders.size());
    }

    /** Leaving the list while it still loads closes its loading dialog with it. */
    @Test
    public void leavingTheListWhileItLoadsClosesTheLoading() throws Exception {
        signIn(screen, "13500000162");
        link = server.store.addLink("13500000162", "13500000161", "外公", "家人", 1, "");
        // Slowed answers keep the loading dialog up while back is tapped. Closing the
        // AutoCloseable ends the slowdown.
        try (AutoCloseable slow = slowAnswers("/api/v1/help/position-remind-list")) {
            ReminderFragment list = listOf("13500000161");
            Dialog loading = list.progressDialog;
            assertTrue(loading.isShowing());
            list.titleBlackIv.performClick();
            screen.settle();
            assertFalse(loading.isShowing());
        }
    }

    @Test
    public void alertTellsOfLeavingAndArrivingAndLeadsHome() throws Exception {
        agreed();
        // Type 6 is the leave alert and 7 the arrive alert, as the texts asserted below show. The
        // alert is opened from the notification's full-screen intent.
        ArriveLeaveRemindActivity.Companion.launch(app, new Intent().putExtra("type", 6).putExtra("name", "妈妈").putExtra("time", "18:05").putExtra("label", "公司"));
        Notification alert = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        Activity leave = screen.open(shadowOf(alert.fullScreenIntent).getSavedIntent());
        assertEquals("您的家人妈妈于18:05 已离开地点 公司", ((TextView) leave.findViewById(R.id.tvContent)).getText().toString());
        leave.findViewById(R.id.tvAction).performClick();
        screen.settle();
        assertTrue(screen.current() instanceof MainActivity);

        // Here the alert screen is opened directly, with no notification.
        Activity arrive = screen.open(new Intent(app, ArriveLeaveRemindActivity.class).putExtra("type", 7).putExtra("name", "妈妈").putExtra("time", "08:30").putExtra("label", "学校"));
        assertEquals("您的家人妈妈于08:30 到达地点 学校", ((TextView) arrive.findViewById(R.id.tvContent)).getText().toString());
    }
}
