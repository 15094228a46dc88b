// Stand-in for jdsjlzx LRecyclerView 1.x: not served by any registry here; only what the
// sharebooks app calls.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;

/**
 * RecyclerView showing a LuRecyclerViewAdapter with a load-more footer. Scrolling to the last row
 * of a list longer than the screen calls onLoadMore once; refreshComplete or setNoMore ends that
 * load. setOnNetWorkErrorListener marks the footer as failed; tapping it calls reload().
 */
public class LuRecyclerView extends RecyclerView {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_NO_MORE = 2;
    private static final int STATE_NETWORK_ERROR = 3;

    private LuRecyclerViewAdapter wrapAdapter;
    private OnLoadMoreListener loadMoreListener;
    private OnNetWorkErrorListener netWorkErrorListener;
    private boolean loadingData;
    private boolean noMore;
    private int footerState = STATE_NORMAL;
    private int pageSize = 10;
    private String loadingHint = "";
    private String noMoreHint = "";
    private String noNetWorkHint = "";
    private int indicatorColor;
    private int hintColor;
    private int footerBackgroundColor;
    private int progressStyle;

    public LuRecyclerView(Context context) {
        super(context);
    }

    public LuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof LuRecyclerViewAdapter) {
            wrapAdapter = (LuRecyclerViewAdapter) adapter;
            wrapAdapter.host = this;
        }
        super.setAdapter(adapter);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnNetWorkErrorListener(OnNetWorkErrorListener listener) {
        netWorkErrorListener = listener;
        loadingData = false;
        setFooterState(STATE_NETWORK_ERROR);
    }

    /** Ends a load: a page that came in by load-more, or a refresh (which allows more pages again). */
    public void refreshComplete(int pageSize) {
        this.pageSize = pageSize;
        if (loadingData) {
            loadingData = false;
        } else {
            noMore = false;
        }
        setFooterState(STATE_NORMAL);
    }

    public void setNoMore(boolean noMore) {
        loadingData = false;
        this.noMore = noMore;
        setFooterState(noMore ? STATE_NO_MORE : STATE_NORMAL);
    }

    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        loadingHint = loading;
        noMoreHint = noMore;
        noNetWorkHint = noNetWork;
        setFooterState(footerState);
    }

    /** Colour resources. */
    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        // Only the hint and background colours are drawn, because the footer here is plain text.
        // The indicator colour is stored but never shown, unlike the library's footer, whose
        // progress indicator takes this colour.
        this.indicatorColor = indicatorColor;
        this.hintColor = hintColor;
        this.footerBackgroundColor = backgroundColor;
        setFooterState(footerState);
    }

    /** Kept only: the footer shows its hint text. */
    public void setLoadingMoreProgressStyle(int style) {
        progressStyle = style;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // This check runs on every scroll callback, so a load can start while the list is still
        // moving. The library checks only when scrolling comes to rest (SCROLL_STATE_IDLE).
        if (loadMoreListener == null || wrapAdapter == null || loadingData || noMore
                || footerState == STATE_NETWORK_ERROR || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        int count = wrapAdapter.getInnerAdapter().getItemCount();
        if (count > 0 && manager.findLastVisibleItemPosition() >= count - 1
                && manager.getItemCount() > manager.getChildCount()) {
            loadingData = true;
            post(new Runnable() {
                @Override
                public void run() {
                    setFooterState(STATE_LOADING);
                    loadMoreListener.onLoadMore();
                }
            });
        }
    }

    View createFooterView() {
        TextView footer = new TextView(getContext());
        footer.setGravity(Gravity.CENTER);
        footer.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics()));
        footer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (footerState == STATE_NETWORK_ERROR && netWorkErrorListener != null) {
                    loadingData = true;
                    setFooterState(STATE_LOADING);
                    netWorkErrorListener.reload();
                }
            }
        });
        return footer;
    }

    /** The footer shows the hint of its state, under a list that has rows. */
    void showFooter(View view) {
        TextView footer = (TextView) view;
        boolean shown = footerState != STATE_NORMAL && wrapAdapter.getInnerAdapter().getItemCount() > 0;
        footer.setVisibility(shown ? VISIBLE : GONE);
        footer.setText(footerState == STATE_LOADING ? loadingHint
                : footerState == STATE_NO_MORE ? noMoreHint
                : footerState == STATE_NETWORK_ERROR ? noNetWorkHint : "");
        if (hintColor != 0) {
            footer.setTextColor(ContextCompat.getColor(getContext(), hintColor));
        }
        if (footerBackgroundColor != 0) {
            footer.setBackgroundColor(ContextCompat.getColor(getContext(), footerBackgroundColor));
        }
    }

    private void setFooterState(int state) {
        footerState = state;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewHolder holder = getChildViewHolder(child);
            if (holder != null && holder.getItemViewType() == LuRecyclerViewAdapter.TYPE_FOOTER_VIEW) {
                showFooter(child);
            }
        }
    }
}
