/*
 * Shows one guide page whose image view gets a bitmap background scaled to the screen width and
 * centre-cropped to the view's measured height. onCreateView inflates the layout, binds img1
 * through ButterKnife and then starts the background fit. The fit defers its crop to the first
 * pre-draw pass, when the view has a size. onDestroyView releases the binding made in
 * onCreateView.
 */
package com.rallemex.sharebooks.module.home;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rallemex.sharebooks.R;

public class GuideFragment3 extends Fragment {

    Unbinder unbinder;
    @BindView(R.id.img_1)
    ImageView img1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.guide_fragment_1, container, false);
        // The unbinder is kept because onDestroyView needs it, and binding must happen before img1
        // is passed on the next line.
        unbinder = ButterKnife.bind(this, view);
        fitBackgroundToScreen(getActivity(), img1, R.mipmap.scaninfo);
        return view;
    }

    /**
     * 设置背景，铺满屏幕
     */
    public static void fitBackgroundToScreen(final Activity act, final View view, int resource) {
        //得到屏幕信息
        Point point = new Point();
        Display display = act.getWindow().getWindowManager().getDefaultDisplay();
        display.getSize(point);

        Bitmap bitmap = BitmapFactory.decodeResource(act.getResources(), resource);//根据id获取位图
        if (bitmap != null) { //根据屏幕宽度以及位图宽高缩放对应的高度
            // Height keeps the bitmap's aspect ratio at screen width, e.g. a 1080x1920 bitmap on a
            // 720-pixel-wide screen gives round(1920*720/1080) = 1280.
            int height = Math.round(bitmap.getHeight() * point.x * 1.0f / bitmap.getWidth());
            final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, point.x, height, false);

            //onPreDraw回调时，view.getMeasuredHeight()即当前view在屏幕上的最大可显示高度
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @SuppressWarnings("deprecation")
                @Override
                public boolean onPreDraw() {
                    if (!scaledBitmap.isRecycled()) {
                        int viewHeight = view.getMeasuredHeight();
                        // Equal bands come off top and bottom: a 1280-high bitmap in a 1184-high
                        // view gives crop 48 and a kept height of 1184, while a taller view gives
                        // crop 0 and keeps the whole bitmap.
                        int crop = Math.max(0, (scaledBitmap.getHeight() - viewHeight) / 2);
                        Bitmap bitmap = Bitmap.createBitmap(scaledBitmap, 0, crop, scaledBitmap.getWidth(), scaledBitmap.getHeight() - crop * 2);
                        // When nothing is cropped, createBitmap may hand back the same object, and
                        // recycling it then would leave the background drawing a recycled bitmap.
                        if (!bitmap.equals(scaledBitmap)) {
                            scaledBitmap.recycle();//主动回收原图
                            System.gc();
                        }
                        view.setBackgroundDrawable(new BitmapDrawable(act.getResources(), bitmap));
                        // Removing the listener makes the crop run only once, and returning true
                        // lets this frame draw.
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
