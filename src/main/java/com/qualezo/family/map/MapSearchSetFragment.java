/*
 * Lets the user search for a place by typed text, pick one suggestion and confirm it on a map. The
 * view is inflated once and kept in rootView; on creation the map is set up and a location request
 * centres it on the user's own position. Text changes and the search button both run
 * fetchInputTips, which queries AMap input tips asynchronously and fills the result list. A tap on
 * a result turns off further searching, writes the name into the input, stops location and hands
 * the point to showPointOnMap, which marks it and opens the confirm dialog. Confirming posts a
 * LocationInfo on LiveEventBus and closes the activity.
 */
package com.qualezo.family.map;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qualezo.family.App;
import com.qualezo.family.R;

import com.blankj.utilcode.util.KeyboardUtils;
import app.track.auto.click.ClickTracker;
import app.ui.adapter.TipListAdapter;
import app.ui.dialog.PopupHelper;
import app.feature.LocationInfo;
import app.session.LocationHelper;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/map/settingSearch")
public class MapSearchSetFragment extends Fragment {
    /**
     * Kept across onCreateView calls so the same inflated view and map are returned when the
     * fragment's view is recreated; onDestroy sets it back to null.
     */
    public View rootView;
    public Unbinder unbinder;

    @BindView(R.id.iv_black)
    public ImageView ivBlack;
    @BindView(R.id.et_address)
    public EditText etAddress;
    @BindView(R.id.tv_search)
    public TextView tvSearch;
    @BindView(R.id.tv_msg)
    public TextView tvMsg;
    @BindView(R.id.vb_select)
    public ViewStub vbSelect;
    @BindView(R.id.rcy_result)
    public RecyclerView rcyResult;

    /**
     * 输入框文字变化时是否触发搜索。
     * 选中搜索结果并把地址回填到输入框时置为false，点击输入框时重新置为true。
     */
    public boolean isSearchEnabled = true;

    /**
     * Obtained once from mapView and used by the location listener, showPointOnMap and the
     * zoom-control setup.
     */
    public AMap aMap;
    public MapView mapView;

    /**
     * Created on the first successful search, then cleared and refilled in place on each later
     * one; holds only tips that carry a point.
     */
    public List<Tip> tips;  //存储地址的集合
    public TipListAdapter adapter;
    /**
     * Last tapped result; confirmSelection reads its point, name, district and address, and does
     * nothing while it is null.
     */
    public Tip selectTip;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates the layout and sets up the map, location and listeners;
        // later calls reuse the cached view.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_map_set_search, container, false);
            unbinder = ButterKnife.bind(this, rootView);

            mapView = rootView.findViewById(R.id.map);
            // MapView must receive the host's lifecycle calls; this onCreate is matched by the
            // onResume, onPause, onSaveInstanceState and onDestroy forwards below.
            mapView.onCreate(savedInstanceState);
            if (aMap == null) {
                aMap = mapView.getMap();
            }
            // aMap must already be assigned here, because the location callback moves its camera
            // and adds a marker.
            startLocation();

            aMap.getUiSettings().setZoomControlsEnabled(false);

