package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.qualezo.family.base.RouteContainerActivity;

import java.util.Map;

/**
 * The "base" route group as arouter-compiler writes it for the @Route container activity. Written
 * by hand, like the "map" group beside it.
 */
public class ARouter$$Group$$base implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/base/container", RouteMeta.build(RouteType.ACTIVITY, RouteContainerActivity.class, "/base/container", "base", null, -1, -2147483648));
  }
}
