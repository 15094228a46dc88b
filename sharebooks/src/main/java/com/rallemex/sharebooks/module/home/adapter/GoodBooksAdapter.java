/*
 * Shows books from a JSONArray as a grid of cover and name, with covers loaded by Glide and
 * img_book as placeholder and error image. A tap hands the book's "guid" to an optional listener,
 * which is read at tap time.
 */
package com.rallemex.sharebooks.module.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rallemex.sharebooks.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 书籍网格：封面和书名，点击回调书籍的 guid
 */
public class GoodBooksAdapter extends RecyclerView.Adapter<GoodBooksAdapter.ViewHolder> {

    private Context context;
    /**
     * May be null, which counts as zero items.
     */
    private JSONArray books;
    private OnItemClickListener onItemClickListener;

    public GoodBooksAdapter(Context context, JSONArray books) {
        this.context = context;
        this.books = books;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_good_book, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final JSONObject book = books.optJSONObject(position);
        holder.txtBookName.setText(book.optString("book_name"));
        Glide.with(context).load("http://www.bookhub.example/Uploads/" + book.optString("img"))
                .apply(new RequestOptions().placeholder(R.mipmap.img_book).error(R.mipmap.img_book))
                .into(holder.imgBook);
        // The listener is looked up on each tap, so it may be set after binding. Taps with no
        // listener do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(v, book.optString("guid"));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null data gives zero items instead of failing.
        return books == null ? 0 : books.length();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgBook;
        TextView txtBookName;

        ViewHolder(View itemView) {
            super(itemView);
            imgBook = itemView.findViewById(R.id.img_book);
            txtBookName = itemView.findViewById(R.id.txt_book_name);
        }
    }

    /**
     * Receives the tapped view and the book's guid.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, String id);
    }
}
