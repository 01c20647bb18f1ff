package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.qualezo.family.map.AddReminderFragment;
import com.qualezo.family.map.MapSearchSetFragment;
import com.qualezo.family.map.ReminderFragment;

import java.util.Map;

/**
 * The "map" route group as arouter-compiler writes it for the @Route fragments. Written by hand:
 * arouter-compiler 1.5.2 knows only android.app and support-library fragments and stops the build
 * on AndroidX ones.
 */
public class ARouter$$Group$$map implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/map/Reminder", RouteMeta.build(RouteType.FRAGMENT, ReminderFragment.class, "/map/reminder", "map", null, -1, -2147483648));
    atlas.put("/map/addreminder", RouteMeta.build(RouteType.FRAGMENT, AddReminderFragment.class, "/map/addreminder", "map", null, -1, -2147483648));
    atlas.put("/map/settingSearch", RouteMeta.build(RouteType.FRAGMENT, MapSearchSetFragment.class, "/map/settingsearch", "map", null, -1, -2147483648));
  }
}
