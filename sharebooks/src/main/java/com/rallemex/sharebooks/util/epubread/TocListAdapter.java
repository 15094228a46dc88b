/*
 * Renders table-of-contents rows. The row whose layout position equals currentChapter gets red
 * text and the activated icon; every other row gets the normal color and the download icon. Each
 * row's icon padding grows with the chapter level. setCurrentChapter moves the highlight and
 * refreshes the list.
 */
package com.rallemex.sharebooks.util.epubread;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.bean.Chapters;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class TocListAdapter extends BaseQuickAdapter<Chapters,BaseViewHolder> {

    private int currentChapter;

    public TocListAdapter(ArrayList<Chapters> data, int currentChapter) {
        super(R.layout.item_book_read_toc_list, data);
        this.currentChapter=currentChapter;
    }

   @Override
    protected void convert(BaseViewHolder helper, Chapters item) {
      TextView tvItemView = helper.getView(R.id.tvTocItem);
      tvItemView.setText(item.title);
      Drawable mDrawable;
      if (currentChapter == helper.getLayoutPosition()) {
          tvItemView.setTextColor(ContextCompat.getColor(mContext, R.color.red));
          mDrawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_toc_item_activated);
      } else{
          tvItemView.setTextColor(ContextCompat.getColor(mContext, R.color.color_51));
          mDrawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_toc_item_download);
      }

      // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its minimum
      // width and height first.
      mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
      tvItemView.setCompoundDrawables(mDrawable, null, null, null);
      // The icon-to-text gap grows with nesting: level 2 gives 40 pixels of padding.
      tvItemView.setCompoundDrawablePadding(item.level*20);

        helper.addOnClickListener(R.id.all);
    }

    public int getCurrentChapter() {
        return currentChapter;
    }

    public void setCurrentChapter(int currentChapter) {
        this.currentChapter = currentChapter;
        // Rebinds every row, so both the old and the new highlighted chapter are redrawn.
        notifyDataSetChanged();
    }
}
