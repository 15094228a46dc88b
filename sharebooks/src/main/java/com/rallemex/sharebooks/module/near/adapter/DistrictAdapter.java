/*
 * Lists district names. The one equal to selectedName gets the accent color and the rest get the
 * normal text color. A tap on a row ends the CitySelectorActivity with that name.
 */
package com.rallemex.sharebooks.module.near.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.module.near.CitySelectorActivity;
import com.rallemex.sharebooks.util.cityselector.utils.CommonAdapter;
import com.rallemex.sharebooks.util.cityselector.utils.ViewHolder;

import java.util.List;

/**
 * 区/县选择：当前选中的区县高亮，点击后带着所选区县返回
 */
public class DistrictAdapter extends CommonAdapter<String> {

    /**
     * Compared with equals, so the match must be exact; a null selected name highlights nothing.
     */
    private String selectedName;

    public DistrictAdapter(Context context, List<String> names, String selectedName) {
        super(context, R.layout.city_item_header_item, names);
        this.selectedName = selectedName;
    }

    @Override
    public void convert(ViewHolder holder, final String name) {
        TextView tvName = (TextView) holder.getView(R.id.tvName);
        tvName.setText(name);
        // Both colors are set on every bind, so a recycled row never keeps an old highlight.
        tvName.setTextColor(mContext.getResources().getColor(name.equals(selectedName) ? R.color.colorAccent : R.color.txt_color_6));
        // The context must be CitySelectorActivity because of the cast in this listener.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CitySelectorActivity) mContext).finishWithResult(name);
            }
        });
    }
}
