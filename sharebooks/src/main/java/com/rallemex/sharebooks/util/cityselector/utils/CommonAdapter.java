/*
 * Inflates one layout for every row through ViewHolder.get and binds each row by passing the item
 * at that position to the subclass's convert. When a click listener is set, each row gets click
 * and long-click handlers that report the row's parent, view, item and position. setDatas swaps
 * the whole list and refreshes every row.
 */
package com.rallemex.sharebooks.util.cityselector.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * A list of one row layout; convert fills a row from its item. Clicks report the item's position in the list.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    private OnItemClickListener<T> mOnItemClickListener;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    public abstract void convert(ViewHolder holder, T t);

    public void setDatas(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.get(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        T item = mDatas.get(position);
        if (mOnItemClickListener != null) {
            // The handlers capture position at bind time, so they report the index in this
            // adapter's own list, with no wrapper's headers counted.
            holder.itemView.setOnClickListener(v ->
                    mOnItemClickListener.onItemClick((ViewGroup) v.getParent(), v, item, position));
            holder.itemView.setOnLongClickListener(v ->
                    mOnItemClickListener.onItemLongClick((ViewGroup) v.getParent(), v, item, position));
        }
        convert(holder, item);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
