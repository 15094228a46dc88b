/*
 * Adds a list of ReadFineBean items to the inherited CommonData fields. content is null until
 * setContent runs.
 */
package com.rallemex.sharebooks.bean;

import java.util.List;

/**朗读阅读信息的内容
 */

public class SelectedStringBean extends CommonData{

    private List<ReadFineBean> content ;

    public List<ReadFineBean> getContent() {
        return content;
    }

    public void setContent(List<ReadFineBean> content) {
        this.content = content;
    }
}
