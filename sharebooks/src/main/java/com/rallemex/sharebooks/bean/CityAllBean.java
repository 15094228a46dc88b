package com.rallemex.sharebooks.bean;

import java.util.List;

/**全部省、市、区县
 */
public class CityAllBean extends CommonData {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One level of the division tree: a province, a city or a district with its own children.
     */
    public static class ContentBean {
        private String name;
        private List<ContentBean> child;

        public String getName() {
            return name;
        }

        public List<ContentBean> getChild() {
            return child;
        }
    }
}
