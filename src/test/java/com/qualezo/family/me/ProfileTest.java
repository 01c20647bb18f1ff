package com.qualezo.family.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qualezo.family.App;
import com.qualezo.family.MainActivity;
import com.qualezo.family.R;
import com.qualezo.family.home.view.FamilyHomeFragment;
import com.qualezo.family.me.view.MeFragment;
import com.qualezo.family.me.view.UpdateUserBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.data.userdb.UserInfoDao;
import server.MeEndpoints;

/** The profile screen, opened from the 我的 tab's user row: nickname and avatar. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends MeTest {
    MeFragment me;
    FamilyHomeFragment home;

    /**
     * Signs in and keeps the 我的 and home fragments, so later asserts can check whether a profile
     * change reached both. Then opens the profile from the user row.
     */
    UpdateUserBaseActivity openProfile(String mobile) throws Exception {
        signIn(screen, mobile);
        me = meTab();
        home = (FamilyHomeFragment) ((MainActivity) screen.current()).fragments.get(0);
        me.meUesrLayout.performClick();
        return (UpdateUserBaseActivity) screen.settle();
    }

    @Test
    public void nicknameIsCheckedThenSavedAndShownOnHomeAndMe() throws Exception {
        UpdateUserBaseActivity profile = openProfile("13755080201");
        // An empty nickname is refused with a toast and sends nothing. The stored nickname stays
        // the masked mobile 137****0201.
        profile.nickEd.setText("");
        profile.saveSubmitTv.performClick();
        screen.settle();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("137****0201", server.store.users.get("13755080201").nickname);

        // Thirteen characters are typed and twelve are kept: the field itself caps the nickname at
        // 12, before any save.
        profile.nickEd.setText("一二三四五六七八九十甲乙丙");
        assertEquals("一二三四五六七八九十甲乙", profile.nickEd.getText().toString());
        profile.saveSubmitTv.performClick();
        // The screen closes after the save is answered, so the server, the local user table and
        // the 我的 tab can be checked together.
        assertTrue(screen.waitFor(profile::isDestroyed, 5000));
        assertEquals("一二三四五六七八九十甲乙", server.store.users.get("13755080201").nickname);
        assertEquals("一二三四五六七八九十甲乙", new UserInfoDao(profile).getUserInfo().getUser_nickname());
        assertEquals("一二三四五六七八九十甲乙", me.meUserNameTv.getText().toString());

        // The refresh listener is read by reflection and called directly, as a pull would. The
        // first home row is the user's own and shows the new nickname after the reload.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(home.smartRefresh, "mListener");
        pull.onRefresh();
        assertTrue(screen.waitFor(() -> "一二三四五六七八九十甲乙".equals(home.adapter.getData().get(0).getFamily_name()), 5000));
    }

    @Test
    public void pickedAvatarIsUploadedSavedAndShownOnHome() throws Exception {
        UpdateUserBaseActivity profile = openProfile("13755080202");
        profile.meUserHeadLayout.performClick();
        screen.settle();
        profile.pupView.findViewById(R.id.album_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.defaultDialogSignTv).performClick();
        // Allowing the permission opens the gallery. It is closed again, and its answer, with a
        // compressed path, is fed in by hand below.
        Activity picker = screen.settle();   // permission allowed: PictureSelector's gallery
        assertEquals("PictureSelectorActivity", picker.getClass().getSimpleName());
        picker.finish();
        screen.settle();

        // Four known bytes, so the upload can be compared byte for byte on the server.
        File picked = new File(profile.getCacheDir(), "head.jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3, 4});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picked.getPath());
        profile.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        assertTrue(screen.waitFor(profile::isDestroyed, 5000));
        // The path the server handed back must be the same in the session, the server's user
        // record and the home list.
        String path = App.userInfo.getUser_avatar();
        assertArrayEquals(new byte[]{1, 2, 3, 4}, MeEndpoints.uploaded(server, path));
        assertEquals(path, server.store.users.get("13755080202").avatar);
        assertEquals(path, home.adapter.getData().get(0).getUser_avatar());

        // Night mode creates the home tab anew: it loads the new avatar from the server, and the
        // earlier change is not handed to it again while its list is still loading.
        Failures failures = new Failures();
        // Registered before the mode switch, so an exception a subscriber throws while the screens
        // are recreated is recorded and not only logged.
        EventBus.getDefault().register(failures);
        MainActivity main = (MainActivity) screen.switchNightMode();
        FamilyHomeFragment again = (FamilyHomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FamilyHomeFragment).findFirst().get();
        assertTrue(screen.waitFor(() -> again.adapter.getData().size() == 1, 5000));
        assertEquals(path, again.adapter.getData().get(0).getUser_avatar());
        // Empty means no subscriber threw during the recreation.
        assertEquals(Collections.emptyList(), failures.seen);
    }

    /** What a subscriber threw: EventBus catches it, logs it and reports it here. */
    public static class Failures {
        final List<Throwable> seen = new ArrayList<>();

        @Subscribe
        public void on(SubscriberExceptionEvent event) {
            seen.add(event.throwable);
        }
    }
}
