/*
 * Fills each city list row with the city's name in the tv_City text view, using the row layout the
 * caller passes in.
 */
package com.rallemex.sharebooks.module.near.adapter;

import android.content.Context;

import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.module.near.bean.City;
import com.rallemex.sharebooks.util.cityselector.utils.CommonAdapter;
import com.rallemex.sharebooks.util.cityselector.utils.ViewHolder;

import java.util.List;

/**
 * 城市列表：每行一个城市名
 */
public class CityListAdapter extends CommonAdapter<City> {

    public CityListAdapter(Context context, int layoutId, List<City> cities) {
        super(context, layoutId, cities);
    }

    @Override
    public void convert(ViewHolder holder, City city) {
        // Called once for each row, with the City at that position.
        holder.setText(R.id.tv_City, city.getName());
    }
}
