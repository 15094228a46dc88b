/*
 * Mutable entry for one chapter. The four-argument constructor takes level before fragmentId,
 * which differs from the field order.
 */
package com.rallemex.sharebooks.bean;

/**所有的章节
 */
public class Chapters {
    public String title;
    public String href;
    public String fragmentId;
    public int level;

    public Chapters(String title, String href, int level,String fragmentId) {
        this.title = title;
        this.href = href;
        this.level = level;
        this.fragmentId = fragmentId;
    }

    public Chapters() {
    }
}
