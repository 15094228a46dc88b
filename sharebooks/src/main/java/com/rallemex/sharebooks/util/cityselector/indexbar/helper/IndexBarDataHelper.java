/*
 * Fills in the pinyin and index tag of every entry that needs pinyin, then sorts the list in
 * place. Entries that bring their own tag come first, then lettered entries by pinyin, then #
 * entries by pinyin. IndexBar holds one instance and hands it out through getDataHelper.
 */
package com.rallemex.sharebooks.util.cityselector.indexbar.helper;

import android.icu.text.Transliterator;

import com.rallemex.sharebooks.util.cityselector.indexbar.bean.BaseIndexPinyinBean;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Gives each entry its pinyin and index tag (A-Z, or # for anything else) and sorts entries by pinyin.
 */
public class IndexBarDataHelper {
    private static final String OTHER = "#";

    private Transliterator transliterator;

    public void sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        for (BaseIndexPinyinBean bean : datas) {
            if (bean.isNeedToPinyin()) {
                String pinyin = toPinyin(bean.getTarget());
                bean.setBaseIndexPinyin(pinyin);
                // A target that transliterates to nothing, or whose pinyin starts with a digit or
                // a symbol, is tagged #.
                String first = pinyin.isEmpty() ? OTHER : pinyin.substring(0, 1);
                bean.setBaseIndexTag(first.matches("[A-Z]") ? first : OTHER);
            }
        }
        Collections.sort(datas, (a, b) -> {
            if (a.isNeedToPinyin() != b.isNeedToPinyin()) {
                return a.isNeedToPinyin() ? 1 : -1;
            }
            // Both entries carry their own tag, so returning 0 keeps their existing order, because
            // Collections.sort is stable.
            if (!a.isNeedToPinyin()) {
                return 0;
            }
            boolean aOther = OTHER.equals(a.getBaseIndexTag());
            boolean bOther = OTHER.equals(b.getBaseIndexTag());
            if (aOther != bOther) {
                return aOther ? 1 : -1;
            }
            return a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
        });
    }

    /** 北京 -> BEIJING */
    private String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        if (transliterator == null) {
            // Built on first use and then reused. The android.icu Transliterator needs API 24.
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text).replace(" ", "").toUpperCase(Locale.ROOT);
    }
}