            initListeners();
        }

        // A reused view may still be attached to the container of an earlier view, and a view can
        // have only one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Location may still run without a fix; its listener would move this destroyed map.
        LocationHelper.release();
        mapView.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        rootView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 隐藏键盘
     */
    public final void hideKeyboardIfShown() {
        // Hides only when the keyboard is up, so calling it with the keyboard already closed does
        // nothing.
        if (KeyboardUtils.isSoftInputVisible(getActivity())) {
            KeyboardUtils.hideSoftInput(getActivity());
        }
    }

    /**
     * Called once, right after fetchInputTips creates the adapter; does nothing if no adapter
     * exists yet.
     */
    public final void setAdapterListener() {
        if (adapter != null) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Cleared before setText below, because setText fires onTextChanged, which
                    // would otherwise start a new search for the chosen name and reopen the list.
                    isSearchEnabled = false;
                    selectTip = (Tip) adapter.getItem(position);
                    // getPoint is not null here, because fetchInputTips drops every tip without a
                    // point.
                    double selectLat = selectTip.getPoint().getLatitude();
                    double selectLon = selectTip.getPoint().getLongitude();

                    String address = selectTip.getName();

                    //隐藏键盘
                    hideKeyboardIfShown();
                    // The chosen place replaces the own position, so a later fix must not move the map.
                    LocationHelper.stop();

                    //将选中的地址显示到输入框中
                    etAddress.setText(address);
                    // Puts the cursor after the last character; a 6-character name gives selection
                    // 6.
                    etAddress.setSelection(etAddress.getText().toString().length());

                    //设置经纬度
                    showPointOnMap(selectLat, selectLon);
                }
            });
        }
    }

    public final void startLocation() {
        LocationHelper.init(getActivity(), new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation myLoc) {
                // Error code 0 means a fix was obtained; on any other code the map is left as it
                // is and location keeps running.
                if (myLoc.getErrorCode() == 0) {
                    LatLng latLng = new LatLng(myLoc.getLatitude(), myLoc.getLongitude());
                    // CameraPosition takes target, zoom, tilt and bearing: zoom 18, tilt 30
                    // degrees, bearing 0.
                    aMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                        new CameraPosition(latLng, 18, 30, 0)));
                    // Earlier markers are removed so a single own-position marker, drawn with hue
                    // 240, is shown.
                    aMap.clear();
                    aMap.addMarker(new MarkerOptions().position(latLng)
                        .icon(BitmapDescriptorFactory.defaultMarker(240.0F)));
                    // Stops after the first good fix, so the map is centred on the own position
                    // once.
                    LocationHelper.stop();
                }

            }
        });
        LocationHelper.start();
    }

    public final void initListeners() {

        focusSearchInput();

        //EditText点击事件监听器
        etAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the input turns searching back on after a chosen result had turned it
                // off.
                ClickTracker.track(v); isSearchEnabled = true;
            }
        });

        //TextView搜索事件监听器
        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed first; input of only spaces becomes empty and just hides the
                // result list.
                if (isSearchEnabled) {
                    fetchInputTips(s.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //搜索按钮，使用高德提供的输入地址提示key搜索
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.track(v);
                // Runs regardless of isSearchEnabled, so a search is possible after a result was
                // chosen without tapping the input first.
                fetchInputTips(etAddress.getText().toString());
            }
        });

        ivBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.track(v);

                if(getActivity()!=null){
                    // Closes the whole host activity, and the keyboard is hidden so it does not
                    // stay up after the screen goes.
                    getActivity().finish();
                    hideKeyboardIfShown();
                }
            }
        });
    }

    /**
     * Called from showPointOnMap on every selection, so each chosen result opens a dialog.
     */
    public final void confirmSelection() {
        new PopupHelper().showConfirmDialog(getActivity(), new PopupHelper.ConfirmListener() {
            @Override
            public void onConfirm() {
                if (selectTip != null) {

                    LocationInfo locationInfo = new LocationInfo();
                    locationInfo.latitude= selectTip.getPoint().getLatitude();
                    locationInfo.longitude=selectTip.getPoint().getLongitude();
                    locationInfo.name=selectTip.getName();
                    locationInfo .district=selectTip.getDistrict();
                    locationInfo .address= selectTip.getAddress();

                    // Delivered to every observer of the LocationInfo channel; nothing here waits
                    // for an answer.
                    LiveEventBus.get(LocationInfo.class).post(locationInfo);

                    if(getActivity()!=null){
                        getActivity().finish();
                        hideKeyboardIfShown();
                    }
                }
            }
        });
    }

    /**
     * Focus is requested twice: once at once and again inside the delayed task, just before the
     * keyboard is shown.
     */
    public void focusSearchInput() {

        // Focus is requested at once below, and the keyboard is asked for 100 ms later from a task
        // posted to the input's (main) thread. It keeps its own reference, as the field is cleared
        // when the screen closes first.
        final EditText input = etAddress;
        input.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 请求输入焦点
                input.requestFocus();

                // 显示软键盘
                InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(input, 0);
            }
        }, 100);

        // 请求输入焦点
        etAddress.requestFocus();
    }

    public final void showPointOnMap(double lat, double lon) {
        // Zoom 16, tilt 0, bearing 30; zoom 16 shows a wider area than the zoom 18 used for the
        // own position.
        CameraUpdate cameraPosition = CameraUpdateFactory.newCameraPosition(new CameraPosition(
            new LatLng(lat, lon), 16, 0, 30));
        aMap.moveCamera(cameraPosition);
        // Removes the previous markers, including the own-position marker from the location
        // listener, before the chosen point is marked.
        aMap.clear(true);
        //定位图标显示
        MarkerOptions markerOptions = new MarkerOptions()
            .position(new LatLng(lat, lon))
            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location2))
            .draggable(true);

        Marker marker = aMap.addMarker(markerOptions);

        // The info window opens at once, and the result list is hidden so the map is visible.
        marker.showInfoWindow();
        rcyResult.setVisibility(View.GONE);

        confirmSelection();
    }

    public final void fetchInputTips(String newText) {
        // Any earlier message is hidden first, so a new search never starts under a stale error or
        // no-result text.
        if (tvMsg.getVisibility() == View.VISIBLE) {
            tvMsg.setVisibility(View.GONE);
        }

        // Empty input sends no query and only hides the results.
        if (!TextUtils.isEmpty(newText)) { //当关键字不为空的情况下，才去搜索
            // An empty city argument is passed, so no city is set for the query.
            InputtipsQuery inputtipQuery = new InputtipsQuery(newText, "");
            Inputtips inputTips = new Inputtips(getActivity(), inputtipQuery);
            inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                @Override
                public void onGetInputtips(List<Tip> tipList, int resultCode) {

                    try {
                        // Only result code 1000 with a non-null list counts as success; any other
                        // code, or a null list, shows the error text and leaves the previous
                        // results in place.
                        if (resultCode == 1000 && tipList != null) {
                            if (tips == null) {
                                tips = new ArrayList<>();
                            } else {
                                tips.clear();
                            }


                            for (Tip tip : tipList) {
                                // Tips without a point are skipped, because a tap on a row reads
                                // its coordinates.
                                if (tip.getPoint() == null) {
                                    continue;
                                }
                                tips.add(tip);
                            }

                            if (tips != null && !tips.isEmpty()) {
                                rcyResult.setVisibility(View.VISIBLE);

                                // The adapter and its click listener are created once, with the
                                // tips list; later searches only refill the list and notify.
                                if (adapter == null) {

                                    rcyResult.setLayoutManager(new LinearLayoutManager(App.appContext));
                                    adapter = new TipListAdapter(R.layout.item_search_myloc, tips);
                                    rcyResult.setAdapter(adapter);

                                    setAdapterListener();
                                }

                                adapter.notifyDataSetChanged();
                            } else {
                                // Reached when the reply was empty or every tip in it lacked a
                                // point.
                                tvMsg.setText("抱歉，没有搜索到结果，请换个关键词试试");
                                tvMsg.setVisibility(View.VISIBLE);
                                rcyResult.setVisibility(View.GONE);
                            }
                        } else {
                            tvMsg.setText("出错了，请稍后重试");
                            tvMsg.setVisibility(View.VISIBLE);
                        }
                    } catch (Throwable e) {
                        tvMsg.setText("出错了，请稍后重试");
                        tvMsg.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Replies arrive later on the listener; quick keystrokes can each start a request, and
            // each reply refills the list, so whichever arrives last is what stays shown.
            inputTips.requestInputtipsAsyn();
        } else {
            rcyResult.setVisibility(View.GONE);
        }
    }
}
