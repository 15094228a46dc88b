package com.rallemex.sharebooks.util.cityselector.indexbar.bean;

/**
 * An entry of an indexed list: its target text is turned into pinyin, whose first letter is its index tag.
 */
public abstract class BaseIndexPinyinBean {
    private String baseIndexTag;
    private String baseIndexPinyin;

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }

    /** The text to index, e.g. a city name. */
    public abstract String getTarget();

    /** False for entries that bring their own tag (headers). */
    public boolean isNeedToPinyin() {
        return true;
    }

    /** The title shown above the entry's group. */
    public String getSuspensionTag() {
        return baseIndexTag;
    }
}
