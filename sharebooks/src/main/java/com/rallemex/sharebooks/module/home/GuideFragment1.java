/*
 * Shows one guide page. The fragment inflates its layout, binds img1 and gives it a background
 * built from a mipmap image. setScaledBackground scales the image to the screen width while
 * keeping its aspect ratio. Once the view is measured, it crops equal amounts from the top and
 * bottom to fit the view's height and sets the result as the background. The binding made in
 * onCreateView is released in onDestroyView.
 */
package com.rallemex.sharebooks.module.home;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rallemex.sharebooks.R;

/**
 * Description ：介绍引导界面1
 */

public class GuideFragment1 extends Fragment {
    @BindView(R.id.img_1)
    ImageView img1;
    /**
     * Held from onCreateView so onDestroyView can release the binding; a second unbind throws.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.guide_fragment_1,container,false);
        unbinder = ButterKnife.bind(this,view);
        // getActivity() must be non-null here, because setScaledBackground reads the window and
        // resources from it.
        setScaledBackground(getActivity(),img1, R.mipmap.homeinfo);
        return view;
    }

    public static void setScaledBackground(final Activity activity, final View view, int resourceId) {
        Point screenSize = new Point();
        // The width comes from the display the window is on, not from the view, so the background
        // is as wide as the screen.
        activity.getWindow().getWindowManager().getDefaultDisplay().getSize(screenSize);
        final Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), resourceId);
        // decodeResource yields null when the resource can't be decoded; then no background is
        // set.
        if (bitmap == null) {
            return;
        }
        final int bitmapWidth = bitmap.getWidth();
        final int bitmapHeight = bitmap.getHeight();
        final int screenWidth = screenSize.x;
        //计算出设置给背景Bitmap的高
        int bgHeightAfterScaled = Math.round(screenWidth * bitmapHeight * 1f / bitmapWidth);
        //拉伸后的bitmap
        final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, bgHeightAfterScaled, false);
        // The view's height is unknown until layout; a pre-draw listener runs after measuring, so
        // getMeasuredHeight is valid inside it.
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself after the first pass; should it run again once
                // scaledBitmap is recycled, it does nothing and drawing goes on.
                if (scaledBitmap.isRecycled()) {
                    return true;
                }
                // Example: a scaled height of 1920 and a view 1800 tall give an offset of 60, so
                // rows 60 through 1859 are kept.
                int viewHeight = view.getMeasuredHeight();
                // When the view is taller than the scaled bitmap, nothing is cropped. An odd
                // difference rounds down, leaving the crop one pixel taller than the view.
                int offset = Math.max(0, (scaledBitmap.getHeight() - viewHeight) / 2);
                //上下方向各裁剪掉一部分
                Bitmap cropped = Bitmap.createBitmap(
                        scaledBitmap,
                        0, offset,
                        scaledBitmap.getWidth(), scaledBitmap.getHeight() - offset * 2);
                // With offset 0 the crop covers the whole bitmap, and createBitmap may hand back
                // scaledBitmap itself; recycling it then would break the new background, so only a
                // separate copy lets the source be recycled.
                if (!cropped.equals(scaledBitmap)) {
                    scaledBitmap.recycle();
                    System.gc();
                }
                Drawable drawable;
                // Built with the activity's resources so the drawable gets the display density.
                drawable = new BitmapDrawable(activity.getResources(), cropped);
                view.setBackgroundDrawable(drawable);
                // With the listener gone, the crop fits the first measured height only; later size
                // changes don't redo it.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view reference once the view is destroyed.
        unbinder.unbind();
    }
}
