/*
 * Holds a single ReadFineBean as content on top of CommonData. content is null until set.
 */
package com.rallemex.sharebooks.bean;

public class SelectedStringDetailsBean extends CommonData {

    private ReadFineBean content ;

    public ReadFineBean getContent() {
        return content;
    }

    public void setContent(ReadFineBean content) {
        this.content = content;
    }
}
