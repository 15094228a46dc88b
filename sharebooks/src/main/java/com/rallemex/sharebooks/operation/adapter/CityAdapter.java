/*
 * CommonAdapter for CityBean rows that shows each item's city name in tv_City.
 */
package com.rallemex.sharebooks.operation.adapter;

import android.content.Context;

import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.bean.CityBean;
import com.rallemex.sharebooks.util.cityselector.utils.CommonAdapter;
import com.rallemex.sharebooks.util.cityselector.utils.ViewHolder;

import java.util.List;

/**
 * 城市适配器
 *
 */
public class CityAdapter extends CommonAdapter<CityBean>{

    /**
     * The layout behind layoutId must contain a tv_City view, because convert writes into it for
     * every row.
     */
    public CityAdapter(Context context, int layoutId, List<CityBean> data) {
        super(context, layoutId, data);
    }

    @Override
    public void convert(ViewHolder holder, CityBean item) {
        holder.setText(R.id.tv_City, item.getCity());
    }

}
