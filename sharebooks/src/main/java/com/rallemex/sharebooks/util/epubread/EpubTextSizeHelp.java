/*
 * Keeps the reader's text size in the "ls_epub_text_size" store under one key, and getSize returns
 * 100 when nothing has been saved.
 */
package com.rallemex.sharebooks.util.epubread;

import com.rallemex.sharebooks.shareprefence.SPUtils;

public class EpubTextSizeHelp {

    private final String SIZE="size";

    private SPUtils ls=new SPUtils("ls_epub_text_size");

    public void setSize(int size){
        ls.put(SIZE,size);
    }

    public int getSize(){
        return ls.getInt(SIZE,100);
    }

}
