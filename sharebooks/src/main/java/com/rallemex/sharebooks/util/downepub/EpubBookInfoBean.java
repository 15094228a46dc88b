/*
 * Holds one download record's book fields, set once through the constructor and read through
 * getters; no setter exists, so changing a field means building a new instance.
 */
package com.rallemex.sharebooks.util.downepub;

/**
 * The e-book fields a download record carries: id, cover, name and author.
 */
public class EpubBookInfoBean {
    private String id;
    private String cover;
    private String name;
    private String author;

    public EpubBookInfoBean(String id, String cover, String name, String author) {
        this.id = id;
        this.cover = cover;
        this.name = name;
        this.author = author;
    }

    public String getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }
}
