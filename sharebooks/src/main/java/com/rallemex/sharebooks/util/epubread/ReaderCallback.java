/*
 * Callbacks that let a reader page hide or toggle the host's toolbar and ask for the href of a
 * page position.
 */
package com.rallemex.sharebooks.util.epubread;

public interface ReaderCallback {

    public void hideToolBarIfVisible();

    public String getPageHref(int position);

    public void toggleToolBarVisible();
}
