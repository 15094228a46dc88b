/*
 * One city in the city list. getTarget gives the city name to the pinyin index base class.
 */
package com.rallemex.sharebooks.module.near.bean;

import com.rallemex.sharebooks.util.cityselector.indexbar.bean.BaseIndexPinyinBean;

/**
 * 城市列表中的一个城市，按城市名的拼音建立索引
 */
public class City extends BaseIndexPinyinBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the name, which may be null until setName is called.
     */
    @Override
    public String getTarget() {
        return name;
    }
}
