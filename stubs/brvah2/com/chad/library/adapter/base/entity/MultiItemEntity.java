// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (support RecyclerView build): not served by any
// registry here; only what the sharebooks app calls.
package com.chad.library.adapter.base.entity;

/** An item whose row layout is chosen by its type (see BaseMultiItemQuickAdapter.addItemType). */
public interface MultiItemEntity {
    int getItemType();
}
