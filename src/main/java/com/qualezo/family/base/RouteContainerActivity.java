/*
 * Hosts one fragment chosen by route at run time. The launching Intent names the route in the
 * fragmentRoute extra and may add a string in fragmentRouteParams. ARouter resolves the route to a
 * class name, and the fragment manager's factory builds the fragment from that name. The fragment
 * receives the string under routeParamKey and is then added synchronously into the container view.
 */
package com.qualezo.family.base;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qualezo.family.R;

import app.login.AppUtils;

@Route(path = "/base/container")
public class RouteContainerActivity extends AppCompatActivity {

    public String fragmentRoute;

    public String fragmentRouteParams;

    public static String routeParamKey = "ROUTE_PARAM";

    public Fragment fragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container_root);
        AppUtils.setTransparentStatusBar(this);

        if (getIntent() != null) {
            fragmentRoute = getIntent().getStringExtra("fragmentRoute");
            fragmentRouteParams = getIntent().getStringExtra("fragmentRouteParams");
        }

        // With no route, the activity shows only its empty root layout.
        if (TextUtils.isEmpty(fragmentRoute)) {
            return;
        }

        // ARouter 1.5.2 would check the instance against the support library's Fragment, which an
        // AndroidX build lacks: ARouter resolves the route, the fragment is made here.
        Postcard postcard = ARouter.getInstance().build(fragmentRoute);
        // completion fills in the postcard's destination class, which the next line needs to build
        // the fragment.
        LogisticsCenter.completion(postcard);
        Object object = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), postcard.getDestination().getName());
        // If the built object is not a Fragment, nothing is added to the container.
        if(object instanceof Fragment) {
            fragment = (Fragment) object;

            if (!TextUtils.isEmpty(fragmentRouteParams)) {
                Bundle params = new Bundle();
                params.putString(routeParamKey, fragmentRouteParams);
                fragment.setArguments(params);
            }
        } else {
            return;
        }
        // commitNow adds the fragment at once, tagged with its route string, so it can be looked
        // up later by that tag.
        getSupportFragmentManager().beginTransaction().add(R.id.container,fragment,fragmentRoute).commitNow();
    }
}
