/*
 * Lets the user pick a city, and then a district within it, and returns both to the caller as an
 * activity result. City data comes from static caches on the application class. When those are
 * empty, it comes from a bundled asset that is parsed one second after the list is built. Parsing
 * fills index-keyed province, city and district tables and stores them in that cache. The city
 * list is sorted and shown with sticky section titles, a side index bar and a hot-city header row.
 * Choosing a city sets the address text, which locateSelection maps back to province and city
 * indices; those indices drive the district grid and the province prefix written to the
 * application.
 */
package com.rallemex.sharebooks.module.near;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallemex.sharebooks.util.cityselector.indexbar.bean.BaseIndexPinyinBean;
import com.rallemex.sharebooks.util.cityselector.indexbar.widget.IndexBar;
import com.rallemex.sharebooks.util.cityselector.suspension.SuspensionDecoration;
import com.rallemex.sharebooks.util.cityselector.utils.CommonAdapter;
import com.rallemex.sharebooks.util.cityselector.utils.HeaderRecyclerAndFooterWrapperAdapter;
import com.rallemex.sharebooks.util.cityselector.utils.OnItemClickListener;
import com.rallemex.sharebooks.util.cityselector.utils.ViewHolder;
import com.rallemex.sharebooks.util.cityselector.widget.ClearEditText;
import com.rallemex.libs.util.AssetUtil;
import com.rallemex.libs.util.ToastUtil;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.app.MyApplication;
import com.rallemex.sharebooks.module.near.adapter.CityListAdapter;
import com.rallemex.sharebooks.module.near.adapter.DistrictAdapter;
import com.rallemex.sharebooks.module.near.bean.City;
import com.rallemex.sharebooks.module.near.bean.CityGroup;
import com.rallemex.sharebooks.network.HttpClient;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义的城市选择列表
 */
public class CitySelectorActivity extends AppCompatActivity {

    @BindView(value = R.id.tvSideBarHint)
    TextView tvSideBarHint;
    @BindView(value = R.id.index_bar)
    IndexBar indexBar;
    @BindView(value = R.id.rec_selector_city)
    RecyclerView recSelectorCity;
    @BindView(value = R.id.edit_query_city)
    ClearEditText editQueryCity;

    @BindView(value = R.id.lin_dist)
    LinearLayout linDist;
    @BindView(value = R.id.country_selector)
    RadioButton rabSelectorDist;
    @BindView(value = R.id.rec_selector_dist)
    RecyclerView recSelectorDist;

    private CityListAdapter cityAdapter;
    private DistrictAdapter distAdapter;

    private LinearLayoutManager layoutManager;

    private List<CityGroup> hotGroups;
    private HeaderRecyclerAndFooterWrapperAdapter sectionAdapter;

    /**
     * Section source for the index bar and the sticky-title decoration: the hot-city group first,
     * then the sorted cities, rebuilt on each bindCities call.
     */
    private List<BaseIndexPinyinBean> indexItems;
    /**
     * The list most recently bound to the city adapter. It is either the full list or a search
     * result, so item-click positions are looked up here.
     */
    private List<City> cities;
    private SuspensionDecoration cityDecoration;

    private ProgressDialog loadingDialog;

    /**
     * The district-panel radio button passes "YES", which toggles the district grid between hidden
     * and shown according to toggleState.
     */
    @OnClick(R.id.country_selector)
    public void onClick() {
        switchPanel("YES");
    }

