package app.login;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;

import com.qualezo.family.R;
import com.qualezo.family.bean.ShotCutMenu;
import com.qualezo.family.vip.VipActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher shortcuts for the task packages (task/list-bykey 1028-1030): each opens VipActivity with
 * its package's task_key, task_title and task_price.
 */
public class ShortcutHelper {

    public static void createDynamicShortcuts(Activity activity, List<ShotCutMenu> menuList) {
        List<ShortcutInfo> shortcuts = new ArrayList<>();
        for (ShotCutMenu menu : menuList) {
            Intent intent = new Intent(activity, VipActivity.class)
                    .setAction(Intent.ACTION_VIEW)
                    .putExtra("task_key", (int) menu.getKey())
                    .putExtra("task_title", menu.getData().getName())
                    .putExtra("task_price", menu.getData().getPrice());
            // The id is "task_" plus the key, so each key names one shortcut.
            shortcuts.add(new ShortcutInfo.Builder(activity, "task_" + menu.getKey())
                    .setShortLabel(menu.getName())
                    .setIcon(Icon.createWithResource(activity, R.mipmap.ic_launcher))
                    .setIntent(intent)
                    .build());
        }
        // Replaces every earlier dynamic shortcut; an empty list removes them all.
        activity.getSystemService(ShortcutManager.class).setDynamicShortcuts(shortcuts);
    }
}
