package com.qualezo.family.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.qualezo.family.MainActivity;
import com.qualezo.family.R;
import com.qualezo.family.accessibility.RequestPermissionStepActivity;
import com.qualezo.family.bean.FamilyUserBean;
import com.qualezo.family.home.view.BaseWebActivity;
import com.qualezo.family.permission.FamilyPermissionSetActivity;
import com.qualezo.family.permission.GuidePermissionSetActivity;
import com.qualezo.family.permission.PermissionSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The permission guides: the step from the main screen, the own rows, the animated hand, a member's guide. */
@RunWith(RobolectricTestRunner.class)
public class PermissionGuideTest extends MeTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void guideStepLeadsToTheRowsAndTheHandStopsOnClose() throws Exception {
        agreed();
        MainActivity main = (MainActivity) screen.open(new Intent(app, MainActivity.class));
        main.openPermissionGuide(main);
        // settle returns the activity now in front.
        RequestPermissionStepActivity step = (RequestPermissionStepActivity) screen.settle();
        step.findViewById(R.id.tv_submit).performClick();
        PermissionSetActivity rows = (PermissionSetActivity) screen.settle();

        rows.findViewById(R.id.tvSelfStartSet).performClick();
        assertTrue(screen.waitFor(() -> screen.current() instanceof GuidePermissionSetActivity, 2000));
        GuidePermissionSetActivity guide = (GuidePermissionSetActivity) screen.current();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Reads the private field animationRepeatCount by reflection. Renaming that field breaks
        // this test.
        int cycles = ReflectionHelpers.getField(guide, "animationRepeatCount");
        assertTrue(cycles >= 2);   // the hand slides again every two seconds

        guide.findViewById(R.id.img_close).performClick();
        // Another five seconds after closing leaves the count unchanged, so the hand's animation
        // stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(cycles, (int) ReflectionHelpers.getField(guide, "animationRepeatCount"));
        assertTrue(screen.settle() instanceof PermissionSetActivity);
    }

    @Test
    public void grantedLocationRowIsGreyedOnResume() throws Exception {
        // With both location permissions granted, the row reads 已开启 when shown and can no longer
        // be tapped.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        PermissionSetActivity rows = (PermissionSetActivity) screen.open(new Intent(app, PermissionSetActivity.class));
        TextView location = rows.findViewById(R.id.tvLocationSet);
        assertEquals("已开启", location.getText().toString());
        assertFalse(location.isEnabled());
    }

    @Test
    public void memberGuideOnVivoRom10TakesItsBranch() throws Exception {
        // Both the device and the member are set to vivo on Android 10, the pair that selects this
        // branch.
        ShadowBuild.setManufacturer("vivo");
        ShadowBuild.setVersionRelease("10.0");
        FamilyUserBean member = new FamilyUserBean();
        member.setFamily_name("妈妈");
        member.setPhone_model("vivo");
        member.setAndroidVersion("10");
        FamilyPermissionSetActivity guide = (FamilyPermissionSetActivity) screen.open(
                new Intent(app, FamilyPermissionSetActivity.class).putExtra("familyUserBean", member));
        assertEquals(View.GONE, guide.findViewById(R.id.group4).getVisibility());

        guide.findViewById(R.id.tvLockCleanSet).performClick();
        BaseWebActivity web = (BaseWebActivity) screen.settle();
        // The guide page URL carries the member's brand, system version and an activeName for the
        // lock-clean step.
        assertEquals("http://www.h5-guide.example/h5/app51/h5_1_6/set_up.html?brand=vivo&systemVersion=10&activeName=4", web.url);
    }
}
