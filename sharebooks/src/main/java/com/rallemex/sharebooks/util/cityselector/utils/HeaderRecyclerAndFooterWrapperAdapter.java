/*
 * Shows the header rows first, then the inner adapter's rows. View types, holder creation and
 * binding of the other rows are passed to the inner adapter, with positions shifted by the header
 * count. Headers sit in a SparseArray keyed by the pos given to setHeaderView, so they appear in
 * ascending pos order, and reusing a pos replaces that header.
 */
package com.rallemex.sharebooks.util.cityselector.utils;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * Wraps an adapter and puts header rows before its rows. A header is a layout and the data bound to it;
 * its layout id is its view type.
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static class Header {
        final int layoutId;
        final Object data;

        Header(int layoutId, Object data) {
            this.layoutId = layoutId;
            this.data = data;
        }
    }

    private final SparseArray<Header> mHeaders = new SparseArray<>();
    private final RecyclerView.Adapter mInnerAdapter;

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        // Only onChanged is forwarded, as a full refresh of the wrapper. The inner adapter's
        // item-range notifications reach nothing here.
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    /** Binds header number headerPos, shown with layoutId, to its data. */
    protected abstract void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o);

    public void setHeaderView(int pos, int layoutId, Object data) {
        mHeaders.put(pos, new Header(layoutId, data));
    }

    public int getHeaderViewCount() {
        return mHeaders.size();
    }

    private boolean isHeader(int position) {
        return position < getHeaderViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            // valueAt takes an index in key order, so header row 0 is the header with the smallest
            // pos key.
            return mHeaders.valueAt(position).layoutId;
        }
        return mInnerAdapter.getItemViewType(position - getHeaderViewCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type that equals a header's layout id gets a fresh holder inflated from that
        // layout.
        for (int i = 0; i < mHeaders.size(); i++) {
            if (mHeaders.valueAt(i).layoutId == viewType) {
                return ViewHolder.get(parent.getContext(), parent, viewType);
            }
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            Header header = mHeaders.valueAt(position);
            // headerPos is the header's row index, not the pos key given to setHeaderView.
            onBindHeaderHolder((ViewHolder) holder, position, header.layoutId, header.data);
        } else {
            mInnerAdapter.onBindViewHolder(holder, position - getHeaderViewCount());
        }
    }

    @Override
    public int getItemCount() {
        return getHeaderViewCount() + mInnerAdapter.getItemCount();
    }
}
