/*
 * Passes touch and scroll events of a reader page's WebView on to its EPubReaderFragment, and to
 * the hosting activity when that activity implements ReaderCallback. Each scroll change first
 * reaches the scroll listener with the new top offset. It then hides the tool bars, brings the
 * scroll bar back, and removes and re-posts the fragment's callback, so the countdown starts over
 * from the last scroll. A confirmed single tap toggles the tool bars. Until setFragment or
 * setScrollListener is called, the matching steps are skipped.
 */
package com.rallemex.sharebooks.util.epubread;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * The WebView of a reader page. It reports its vertical scroll to the scroll listener and shows
 * the page's scroll bar while scrolling; a tap shows or hides the reader's tool bars.
 */
public class ObservableWebView extends WebView {

    public interface ScrollListener {
        void onScrollChange(int scrollY);
    }

    private EPubReaderFragment fragment;
    private ScrollListener scrollListener;
    private final GestureDetector gestureDetector;

    public ObservableWebView(Context context) {
        this(context, null);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A tap counts as confirmed only once the detector has ruled out a double tap, so a double
        // tap does not toggle the bars twice.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (fragment != null && fragment.getActivity() instanceof ReaderCallback) {
                    ((ReaderCallback) fragment.getActivity()).toggleToolBarVisible();
                }
                return true;
            }
        });
    }

    public void setFragment(EPubReaderFragment fragment) {
        this.fragment = fragment;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChange(t);
        }
        if (fragment != null) {
            if (fragment.getActivity() instanceof ReaderCallback) {
                ((ReaderCallback) fragment.getActivity()).hideToolBarIfVisible();
            }
            fragment.fadeInSeekbarIfInvisible();
            fragment.removeCallback();
            fragment.startCallback();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector only watches the event. The WebView's own handling still decides the return
        // value, so scrolling and links keep working.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
