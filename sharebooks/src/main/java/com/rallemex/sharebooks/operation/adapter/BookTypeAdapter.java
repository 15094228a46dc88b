/*
 * BaseQuickAdapter that writes each category string into the txt_type view of a
 * view_book_type_item row.
 */
package com.rallemex.sharebooks.operation.adapter;

import com.rallemex.sharebooks.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 图书分类适配器
 */

public class BookTypeAdapter extends BaseQuickAdapter<String,BaseViewHolder>{


    BookTypeAdapter(){
        super(R.layout.view_book_type_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Both branches set the same text, so any non-null item is shown regardless of position; a
        // null item leaves txt_type untouched.
        if(item != null && helper.getAdapterPosition() == getData().size()-1){
            helper.setText(R.id.txt_type, item);
        }else if(item != null && helper.getAdapterPosition() != getData().size()-1){
            helper.setText(R.id.txt_type, item);
        }
    }
}
