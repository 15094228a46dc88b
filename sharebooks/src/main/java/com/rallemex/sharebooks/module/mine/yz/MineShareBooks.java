/*
 * Shows the user's borrowed books and shared books as two fragment pages in a NoScrollViewPager.
 * The rb_borrow and rb_share buttons switch between the pages through onClick. onCreate inflates
 * the layout, binds the annotated views with ButterKnife, sets up the toolbar and then fills the
 * pager. Page indexes follow the order in which addFragments adds the fragments.
 */
package com.rallemex.sharebooks.module.mine.yz;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.module.home.adapter.FragmentListAdapter;
import com.rallemex.sharebooks.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MineShareBooks extends AppCompatActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.view_pager_share)
    NoScrollViewPager viewPagerShare;

    /**
     * The list order fixes the page indexes that onClick uses: 0 is FragmentBorrow and 1 is
     * FragmentShare.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_share_books);
        // This must run before the setup calls, because the @BindView fields stay null until they
        // are bound.
        ButterKnife.bind(this);

        setupToolbar();
        setupViewPager();
    }

    /**
     * 初始化Toolbar
     */
    private void setupToolbar() {
        // The toolbar's own title is blanked so that only the toolbarTitle TextView shows text.
        toolBar.setTitle("");
        toolbarTitle.setText("我的易栈");

        //设置navigation icon图标
        toolBar.setNavigationIcon(R.mipmap.icon_back);
        setSupportActionBar(toolBar);

        //设置Toolbar的navigation click监听器
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MineShareBooks.this.finish();
            }
        });
        // 仅在 Android 5.x 上给 Toolbar 加左内边距
        if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
            // setPadding takes raw pixels, so this is 36 px and not 36 dp.
            toolBar.setPadding(36, 0, 0, 0);
        }
    }

    /**
     * 初始化ViewPager
     */
    private void setupViewPager() {
        addFragments();
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(),fragments);
        // The limit equals the page count, which is 2, so both fragments are kept alive and are
        // not rebuilt when the pages switch.
        viewPagerShare.setOffscreenPageLimit(adapter.getCount());
        viewPagerShare.setAdapter(adapter);
    }

    /**
     * 添加碎片
     */
    private void addFragments() {
        fragments.add(new FragmentBorrow());
        fragments.add(new FragmentShare());
    }

    @OnClick({R.id.rb_borrow, R.id.rb_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_borrow:
                // Passing false jumps to the page without the scroll animation.
                viewPagerShare.setCurrentItem(0, false);
                break;
            case R.id.rb_share:
                viewPagerShare.setCurrentItem(1, false);
                break;
        }
    }
}