    @BindView(value = R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(value = R.id.rb_right)
    RadioButton rbRight;
    @BindView(value = R.id.tool_bar)
    Toolbar toolBar;
    @BindView(value = R.id.txt_address)
    TextView txtAddress;

    /**
     * Parity counter for the district panel: even means the next "YES" hides it, odd means the
     * next "YES" shows it again; "NO" resets it to 0.
     */
    private int toggleState = 0;
    /**
     * Province key into citiesByProvince, districtsByCity and provinceNames, set by
     * locateSelection; it keeps its old value (initially 0) when no city matches.
     */
    private int provinceIndex;
    /**
     * Holds the city's position inside its province's array, not a district position; it selects
     * the district array in districtsByCity.
     */
    private int districtIndex;

    /**
     * Keyed 0..n-1 in file order, which locateSelection relies on when it loops with get(i) up to
     * size().
     */
    private Map<Integer, String[]> citiesByProvince = new HashMap<>();
    private Map<Integer, HashMap<Integer, String[]>> districtsByCity = new HashMap<>();
    private String[] provinceNames;

    /**
     * Flat list of every city name across all provinces, in parsed order; the search filter and
     * the unfiltered list both read it.
     */
    private List<String> cityNames = new ArrayList<>();
    /**
     * Reused buffer for search hits; it is cleared before each new filter pass.
     */
    private List<String> filteredCityNames = new ArrayList<>();
    private List<String> distNames = new ArrayList<>();

    /**
     * Passed by reference into the hot group, so filling it later and notifying the adapter
     * updates the header without rebinding.
     */
    private List<String> hotCityNames = new ArrayList<>();

    /**
     * Sets up views, the loading dialog and the district grid. The city list is built in a task
     * posted back to the UI thread, so it runs after onCreate returns and after setupSearch has
     * registered its listeners.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_selector);
        ButterKnife.bind(this);

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("初始化中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        // The dialog can be dismissed with Back but not by tapping outside it.
        loadingDialog.setCancelable(true);

        // Previously chosen district name from the caller, handed to the district adapter.
        final String distName = getIntent().getStringExtra("distName");

        // 城市列表
        recSelectorCity.setLayoutManager(layoutManager = new LinearLayoutManager(this));

        initToolbar();

        // 区/县列表
        recSelectorDist.setLayoutManager(new GridLayoutManager(this, 3));
        recSelectorDist.setHasFixedSize(true);
        distAdapter = new DistrictAdapter(this, distNames, distName);
        recSelectorDist.setAdapter(distAdapter);

        // Hopping to a background thread only to post back to the UI thread defers initCityList
        // until after the current message finishes; the view work inside still runs on the main
        // thread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initCityList();
                    }
                });
            }
        });

        // 城市搜索
        setupSearch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Both the title and the address text come from the "cityName" extra. The address text is what
     * locateSelection later matches against city names.
     */
    private void initToolbar() {
        // 标题栏
        toolBar.setTitle("");
        String titleName = "当前城市-" + getIntent().getStringExtra("cityName");
        txtAddress.setText(getIntent().getStringExtra("cityName"));
        toolbarTitle.setText(titleName);
        toolBar.setNavigationIcon(R.mipmap.icon_back);
        setSupportActionBar(toolBar);
        // 取消右侧按钮
        rbRight.setVisibility(View.GONE);
        toolBar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );
        // 安卓21、22上设置toolBar左边距
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Padding is in raw pixels and applies only on API 21 and 22.
            toolBar.setPadding(36, 0, 0, 0);
        }
    }

    /**
     * Builds the adapter chain (city adapter wrapped by a header adapter), the sticky-title
     * decoration and the index bar, then fills data from the cache or from the asset. The one
     * header row holds the hot-city group, which is also the first entry in indexItems.
     */
    private void initCityList() {
        indexItems = new ArrayList<>();
        hotGroups = new ArrayList<>();
        hotGroups.add(new CityGroup(new ArrayList<String>(), "热门城市", "热"));
        indexItems.addAll(hotGroups);

        cityAdapter = new CityListAdapter(this, R.layout.city_item, cities);
        cityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object object, int position) {
                return false;
            }

            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The position is looked up in cities, the list currently bound, so a click in a
                // filtered search result maps to the filtered name.
                txtAddress.setText(cities.get(position).getName());
                switchPanel("NO");
            }
        });

        // 热门城市
        sectionAdapter = new HeaderRecyclerAndFooterWrapperAdapter(cityAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int position, int viewType, Object object) {
                switch (viewType) {
                    case R.layout.city_item_header:
                        final CityGroup cityGroup = (CityGroup) object;

                        RecyclerView rvCity = (RecyclerView) holder.getView(R.id.rvCity);
                        rvCity.setAdapter(new CommonAdapter<String>(CitySelectorActivity.this, R.layout.city_item_header_item, cityGroup.getCities()) {
                            @Override
                            public void convert(ViewHolder holder, final String name) {
                                holder.setText(R.id.tvName, name);
                                holder.getConvertView()
                                        .setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                txtAddress.setText(name);
                                                switchPanel("NO");
                                            }
                                        });
                            }
                        });

                        rvCity.setLayoutManager(new GridLayoutManager(CitySelectorActivity.this, 3));
                        break;

                    default:
                        break;
                }
            }
        };
        // Header position 0 shows the single hot group; its city list is replaced later by
        // bindCities and fetchHotCities.
        sectionAdapter.setHeaderView(0, R.layout.city_item_header, hotGroups.get(0));
        recSelectorCity.setAdapter(sectionAdapter);
        // With one header and one hot group, the header count is 1 - 1 = 0. No rows are skipped,
        // so the hot header itself gets a sticky title from its index entry.
        recSelectorCity.addItemDecoration(cityDecoration = new SuspensionDecoration(this, indexItems)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xfff5f5f5)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))
                .setColorTitleFont(getResources().getColor(android.R.color.black))
                .setHeaderViewCount(sectionAdapter.getHeaderViewCount() - hotGroups.size())); // 设置悬停组的个数
        recSelectorCity.addItemDecoration(new com.rallemex.libs.widget.ListDivider(this, 1));
        // 城市索引列表
        indexBar.setmPressedShowTextView(tvSideBarHint)
                .setNeedRealIndex(true)
                .setmLayoutManager(layoutManager)
                .setHeaderViewCount(sectionAdapter.getHeaderViewCount() - hotGroups.size()); // 设置索引列表

        // 获取地级市+市辖区
        // 优先加载缓存
        if (MyApplication.cityNames.size() == 0 || MyApplication.citiesByProvince.size() == 0 || MyApplication.districtsByCity.size() == 0) {
            loadingDialog.show();
            // 缓存区永远有三个字段，判断其中任何一个为零都要重新加载
            // 1秒后加载本地文件
            Handler handler = new Handler();
            // The Handler is created on the UI thread, because initCityList runs there, so the
            // delayed parse and dialog dismissal also run on the UI thread.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadLocalCityData();
                    // Shows the district panel only after parsing, so locateSelection has tables
                    // to search.
                    switchPanel("NO");
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }, 1000);
        } else {
            provinceNames = MyApplication.provinceNames;
            cityNames = MyApplication.cityNames;
            citiesByProvince = MyApplication.citiesByProvince;
            districtsByCity = MyApplication.districtsByCity;
            bindCities(cityNames);
            updateDistricts();
            switchPanel("NO");
        }
    }

    /**
     * Finds the first city, scanning provinces then cities in order, whose name contains the
     * address text. For example, address "成都" matches "成都市" and sets provinceIndex to that
     * province and districtIndex to its position in the array. An empty address text matches the
     * very first city.
     */
    private void locateSelection() {
        for (int i = 0; i < citiesByProvince.size(); i++) {
            for (int j = 0; j < citiesByProvince.get(i).length; j++) {
                if (citiesByProvince.get(i)[j].contains(txtAddress.getText().toString())) {
                    this.provinceIndex = i;
                    this.districtIndex = j;
                    return;
                }
            }
        }
    }

    /**
     * Rebuilds the district grid from the current indices, prepending "全城" as the whole-city
     * choice. It also writes a formatted province name to MyApplication.provincePrefix.
     */
    private void updateDistricts() {
        distNames.clear();
        // Both levels can be missing, for instance before any data is parsed, so both are checked
        // before reading the array.
        if (districtsByCity.get(provinceIndex) != null
                && districtsByCity.get(provinceIndex).get(districtIndex) != null) {
            for (int index = 0; index < districtsByCity.get(provinceIndex).get(districtIndex).length; index++) {
                distNames.add(districtsByCity.get(provinceIndex).get(districtIndex)[index]);
            }
            distNames.add(0, "全城");
            distAdapter.notifyDataSetChanged();
        }

        // Municipalities and the two special regions get an empty prefix, and the five autonomous
        // regions get their full official names. Any other province gets "省" appended, so "四川"
        // becomes "四川省".
        if (provinceNames != null) {
            List<String> filters = new ArrayList<>();
            filters.add("北京");
            filters.add("上海");
            filters.add("天津");
            filters.add("重庆");
            filters.add("香港");
            filters.add("澳门");

            if (filters.contains(provinceNames[provinceIndex])) {
                MyApplication.provincePrefix = "";
            } else if ("西藏".equals(provinceNames[provinceIndex])) {
                MyApplication.provincePrefix = "西藏自治区";
            } else if ("宁夏".equals(provinceNames[provinceIndex])) {
                MyApplication.provincePrefix = "宁夏回族自治区";
            } else if ("内蒙古".equals(provinceNames[provinceIndex])) {
                MyApplication.provincePrefix = "内蒙古自治区";
            } else if ("广西".equals(provinceNames[provinceIndex])) {
                MyApplication.provincePrefix = "广西壮族自治区";
            } else if ("新疆".equals(provinceNames[provinceIndex])) {
                MyApplication.provincePrefix = "新疆维吾尔自治区";
            } else {
                MyApplication.provincePrefix = provinceNames[provinceIndex] + "省";
            }
        }
    }

    /**
     * "NO" always shows the panel and resets the counter; "YES" alternates. Trace from 0: "YES"
     * hides it and sets 1, the next "YES" sets 2 and shows it with a fresh lookup. Each time the
     * panel is shown, the indices are relocated from the address text and the districts are
     * refreshed.
     */
    private void switchPanel(String open) {
        if (open.equals("NO")) {
            toggleState = 0;
            linDist.setVisibility(View.VISIBLE);
            // 地址定位
            Drawable drawable = getResources().getDrawable(R.drawable.icon_adress);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rabSelectorDist.setCompoundDrawables(null, null, drawable, null);
            locateSelection();
            updateDistricts();
        } else {
            if (toggleState % 2 == 0) {
                linDist.setVisibility(View.GONE);
                Drawable drawable = getResources().getDrawable(R.drawable.icon_list);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                rabSelectorDist.setCompoundDrawables(null, null, drawable, null);
                toggleState += 1;
            } else {
                if (open.equals("YES")) {
                    toggleState += 1;
                }
                linDist.setVisibility(View.VISIBLE);
                // 地址定位
                Drawable drawable = getResources().getDrawable(R.drawable.icon_adress);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                rabSelectorDist.setCompoundDrawables(null, null, drawable, null);
                locateSelection();
                updateDistricts();
            }
        }
    }

    /**
     * "全城" is returned as an empty district name, meaning the whole city; the city name is taken
     * from the address text, not from the argument.
     */
    public void finishWithResult(String data) {
        if (data.equals("全城")) {
            data = "";
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 200);
        bundle.putString("cityName", txtAddress.getText().toString());
        bundle.putString("distName", data);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Wraps names in City beans, sorts them through the index bar's data helper, then rebuilds
     * indexItems with the hot group first. The index bar and the sticky decoration both receive
     * that same list, so their sections line up with the adapter rows.
     */
    private void bindCities(List<String> data) {
        // 城市，设置数据
        cities = new ArrayList<>();
        for (String s : data) {
            City city = new City();
            city.setName(s);
            cities.add(city);
        }

        indexBar.getDataHelper().sortSourceDatas(cities);
        cityAdapter.setDatas(cities);
        sectionAdapter.notifyDataSetChanged();

        indexItems.clear();
        indexItems.addAll(hotGroups);
        indexItems.addAll(cities);
        indexBar.setmSourceDatas(indexItems).invalidate();

        cityDecoration.setmDatas(indexItems);

        // Each rebind fetches hot cities again while the list is still empty, so the request
        // repeats until a response or the fallback fills it.
        hotGroups.get(0).setCities(hotCityNames);
        if (hotCityNames.isEmpty()) {
            fetchHotCities();
        }
    }

    private void loadLocalCityData() {
        String res = AssetUtil.readText(this, "city.txt");
        parseCityData(res);
    }

    /**
     * Posts an empty form and reads the "info" array of names. The network callbacks run off the
     * UI thread, so results are handed to addHotCities, which switches to the UI thread before
     * touching the list or the adapter.
     */
    private void fetchHotCities() {
        HttpClient httpClient = new HttpClient();

        FormBody request = new FormBody.Builder().build();

        httpClient.post("http://api.example/Port/text/hotCity", request, new Callback() {
            // Collects names on the network thread; it is read only after runOnUiThread hands
            // control to the UI thread.
            private final List<String> fetchedNames = new ArrayList<>();

            @Override
            public void onFailure(Call call, IOException e) {
                addHotCities(false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String responseStr = response.body().string();

                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        JSONArray jsonArray = jsonObject.getJSONArray("info");
                        for (int index = 0; index < jsonArray.length(); index += 1) {
                            // optString turns a non-string entry into its string form, and a
                            // missing entry into "".
                            fetchedNames.add(jsonArray.optString(index));
                        }
                        addHotCities(true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        addHotCities(false);
                    } finally {
                        response.body().close();
                    }
                } else {
                    response.body().close();
                    addHotCities(false);
                }
            }

            // Replaces the hot list contents in place. A successful parse uses the fetched names;
            // a network failure, a non-success status or bad JSON uses three fixed cities instead.
            private void addHotCities(final boolean hasData) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hotCityNames.clear();
                        if (hasData) {
                            hotCityNames.addAll(fetchedNames);
                        } else {
                            hotCityNames.add("成都市");
                            hotCityNames.add("重庆市");
                            hotCityNames.add("贵阳市");
                        }
                        sectionAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Expects a code of "40000" and list.regions, an array of provinces, each with a "name" and a
     * "child" array of cities, each with its own "child" districts. For example, province 0 "四川"
     * with cities 成都市 and 绵阳市 yields citiesByProvince {0: [成都市, 绵阳市]}, and both names are appended
     * to cityNames.
     */
    private void parseCityData(String response) {
        if (response.length() != 0) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Province i maps to its city-name array in citiesByProvince, and to a
                // city-index → district-name map in districtsByCity.
                if (jsonObject.optString("code").equals("40000")) {
                    JSONArray jsonArray = jsonObject.optJSONObject("list").optJSONArray("regions");
                    provinceNames = new String[jsonArray.length()];
                    for (int provinceIndex = 0; provinceIndex < jsonArray.length(); ++provinceIndex) {
                        JSONObject jsonProvince = jsonArray.optJSONObject(provinceIndex);
                        String provinceName = jsonProvince.optString("name");
                        provinceNames[provinceIndex] = provinceName;
                        JSONArray jsonCityArray = jsonProvince.optJSONArray("child");
                        // These locals shadow the fields of the same names; the field versions are
                        // written through this.
                        String[] cityNames = new String[jsonCityArray.length()];
                        HashMap<Integer, String[]> districtsByCity = new HashMap<>();
                        for (int cityIndex = 0; cityIndex < jsonCityArray.length(); ++cityIndex) {
                            JSONObject jsonCity = jsonCityArray.optJSONObject(cityIndex);
                            String cityName = jsonCity.optString("name");
                            jsonCity.optString("regions_id");
                            cityNames[cityIndex] = cityName;
                            this.cityNames.add(cityName);
                            JSONArray jsonDistrictArray = jsonCity.optJSONArray("child");
                            String[] districts = new String[jsonDistrictArray.length()];
                            for (int districtIndex = 0; districtIndex < jsonDistrictArray.length(); ++districtIndex) {
                                JSONObject jsonDistrict = jsonDistrictArray.optJSONObject(districtIndex);
                                String districtName = jsonDistrict.optString("name");
                                jsonDistrict.optString("regions_id");
                                districts[districtIndex] = districtName;
                            }
                            districtsByCity.put(cityIndex, districts);
                        }
                        this.districtsByCity.put(provinceIndex, districtsByCity);
                        this.citiesByProvince.put(provinceIndex, cityNames);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // 缓存地级市+市辖区
        MyApplication.provinceNames = provinceNames;
        MyApplication.citiesByProvince = citiesByProvince;
        MyApplication.districtsByCity = districtsByCity;
        MyApplication.cityNames = cityNames;

        // 绑定城市名
        bindCities(cityNames);
        updateDistricts();
    }

    /**
     * Enter only warns on an empty query and hides the keyboard. The list filters live as text
     * changes.
     */
    private void setupSearch() {
        editQueryCity.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (editQueryCity.getText().toString().isEmpty()) {
                        ToastUtil.show("查询条件不能为空");
                    }
                    hideKeyboard();
                }
                // Returning false leaves the key event to the default handling as well.
                return false;
            }
        });

        /**
         * 添加EditText的事件监听
         */
        editQueryCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty query keeps every city whose name contains the text, so "阳" keeps
                // "绵阳市" and "贵阳市". Clearing the query restores the full list.
                if (s.toString().isEmpty()) {
                    bindCities(cityNames);
                } else {
                    filteredCityNames.clear();
                    for (int i = 0; i < cityNames.size(); i += 1) {
                        if (cityNames.get(i).contains(s.toString())) {
                            filteredCityNames.add(cityNames.get(i));
                        }
                    }

                    bindCities(filteredCityNames);
                }
                // Districts are refreshed with the current indices; no new city lookup is done
                // here.
                updateDistricts();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Uses the window token of the view that currently has focus to close the soft keyboard.
     */
    private void hideKeyboard(){
        InputMethodManager manager = ((InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE));
        manager.hideSoftInputFromWindow(this.getCurrentFocus()
                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
