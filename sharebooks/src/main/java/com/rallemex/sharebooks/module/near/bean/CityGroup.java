/*
 * A header group of city names for the city list, such as the hot cities. It sets its own index
 * tag and title, and says it needs no pinyin conversion.
 */
package com.rallemex.sharebooks.module.near.bean;

import com.rallemex.sharebooks.util.cityselector.indexbar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * 城市列表头部的一组城市（如热门城市）：自带标题和索引字
 */
public class CityGroup extends BaseIndexPinyinBean {

    private List<String> cities;
    private String title;

    public CityGroup(List<String> cities, String title, String indexTag) {
        this.cities = cities;
        this.title = title;
        // The index tag is set here directly, since the group has no target text to derive a tag
        // from.
        setBaseIndexTag(indexTag);
    }

    public List<String> getCities() {
        return cities;
    }

    public void setCities(List<String> cities) {
        this.cities = cities;
    }

    /**
     * A group has no single name to index, so there is no target.
     */
    @Override
    public String getTarget() {
        return null;
    }

    /**
     * Returns false, to go with the null target; the tag comes from the constructor instead.
     */
    @Override
    public boolean isNeedToPinyin() {
        return false;
    }

    /**
     * The title is returned as the suspension tag for this group.
     */
    @Override
    public String getSuspensionTag() {
        return title;
    }
}
