/*
 * Shows the pictures as a black full-screen ViewPager of ImageViews, one page per url. The urls
 * are copied from MyApplication.pictureUrls when the activity is created. Glide fills each page
 * when the pager instantiates it, with a placeholder chosen from the "type" extra. Each page's
 * click listener finishes the activity, and onDestroy empties the shared list only when the
 * activity is really finishing.
 */
package com.rallemex.sharebooks.widget;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.app.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer of the pictures whose urls the caller put in MyApplication.pictureUrls, one page
 * each; a tap closes it, and the list is emptied then. Extra "type" (header, book, act, life): what is
 * shown; an avatar ("header") falls back to the default photo.
 */
public class ViewPagerActivity extends AppCompatActivity {

    private final List<String> urls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copying into an own list keeps the adapter's data intact when the shared list is cleared
        // later. An empty list gives zero pages, so only the black background shows.
        urls.addAll(MyApplication.pictureUrls);
        // A missing or unknown type gets the logo placeholder, because "header".equals(null) is
        // false.
        final RequestOptions options = new RequestOptions()
                .placeholder("header".equals(getIntent().getStringExtra("type")) ? R.mipmap.default_photo : R.mipmap.logo)
                .fitCenter();
        ViewPager viewPager = new ViewPager(this);
        viewPager.setBackgroundColor(0xff000000);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison is enough here.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ViewPagerActivity.this);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                Glide.with(ViewPagerActivity.this).load(urls.get(position)).apply(options).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view that instantiateItem added, so pages the pager drops leave the
                // container.
                container.removeView((View) object);
            }
        });
        setContentView(viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On a configuration change isFinishing is false, so the urls survive and the recreated
        // activity's onCreate can copy them again.
        if (isFinishing()) MyApplication.pictureUrls.clear();
    }
}
