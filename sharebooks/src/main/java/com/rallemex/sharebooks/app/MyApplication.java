package com.rallemex.sharebooks.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rallemex.libs.util.SpUtil;
import com.rallemex.libs.util.ToastUtil;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.module.books.BookInfoDetails;
import com.rallemex.sharebooks.module.books.BookStopDetails;
import com.rallemex.sharebooks.module.home.FragmentHome;
import com.rallemex.sharebooks.module.home.FragmentNear;
import com.rallemex.sharebooks.module.home.FragmentScan;
import com.rallemex.sharebooks.module.home.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application of the module screens, on top of the Kotlin generation's (which sets up the SDKs):
 * the session and the screens' shared state. Several fields hold something other than their names say;
 * their comments tell what.
 */
public class MyApplication extends com.rallemex.sharebooks.base.MyApplication {

    private static MyApplication instance;

    /** The user's guid; "" when logged out. */
    public static String userId = "";
    public static String appToken = "";
    /** The session ended (server code 300): MainActivity logs out when it resumes. */
    public static boolean sessionExpired;
    /** The key sendVerify returned, sent back with the login. */
    public static String verifyKey = "";
    /** The JPush registration id. */
    public static String registrationId = "";
    /** "YES": login was opened from the splash, so it goes on to MainActivity. */
    public static String loginFromSplash = "";
    /** The cabinet's time_out (getCaseInfo), sent as TimeOut in socket commands. */
    public static String caseTimeOut = "";
    /** "YES": the scan tab checks the camera permission once more when it resumes. */
    public static String recheckCameraPermission = "";
    /** The province prefix of addresses for geocoding, e.g. "广西壮族自治区". */
    public static String provincePrefix = "";
    /** An article was opened: the home page adds one to its view count. */
    public static boolean lifeArticleRead;
    /** The picture urls the full-screen viewer shows. */
    public static List<String> pictureUrls = new ArrayList<>();
    /** City selector caches: province names, city names, cities by province, districts by province and city. */
    public static String[] provinceNames;
    public static List<String> cityNames = new ArrayList<>();
    public static Map<Integer, String[]> citiesByProvince = new HashMap<>();
    public static Map<Integer, HashMap<Integer, String[]>> districtsByCity = new HashMap<>();

    public MainActivity mainActivity;
    public FragmentHome fragmentHome;
    public FragmentNear fragmentNear;
    public FragmentScan fragmentScan;
    public BookStopDetails bookStopDetails;
    public BookInfoDetails bookInfoDetails;
    /** The app logo, the share thumbnail when a page has no picture. */
    public Bitmap logoBitmapCopy;

    public static MyApplication from(Context context) {
        return (MyApplication) context.getApplicationContext();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SpUtil.init(this);
        ToastUtil.init(this);
        // The session saved at login.
        userId = SpUtil.getInstance().getString("ID", "");
        appToken = SpUtil.getInstance().getString("appToken", "");
        logoBitmapCopy = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
    }
}
