/*
 * Binds saved BookProgress records to note-list rows. Each row looks up its chapter title in the
 * activity's deduplicated chapter list at item.position, then shows the progress percentage and
 * the formatted save time.
 */
package com.rallemex.sharebooks.util.epubread;

import android.support.annotation.Nullable;

import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NotListAdapter extends BaseQuickAdapter<BookProgressHelp.BookProgress,BaseViewHolder> {

    private final EpubReadActivity mActivity;

    public NotListAdapter(@Nullable List<BookProgressHelp.BookProgress> data, EpubReadActivity activity) {
        super(R.layout.item_book_read_note_list, data);
        this.mActivity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookProgressHelp.BookProgress item) {
        // The percentage uses integer division: prograss 37 with maxPro 120 gives 3700/120, shown
        // as 30%. Clicks and long clicks on the row root are forwarded to the adapter's listeners.
        helper.addOnClickListener(R.id.all)
                .addOnLongClickListener(R.id.all)
                .setText(R.id.name,mActivity.getChapterListNorepeat().get(item.position).title)
                .setText(R.id.progress,(item.prograss*100/item.maxPro)+"%")
                .setText(R.id.time,TimeUtils.getLongDateOfJava(String.valueOf(item.time)))
        ;
    }
}
