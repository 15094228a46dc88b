/*
 * Shows the second guide page using the same layout and the same crop-to-fit background routine as
 * GuideFragment1, with a different mipmap image. setScaledBackground scales the image to the
 * screen width and then, at the first pre-draw, cuts equal strips from top and bottom so it
 * matches the view's measured height. The binding made in onCreateView is released in
 * onDestroyView.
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
 * Description ：介绍引导界面2
 */

public class GuideFragment2 extends Fragment {
    @BindView(R.id.img_1)
    ImageView img1;
    /**
     * Kept from onCreateView for release in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout as GuideFragment1, so both pages bind img_1 and differ only in
        // the image passed below.
        View view = inflater.inflate(R.layout.guide_fragment_1, container, false);
        unbinder = ButterKnife.bind(this, view);
        setScaledBackground(getActivity(), img1, R.mipmap.nearinfo);
        return view;
    }

    public static void setScaledBackground(final Activity activity, final View view, int resourceId) {
        Point screenSize = new Point();
        activity.getWindow().getWindowManager().getDefaultDisplay().getSize(screenSize);
        // A null decode result ends the method with no background set.
        final Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), resourceId);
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
        // Pre-draw runs after layout, so the view's measured height is known inside the listener.
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Once the listener has removed itself and scaledBitmap has been recycled, any
                // further call skips the work and lets drawing continue.
                if (scaledBitmap.isRecycled()) {
                    return true;
                }
                // Example: for a scaled height of 1920 and a view 1801 tall, the difference 119
                // halves down to 59, so the crop is 1802 rows, one taller than the view.
                int viewHeight = view.getMeasuredHeight();
                // When the view is taller than the scaled bitmap, nothing is cropped.
                int offset = Math.max(0, (scaledBitmap.getHeight() - viewHeight) / 2);
                //上下方向各裁剪掉一部分
                Bitmap cropped = Bitmap.createBitmap(
                        scaledBitmap,
                        0, offset,
                        scaledBitmap.getWidth(), scaledBitmap.getHeight() - offset * 2);
                // createBitmap may return scaledBitmap itself when the crop spans it entirely;
                // recycling happens only when a separate copy came back.
                if (!cropped.equals(scaledBitmap)) {
                    scaledBitmap.recycle();
                    System.gc();
                }
                Drawable drawable;
                drawable = new BitmapDrawable(activity.getResources(), cropped);
                view.setBackgroundDrawable(drawable);
                // One pass only; the crop is not redone if the view's size changes later.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view once the fragment's view is destroyed.
        unbinder.unbind();
    }
}
