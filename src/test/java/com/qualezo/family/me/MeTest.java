package com.qualezo.family.me;

import android.content.Intent;

import com.qualezo.family.MainActivity;
import com.qualezo.family.Screen;
import com.qualezo.family.ServerTest;
import com.qualezo.family.me.view.MeFragment;

import org.robolectric.RuntimeEnvironment;


/** The 我的 area's tests: a screen each, and the 我的 tab of the main screen. */
public abstract class MeTest extends ServerTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own Screen.
     */
    final Screen screen = new Screen();

    /** ButterKnife's one-click-per-frame flag stays off when a test ends before the frame that turns it back on. */
    /** Opens the main screen (consent given) and selects its last tab, 我的. */
    MeFragment meTab() throws Exception {
        agreed();
        MainActivity main = (MainActivity) screen.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Both the tab and the fragment are taken as the last, so 我的 must stay last in both.
        main.tabLayout.getTabAt(main.tabLayout.getTabCount() - 1).select();
        screen.settle();
        return (MeFragment) main.fragments.get(main.fragments.size() - 1);
    }
}
