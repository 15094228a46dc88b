/*
 * Default methods that screens get by implementing this interface. The startActivity overloads all
 * build their Intent through intentOf, which copies parallel key and value arrays into String
 * extras. They then start it from an Activity, a Context or a Fragment, with a request code where
 * a result is wanted. Other helpers fill a ViewPager with FragmentInfo pages linked to a
 * TabLayout, set tab widths, dim the window behind a popup, and read the app's icon and version
 * code.
 */
package com.rallemex.sharebooks.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.rallemex.sharebooks.view.viewpager.FragmentInfo;
import com.rallemex.sharebooks.view.viewpager.ViewPagerAdapter;

import java.util.ArrayList;

/**
 * 界面公用方法：页面跳转、ViewPager + TabLayout、应用图标与版本号
 */
public interface UiFun {

    /** The app's launcher icon as a bitmap. */
    default Bitmap getAppIcon(Context context) {
        Drawable drawable = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
        // Launcher icons that are already bitmaps are returned as they are. Others, such as
        // adaptive icons, are drawn into a new bitmap on O and later; below O they give null.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return getAppIconOfO(context.getPackageManager(), context.getPackageName());
        }
        return null;
    }

    /** The package's icon (on Android O possibly an adaptive icon) drawn into a bitmap. */
    @RequiresApi(Build.VERSION_CODES.O)
    default Bitmap getAppIconOfO(PackageManager mPackageManager, String packageName) {
        try {
            Drawable drawable = mPackageManager.getApplicationIcon(packageName);
            // Math.max(1, ...) keeps the size at least 1x1, since a drawable without an intrinsic
            // size reports -1 and createBitmap rejects sizes below 1.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    default int getVersionCode(Context context) {
        try {
            // 0 is returned when the package can't be found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Puts the fragments in the pager and names the tabs by their titles. */
    default ViewPagerAdapter initViewPager(FragmentActivity fragmentActivity, ViewPager viewPager, TabLayout tabLayout, ArrayList<FragmentInfo> array) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(fragmentActivity.getSupportFragmentManager(), array);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        return adapter;
    }

    /** Dims (alpha below 1) or restores (1) the window behind a popup. */
    default void setBackgroundAlpha(float alpha, Context mContext) {
        // mContext has to be an Activity or the cast fails; the new alpha applies to the whole
        // window at once.
        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    /** Gives every tab the width in pixels. */
    default void setTabWidth(TabLayout tabLayout, int width) {
        // Child 0 of the TabLayout is taken as the strip of tab views. Weight 0 stops the layout
        // from sharing out spare width, so each tab keeps exactly the given width, e.g. 200
        // pixels.
        LinearLayout strip = (LinearLayout) tabLayout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
            params.width = width;
            params.weight = 0;
            tab.setLayoutParams(params);
        }
    }

    default void startActivity(Activity activity, Class<?> classs, int requestCode) {
        startActivity(activity, classs, null, null, requestCode);
    }

    /** keys[i] goes to the new screen as a String extra holding values[i]. */
    default void startActivity(Activity activity, Class<?> classs, String[] keys, String[] values, int requestCode) {
        // A null activity returns without starting anything.
        if (activity == null) return;
        activity.startActivityForResult(intentOf(activity, classs, keys, values), requestCode);
    }

    default void startActivity(Context context, Class<?> classs) {
        startActivity(context, classs, null, null);
    }

    default void startActivity(Context context, Class<?> classs, String[] keys, String[] values) {
        if (context == null) return;
        Intent intent = intentOf(context, classs, keys, values);
        // Starting a screen from a context that is not an Activity, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    default void startActivity(Fragment fragment, Class<?> classs, int requestCode) {
        startActivity(fragment, classs, null, null, requestCode);
    }

    /** The result comes back to the fragment's onActivityResult. */
    default void startActivity(Fragment fragment, Class<?> classs, String[] keys, String[] values, int requestCode) {
        // A fragment that is not attached has no context, so nothing starts.
        if (fragment == null || fragment.getContext() == null) return;
        fragment.startActivityForResult(intentOf(fragment.getContext(), classs, keys, values), requestCode);
    }

    static Intent intentOf(Context context, Class<?> classs, String[] keys, String[] values) {
        Intent intent = new Intent(context, classs);
        // Extras are added only when both arrays are given, and values must be at least as long as
        // keys. For example, keys {"id"} and values {"7"} give the extra id = "7".
        if (keys != null && values != null) {
            for (int i = 0; i < keys.length; i++) {
                intent.putExtra(keys[i], values[i]);
            }
        }
        return intent;
    }
}
