/*
 * Shows nearby book stops both as a paged list and as map markers. It loads them from a server
 * page by page, using the device location, city, district and optional search text. Loading starts
 * lazily once the view exists and the fragment is visible. loadShareStops posts an HTTP form, and
 * its callback hands a Message to a Handler that updates dataList, the list views and the markers
 * together. Camera moves are reverse-geocoded to keep the hosting activity's district label in
 * step, while empty or failed loads geocode the city and district to re-centre the map. Selecting
 * a marker fills a detail panel, from which a stop page or an external navigation app can be
 * opened.
 */
package com.rallemex.sharebooks.module.home;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.FormBody;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.rallemex.libs.util.DensityUtil;
import com.rallemex.libs.util.ToastUtil;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.network.HttpClient;
import com.rallemex.sharebooks.app.MyApplication;
import com.rallemex.sharebooks.module.home.adapter.MapInfoWindowAdapter;
import com.rallemex.sharebooks.module.home.adapter.BookStopAdapter;
import com.rallemex.sharebooks.module.near.BookStop;
import com.rallemex.sharebooks.view.AutoSwipeRefreshLayout;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for every map, location, geocoding, pull-to-refresh and load-more event it
 * implements, so all state below is shared between those callbacks and the result Handler rather
 * than passed between them.
 */
