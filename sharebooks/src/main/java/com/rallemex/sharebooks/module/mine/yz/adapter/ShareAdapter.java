package com.rallemex.sharebooks.module.mine.yz.adapter;

import android.app.Activity;

import org.json.JSONObject;

import java.util.List;

/**
 * The books the user shared (myBorrowShareLog info[]): the rows of BorrowAdapter, whose details open as a share.
 */
public class ShareAdapter extends BorrowAdapter {

    public interface ShareItemClickListener extends BorrowItemClickListener {
    }

    public ShareAdapter(Activity activity, List<JSONObject> items) {
        super(activity, items, "share");
    }
}
