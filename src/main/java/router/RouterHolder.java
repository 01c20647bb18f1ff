package router;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Starts ARouter and registers the route groups that arouter-compiler generates for module "app"
 * (groups "base" and "map"), so routes resolve also where no dex can be scanned.
 */
public class RouterHolder {

    public static void init(Application application) {
        // init must come first, since getInstance before init throws.
        ARouter.init(application);
        // These class names must match arouter-compiler's output for groups base and map, or this
        // will not compile.
        ARouter.getInstance().addRouteGroup(new com.alibaba.android.arouter.routes.ARouter$$Group$$base());
        ARouter.getInstance().addRouteGroup(new com.alibaba.android.arouter.routes.ARouter$$Group$$map());
    }
}