public class FragmentNear extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        AMapLocationListener, AMap.OnCameraChangeListener, AMap.OnMapClickListener, AMap.OnMapLoadedListener,
        AMap.OnMarkerClickListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener,
        OnLoadMoreListener, OnNetWorkErrorListener {
    /**
     * These views are bound by ButterKnife in the first onCreateView call and stay null until
     * then, which is why several lifecycle methods check mapView or swpShareStop for null.
     */
    @BindView(R.id.swp_share_stop)
    AutoSwipeRefreshLayout swpShareStop;
    @BindView(R.id.rec_share_stop)
    LuRecyclerView recShareStop;
    @BindView(R.id.lin_message_info)
    LinearLayout linMessageInfo;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.txt_message)
    TextView txtMessage;
    @BindView(R.id.map_view)
    TextureMapView mapView;
    @BindView(R.id.img_mine_point)
    ImageView imgMinePoint;
    @BindView(R.id.txt_info)
    TextView txtInfo;
    @BindView(R.id.lin_map_info)
    LinearLayout linMapInfo;
    @BindView(R.id.lin_search_list)
    LinearLayout linSearchList;
    @BindView(R.id.txt_address_details)
    TextView txtAddressDetails;
    @BindView(R.id.txt_book_stop_name)
    TextView txtBookStopName;
    @BindView(R.id.txt_address_jl)
    TextView txtAddressJl;
    @BindView(R.id.lin_map)
    RelativeLayout relMap;
    @BindView(R.id.rel_list)
    RelativeLayout relList;

    /**
     * Obtained once from mapView and kept for the fragment's life; later onCreateView calls reuse
     * it.
     */
    private AMap aMap;

    /**
     * Inflated once and reused on later onCreateView calls, so bound views and map state survive
     * view re-creation.
     */
    private View rootView;

    /**
     * Marker pinned to the screen pixel of the camera target; it is created in addCenterMarker
     * once the map has loaded.
     */
    private Marker centerMarker;

    /**
     * isViewCreated, isVisibleToUser and isDataLoaded together gate loadIfReady, so the first load
     * waits until the activity is created and the fragment is shown, and runs only once.
     */
    protected boolean isViewCreated;

    protected boolean isVisibleToUser;

    protected boolean isDataLoaded;

    private Unbinder unbinder;

    private GeocodeSearch geocodeSearch;

    /**
     * Set only by syncLocation from the activity; its coordinates go into every request, and a
     * null value makes loadShareStops report a location failure instead of calling the server.
     */
    private AMapLocation lastLocation;

    /**
     * Supplied by the map through activate so that fixes from locationClient can draw the
     * my-location icon; cleared in deactivate.
     */
    private LocationSource.OnLocationChangedListener locationListener;

    private AMapLocationClient locationClient;

    private AMapLocationClientOption locationOption;

    private LuRecyclerViewAdapter adapter;

    /**
     * The same list instance is handed to BookStopAdapter, so the Handler edits it in place and
     * then calls notifyDataSetChanged; refreshMarkers and onMarkerClick read it by index too.
     */
    private List<JSONObject> dataList = new ArrayList<>();

    /**
     * Number of the next page to request: onRefresh resets it to 1 and each successful response
     * increments it, so onLoadMore and reload ask for the following page.
     */
    private int pageIndex = 1;

    private ArrayList<MarkerOptions> markerOptions=new ArrayList<>();

    /**
     * Markers currently on the map, added in the same order as dataList entries so onMarkerClick
     * can use a marker's index to read its stop data.
     */
    private List<Marker> markers = new ArrayList<>();

    /**
     * selectedMarker is the stop whose details fill linSearchList; clickedMarker is the marker at
     * the user's own position, tracked only so its info window can be hidden on a map click.
     */
    private Marker selectedMarker,clickedMarker;

    /**
     * Last query type and search text passed to loadShareStops; refresh, load-more and reload
     * repeat them, and "query" and "mapChange" change how empty results and geocoding are handled.
     */
    private String queryType = "";

    private String content = "";

    /**
     * Set to "YES" after a first-page failure and to "NO" after a first page with no stops; the
     * message panel click uses "NO" to drop a search that found nothing.
     */
    private String noDataFlag = "";

    private String city = "";

    private String district = "";

    /**
     * Coordinates of the selected stop as strings, set in onMarkerClick and passed to
     * showNavigationDialog by the go button.
     */
    private String lon;

    private String lat;

    /**
     * Position of the last successful location fix; used to centre the camera and to recognise the
     * user's own marker in onMarkerClick.
     */
    private LatLng currentLatLng;


    @OnClick({R.id.img_mine_point, R.id.lin_map_info,R.id.img_map_list,R.id.lin_message_info,R.id.img_go})
    public void onClick(View view) {
        switch (view.getId()) {
            // Hides the info bar, animates to the current fix at zoom 13.5 over 500 ms, and tells
            // the activity the city and district of lastLocation.
            case R.id.lin_map_info:
                linMapInfo.setVisibility(View.GONE);
                if(currentLatLng==null){
                    ToastUtil.showText("定位失败");
                }else {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng,13.5f), 500, null);
                    ((MainActivity) getActivity()).updateLocation("mapChange",lastLocation.getCity(), lastLocation.getDistrict());
                    ((MainActivity) getActivity()).rbRight.setText(lastLocation.getDistrict());
                }
                break;
            case R.id.img_go:
                // Navigates to the stop last chosen in onMarkerClick, using its address text as
                // the place name.
                showNavigationDialog(txtAddressDetails.getText().toString().trim(),lon,lat);
                break;
            case R.id.img_mine_point:
                if(currentLatLng==null){
                    ToastUtil.showText("定位失败");
                }else {
                    linMapInfo.setVisibility(View.GONE);
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng,13.5f), 500, null);
                }
                break;
            // Toggles between map mode and list mode by swapping visibility of the two containers,
            // the map and the locate button.
            case R.id.img_map_list:
                if (relMap.getVisibility()==View.VISIBLE){
                    relList.setVisibility(View.VISIBLE);
                    relMap.setVisibility(View.GONE);
                    mapView.setVisibility(View.GONE);
                    imgMinePoint.setVisibility(View.GONE);
                }else {
                    relList.setVisibility(View.GONE);
                    mapView.setVisibility(View.VISIBLE);
                    relMap.setVisibility(View.VISIBLE);
                    // The info bar is only restored if txtInfo holds a message, which the Handler
                    // sets for an empty first page and clears after stops load.
                    if (!txtInfo.getText().toString().isEmpty())
                        linMapInfo.setVisibility(View.VISIBLE);
                    imgMinePoint.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.lin_message_info:
                // After a search that returned no stops, clears the search so the refresh that
                // follows loads unfiltered stops instead of repeating the empty search.
                if(noDataFlag.equals("NO")&&queryType.equals("query")){
                    queryType="";
                    content="";
                }
                swpShareStop.showRefreshing();
                break;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On the first call, inflate, bind views and set up the map; on later calls, detach the
        // cached view from its old parent first, because a view can only have one parent and
        // adding it again would throw.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_fragment_near, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            // The TextureMapView needs its lifecycle calls forwarded; this one pairs with
            // onResume, onPause, onSaveInstanceState and onDestroy below.
            mapView.onCreate(savedInstanceState);
            if (aMap == null) {
                aMap = mapView.getMap();
                aMap.getUiSettings().setMyLocationButtonEnabled(false);
                aMap.getUiSettings().setScaleControlsEnabled(false);
                aMap.getUiSettings().setRotateGesturesEnabled(false);
                aMap.getUiSettings().setZoomControlsEnabled(false);
                aMap.setMapType(AMap.MAP_TYPE_NORMAL);
            }
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // A new GeocodeSearch and all listeners are set on every call, so they always point to
        // this fragment.
        geocodeSearch = new GeocodeSearch(getActivity());
        geocodeSearch.setOnGeocodeSearchListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMapLongClickListener(null);
        MapInfoWindowAdapter mInfoWindowAdapter = new MapInfoWindowAdapter(getActivity());
        aMap.setInfoWindowAdapter(mInfoWindowAdapter);
        // Registers this instance on the application object, so other code can reach it through
        // MyApplication.
        MyApplication.from(getContext()).fragmentNear = this;
        return rootView;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is only set in onCreateView; if no view was ever created it is still null and
        // this check passes, so unbind would be reached on null.
        if (unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        // Releases the location client if deactivate has not already cleared it.
        if(null != locationClient){
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
        // Stops and releases location updates while paused; the map asks for them again through
        // activate, which builds a new client because deactivate nulls it.
        deactivate();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Starting with showRefreshing triggers the first list load through the refresh listener, so
     * initLoadState both sets up and starts loading.
     */
    private void initSwipeRefresh() {
        swpShareStop.setOnRefreshListener(this);
        swpShareStop.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swpShareStop.showRefreshing();
    }

    private void initRecycler() {
        //为RecyclerView设置上拉加载的主题色
        recShareStop.setFooterViewColor(R.color.txt_main_color, R.color.colorAccent, android.R.color.white);
        recShareStop.setFooterViewHint("加载中...", "没有更多内容了", "加载失败，点击刷新");
        // Progress style passed to the list library as a raw number.
        recShareStop.setLoadingMoreProgressStyle(23);
        BookStopAdapter bookStopAdapter = new BookStopAdapter(getActivity(), dataList);
        adapter = new LuRecyclerViewAdapter(bookStopAdapter);
        recShareStop.setAdapter(adapter);
        recShareStop.setLayoutManager(new LinearLayoutManager(getActivity()));
        recShareStop.setHasFixedSize(true);
        recShareStop.setOnLoadMoreListener(this);
        recShareStop.setOnNetWorkErrorListener(this);
    }

    /**
     * Copies city and district from the activity, then sets up the list, refresh and location
     * style; the location style makes the map call activate and start locating.
     */
    public void initLoadState() {
        city=((MainActivity)getActivity()).city;
        district=((MainActivity)getActivity()).district;
        initRecycler();
        initSwipeRefresh();
        initLocationStyle();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.isViewCreated = true;
        this.tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        this.tryLoad();
    }

    /**
     * Called when the view is created and whenever visibility changes; only the call that finds
     * both flags true and nothing loaded runs initLoadState.
     */
    public boolean tryLoad() {
        return loadIfReady(false);
    }

    /**
     * forced lets a caller re-run setup even after the first load; tryLoad always passes false.
     */
    private boolean loadIfReady(boolean forced) {
        if (this.isVisibleToUser && this.isViewCreated && (!this.isDataLoaded || forced)) {
            initLoadState();
            this.isDataLoaded = true;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Created without a Looper, so it runs on the looper of the thread that constructs the
     * fragment; the network callback posts here so all view and list changes happen on that
     * thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every result first ends the refresh spinner and the activity's loading indicator,
            // whatever the code.
            if(swpShareStop!=null&&swpShareStop.isRefreshing()){
                swpShareStop.setRefreshing(false);
            }
            MyApplication.getInstance().mainActivity.hideLoading();
            switch (msg.what) {
                // Stops found. arg1 holds the requested page, so page 1 replaces the list and
                // later pages append: after a refresh, page 1 brings 20 stops and pageIndex
                // becomes 2, then a load-more asks for page 2 and appends up to 20 more.
                case 200:
                    if (msg.arg1 == 1)
                        dataList.clear();
                    dataList.addAll((List<JSONObject>) msg.obj);
                    pageIndex++;
                    linMessageInfo.setVisibility(View.GONE);
                    recShareStop.setVisibility(View.VISIBLE);
                    recShareStop.refreshComplete(20);
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    linMapInfo.setVisibility(View.GONE);
                    txtInfo.setText("");
                    // Markers are rebuilt from the full dataList on every result, so the map
                    // always matches the list.
                    refreshMarkers();
                    break;
                // Network failure, HTTP error, bad JSON or an unknown server code. On page 1 the
                // list is emptied and an error panel shown; on later pages the list keeps its
                // items and only the network-error listener is set again.
                case 404:
                    if (pageIndex == 1) {
                        dataList.clear();
                        recShareStop.setVisibility(View.GONE);
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                        linMessageInfo.setVisibility(View.VISIBLE);
                        noDataFlag="YES";
                        // An empty district label in the activity is treated as a location
                        // failure, otherwise as a network failure.
                        if (MyApplication.from(getActivity()).mainActivity.rbRight.getText().toString().isEmpty()) {
                            imgMessage.setImageResource(R.mipmap.error_position);
                            txtMessage.setText("定位失败");
                        } else {
                            imgMessage.setImageResource(R.mipmap.error_net);
                            txtMessage.setText("网络连接失败，点击刷新");
                        }
                    } else
                        recShareStop.setOnNetWorkErrorListener(FragmentNear.this);
                    refreshMarkers();
                    // Unless this load came from a map move, geocodes the city and district so
                    // onGeocodeSearched re-centres the camera on that area.
                    if(!queryType.equals("mapChange"))
                      geocodeAddress(city+district);
                    break;
                // Server code "202" is mapped to 203: no stops. On page 1 the panel and map info
                // bar show a no-data message, worded for a book search when queryType is "query";
                // on later pages load-more is marked finished.
                case 203:
                    if (pageIndex == 1) {
                        dataList.clear();
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                        linMessageInfo.setVisibility(View.VISIBLE);
                        recShareStop.setVisibility(View.GONE);
                        imgMessage.setImageResource(R.mipmap.error_data);
                        if(queryType.equals("query")) {
                            txtMessage.setText("还没有分享这本书，\n去附近的易栈看看吧");
                            txtInfo.setText("还没有分享这本书");
                        }else{
                            txtMessage.setText("易栈正在建设中...");
                            txtInfo.setText("易栈正在建设中...");
                        }
                        linMapInfo.setVisibility(View.VISIBLE);
                        noDataFlag="NO";
                    } else {
                        recShareStop.setNoMore(true);
                        txtInfo.setText("");
                    }
                    refreshMarkers();
                    if(!queryType.equals("mapChange"))
                    geocodeAddress(city+district);
                    break;
                // Sent by loadShareStops itself when no location is known, without any request.
                case 1001://定位失败
                    linMessageInfo.setVisibility(View.VISIBLE);
                    recShareStop.setVisibility(View.GONE);
                    imgMessage.setImageResource(R.mipmap.error_position);
                    txtMessage.setText("定位失败");
                    refreshMarkers();
                    if(!queryType.equals("mapChange"))
                    geocodeAddress(city+district);
                    break;
            }
        }
    };

    /**
     * Stores the query in fields so refresh, load-more and reload can repeat it, then posts one
     * page. num is the page size (callers pass 20) and page the page number; the result arrives in
     * the Handler as code 200, 203, 404 or 1001.
     */
    public void loadShareStops(final String queryType, final String content,final String city,final String district, int num, final int page) {
        this.queryType = queryType;
        this.content = content;
        this.city = city;
        this.district = district;
        // For a search, shows the spinner at once.
        if (!content.isEmpty())
            this.swpShareStop.setRefreshing(true);
        // Set before the request, so the Handler's page-1 checks see the page that was asked for.
        pageIndex = page;
        if(lastLocation==null){
            ToastUtil.show("定位失败");
            final Message message = new Message();
            message.what = 1001;
            handler.sendMessage(message);
        }else {
            MyApplication.getInstance().mainActivity.showLoading();
            // A single Message is filled in by whichever callback branch runs and sent exactly
            // once from it.
            final Message message = new Message();
            FormBody formBody = new FormBody.Builder()
                    .add("page", page+"")
                    .add("city", city)
                    .add("district", district)
                    .add("lon", lastLocation.getLongitude()+"")
                    .add("lat", lastLocation.getLatitude()+"")
                    .add("content", content)
                    .add("num", num + "")
                    .build();
            // OkHttp runs these callbacks off the main thread, so they only fill the Message and
            // hand it to the Handler.
            new HttpClient().post("https://www.bookstop.example/Port/BookCaseInfo/getBookCase", formBody, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    message.what = 404;
                    handler.sendMessage(message);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // The body can only be read once, so it is read into a string before
                        // parsing.
                        String result = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            switch (jsonObject.getString("code")) {
                                case "200"://有数据
                                    List<JSONObject> pageList = new ArrayList<>();
                                    JSONArray array = jsonObject.getJSONArray("case");
                                    for (int i = 0; i < array.length(); i++) {
                                        pageList.add(array.getJSONObject(i));
                                    }
                                    // arg1 carries the page so the Handler can tell a first page,
                                    // which replaces the list, from a later one, which appends.
                                    message.arg1 = page;
                                    message.obj = pageList;
                                    message.what = 200;
                                    break;
                                case "202"://无数据
                                    message.what = 203;
                                    break;
                                default:
                                    message.what = 404;
                                    // The server's msg text is stored but the 404 branch of the
                                    // Handler does not read obj.
                                    message.obj = jsonObject.optString("msg");
                                    break;
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            message.what = 404;
                        } finally {
                            response.body().close();
                            handler.sendMessage(message);
                        }
                    } else {
                        response.body().close();
                        message.what = 404;
                        handler.sendMessage(message);
                        // A toast has to be shown on the UI thread, so it is posted there from the
                        // network thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show("访问服务器失败！");
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Pull-to-refresh always restarts from page 1 with the last query.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadShareStops(queryType, content, city,district,20, pageIndex);
    }

    /**
     * Load-more and the footer's retry both request pageIndex, which already points at the page
     * after the last success.
     */
    @Override
    public void onLoadMore() {
        loadShareStops(queryType, content, city,district,20, pageIndex);
    }

    @Override
    public void reload() {
        loadShareStops(queryType, content, city,district,20, pageIndex);
    }

    /**
     * Shows a full-width bottom popup that lets the user pick one of two external map apps, each
     * opened with the stop name and, for the first, its coordinates. The activity window is dimmed
     * to 0.3 alpha while the popup shows, and every way of closing it restores alpha 1.0.
     */
    public void showNavigationDialog(final String poiName, final String lon, final String lat){
        setWindowAlpha(0.3f);
        View popuView = LayoutInflater.from(getActivity().getBaseContext()).inflate(R.layout.popu_window, null);
        final PopupWindow popupWindow = new PopupWindow(popuView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background drawable is set so that outside touches can close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The popup is made as wide as the screen, from the display metrics.
        popupWindow.setWidth(dm.widthPixels);
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popupWindow.update();
        popupWindow.showAtLocation(popuView, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        TextView txtTitle = (TextView) popuView.findViewById(R.id.pop_title);
        TextView txtTakePhoto = (TextView) popuView.findViewById(R.id.pop_take_photo);
        TextView txtAlternumAlbum = (TextView) popuView.findViewById(R.id.pop_mobile_album);
        TextView txtCancel = (TextView) popuView.findViewById(R.id.pop_cancel);
        // The popup layout's generic text views are relabelled here as a title and the two app
        // choices.
        txtTitle.setText("选择导航地图");
        txtTakePhoto.setText("高德地图");
        txtAlternumAlbum.setText("百度地图");
        txtCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setWindowAlpha(1.0f);
                popupWindow.dismiss();
            }
        });
        txtTakePhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setWindowAlpha(1.0f);
                popupWindow.dismiss();
                Intent intent = null;
                if (isAppInstalled("com.autonavi.minimap")) {
                    try {
                        intent = Intent.getIntent("androidamap://viewMap?sourceApplication=阅享易栈&poiname="+Uri.encode(poiName)+"&lat="+Uri.encode(lat)+"&lon="+Uri.encode(lon)+"&dev=0");
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    startActivity(intent);
                } else {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("提示").setIcon(R.mipmap.logo).setMessage("您还未安装高德地图应用，是否前去下载？")
                            .setNegativeButton("否", null).setPositiveButton("是",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            getActivity().startActivity(it);
                        }
                    }).show();
                }
            }
        });
        txtAlternumAlbum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setWindowAlpha(1.0f);
                popupWindow.dismiss();
                Intent intent = null;
                if (isAppInstalled("com.baidu.BaiduMap")) {
                    try {
                        // Builds a directions intent in transit mode whose destination is the
                        // place name only; coordinates are not passed to this app.
                        intent = Intent.getIntent("intent://map/direction?" +
                                "destination="+Uri.encode(poiName)+"&mode=transit" +
                                "&src=阅享易栈#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    startActivity(intent);
                } else {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("提示").setIcon(R.mipmap.logo).setMessage("您还未安装百度地图应用，是否前去下载？")
                            .setNegativeButton("否", null).setPositiveButton("是",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            getActivity().startActivity(it);
                        }
                    }).show();
                }

            }
        });
    }

    /**
     * Changes the alpha of the whole activity window, which gives the dimmed background behind the
     * popup.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    // An app counts as installed when its data directory exists
    @SuppressLint("SdCardPath")
    private boolean isAppInstalled(String uri) {
        return new File("/data/data/" + uri).exists();
    }

    /**
     * Draws the user's position with a custom icon and a transparent accuracy circle, sets this
     * fragment as the location source so the map calls activate, and locates once without
     * following the user.
     */
    private void initLocationStyle(){
        MyLocationStyle locationStyle=new MyLocationStyle();
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.mine_address)));
        locationStyle.strokeColor(Color.parseColor("#00000000"));
        locationStyle.radiusFillColor(Color.parseColor("#00000000"));
        locationStyle.strokeWidth(1);
        aMap.setMyLocationStyle(locationStyle);
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
    }

    /**
     * Takes the activity's latest location for use in requests; until this is called,
     * loadShareStops reports a location failure.
     */
    public void syncLocation(){
        lastLocation=((MainActivity)getActivity()).location;
    }

    /**
     * Removes every marker from the last build and the selected one, hides the detail panel, then
     * adds one marker per dataList entry in list order. Entries missing lat, lon or name throw
     * JSONException and get no marker.
     */
    private void refreshMarkers(){
        markerOptions.clear();
        if (markers != null) {
            for (int i=0;i<markers.size();i++){
                markers.get(i).remove();
            }
        }
        if(selectedMarker!=null)
            selectedMarker.destroy();
        linSearchList.setVisibility(View.GONE);
        for (int i=0;i<dataList.size();i++){
            String lat = null;
            String lon =null;
            String title =null;
            try {
                lat = dataList.get(i).getString("lat");
                lon = dataList.get(i).getString("lon");
                title = dataList.get(i).getString("name");
                double longitude = Double.valueOf(lon);
                double latitude = Double.valueOf(lat);
                MarkerOptions options = new MarkerOptions().anchor(0.5f, 0.5f).setFlat(true)
                        .draggable(false).position(new LatLng(latitude,longitude)).title(title)
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.mark)));
                markerOptions.add(options);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The returned list replaces markers, so the next rebuild removes exactly what was added
        // here.
        markers = aMap.addMarkers(markerOptions, true);
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        this.locationListener = listener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getActivity());
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setInterval(2000);
            locationOption.setNeedAddress(true);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Clears both the listener and the client, so a later activate starts a fresh client.
        locationListener = null;
        if(locationClient != null){
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location!=null) {
            if (location.getErrorCode() == 0) {
                currentLatLng=new LatLng(location.getLatitude(), location.getLongitude());
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng,13.5f), 500, null);
                if (locationListener != null)
                    locationListener.onLocationChanged(location);
                locationClient.stopLocation();
            } else {
                ToastUtil.show("定位失败");
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if(marker.getPosition().equals(currentLatLng)){
            clickedMarker=marker;
            linSearchList.setVisibility(View.GONE);
            return true;
        }else {
            for (int i=0;i<markers.size();i++){
                if(marker.equals(markers.get(i))){
                    if(!marker.getPosition().equals(currentLatLng)) {
                        // Resets the previously selected marker's icon before switching the
                        // selection.
                        if(selectedMarker!=null) //如果之前有被选中的
                            selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.mark)));
                        selectedMarker = marker;
                        linSearchList.setVisibility(View.VISIBLE);
                        try {
                            txtBookStopName.setText(dataList.get(i).getString("name"));
                            final String guid = dataList.get(i).getString("guid");
                            String address = dataList.get(i).getString("address");
                            txtAddressDetails.setText(address);
                            String distance = dataList.get(i).getString("distance");
                            String symbol = dataList.get(i).getString("symbol");
                            String county = dataList.get(i).getString("county");
                            // Builds a distance line from the county, the distance and its unit
                            // symbol as the server sent them.
                            String jl = county + "•距您" + distance + symbol;
                            txtAddressJl.setText(jl);
                            lon=dataList.get(i).getString("lon");
                            lat=dataList.get(i).getString("lat");
                            // The panel click opens the stop page with that stop's guid and the
                            // name shown in the panel.
                            linSearchList.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(getActivity(),BookStop.class);
                                    intent.putExtra("id", guid);
                                    intent.putExtra("name", txtBookStopName.getText().toString().trim());
                                    getActivity().startActivity(intent);
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if(selectedMarker!=null) {
            selectedMarker.hideInfoWindow();
            selectedMarker.setVisible(true);
            linSearchList.setVisibility(View.GONE);
        }
        if(clickedMarker!=null)
            clickedMarker.hideInfoWindow();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        animateCenterMarker();
        LatLng target = cameraPosition.target;
        LatLonPoint point = new LatLonPoint(target.latitude, target.longitude);
        RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onMapLoaded() {
        addCenterMarker();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int i) {
        // 1000 is the SDK's success code; any other code or a missing address is ignored.
        if (i != 1000 || result == null || result.getRegeocodeAddress() == null)
            return;
        String district1 = result.getRegeocodeAddress().getDistrict();
        String city1 = result.getRegeocodeAddress().getCity();
        // With a district filter, a new district at the map centre updates the activity's label,
        // its locationText and its location as a "mapChange"; an unchanged district only hides an
        // empty info bar.
        if(!district.isEmpty()){
            if(!district1.equals(MyApplication.from(getActivity()).mainActivity.rbRight.getText().toString())) {
                MyApplication.from(getActivity()).mainActivity.rbRight.setText(district1);
                MyApplication.from(getActivity()).mainActivity.locationText=district1;
                MyApplication.from(getActivity()).mainActivity.updateLocation("mapChange", city1, district1);
            }else{
                if(txtInfo.getText().toString().isEmpty())
                    linMapInfo.setVisibility(View.GONE);
            }
        }else {
            // Without a district filter, the city reported for the map centre is compared with the
            // activity's label to decide whether to push the new area to the activity.
            if(txtInfo.getText().toString().isEmpty())
                linMapInfo.setVisibility(View.GONE);
            if(!city1.equals(MyApplication.from(getActivity()).mainActivity.rbRight.getText().toString())){
                MyApplication.from(getActivity()).mainActivity.rbRight.setText(district1);
                MyApplication.from(getActivity()).mainActivity.locationText=district1;
                MyApplication.from(getActivity()).mainActivity.updateLocation("mapChange", city1, district1);
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        if (rCode == 1000) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                LatLng latLng = new LatLng(address.getLatLonPoint().getLatitude(),address.getLatLonPoint().getLongitude());
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng,13.5f), 500, null);
            }
        }
    }

    private void geocodeAddress(String address) {
        GeocodeQuery query=null;
        // With a district, the query gets the application's province prefix and is limited to the
        // current city; without one it searches the whole country.
        if(!district.trim().isEmpty())
            query = new GeocodeQuery(MyApplication.provincePrefix + address.trim(), city);
        else
            query = new GeocodeQuery(address.trim(), "中国");
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    private void addCenterMarker() {
        // Places the marker at the screen pixel of the camera target instead of at a map position,
        // so it stays fixed at the screen centre while the map pans.
        LatLng target = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(target);
        centerMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_center)));
        // It cannot be clicked and has z-index 1, so it draws above the stop markers and never
        // reaches onMarkerClick.
        centerMarker.setClickable(false);
        centerMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        centerMarker.setZIndex(1.0f);
    }

    public void animateCenterMarker() {
        // Computes a map point 125 dp above the marker's screen position and animates towards it
        // over 600 ms, using an interpolator that rises and falls back.
        if (centerMarker != null) {
            LatLng loc = centerMarker.getPosition();
            Point centerScreenPos = aMap.getProjection().toScreenLocation(loc);
            centerScreenPos.y -= DensityUtil.dpToPx(125);
            LatLng target = aMap.getProjection().fromScreenLocation(centerScreenPos);
            TranslateAnimation translateAnimation = new TranslateAnimation(target);
            translateAnimation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // The interpolator gives 0 at input 0, 0.375 at 0.25, 0.5 at 0.5, about 0.067
                    // at 0.75 and 0 at 1, so the marker rises about 62.5 dp and lands back where
                    // it started.
                    if (input <= 0.5) {
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            translateAnimation.setDuration(600);
            centerMarker.setAnimation(translateAnimation);
            centerMarker.startAnimation();
        }
    }
}
