// Stand-in for ShareLoginLib (com.liulishuo.share): the library is not served by any registry
// here. Something to share.
package com.liulishuo.share.content;

public interface ShareContent {

    String getTitle();

    String getSummary();

    String getURL();
}
