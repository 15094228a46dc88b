/*
 * Shows the weekly books from a list of JSON objects held by reference. Each item_week_book row
 * shows the cover, name, author and introduction. A row tap passes the book's guid to a
 * HomeBooksAdapter.OnItemClickListener, so the same listener type works for both lists.
 */
package com.rallemex.sharebooks.module.weekbooks.adapter;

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
import com.rallemex.sharebooks.module.home.adapter.HomeBooksAdapter;

import org.json.JSONObject;

import java.util.List;

/**
 * The weekly picks (GoodBook/bookList book[]): cover, name, author and introduction; a tap reports the
 * book's guid to the listener, as on the home page.
 */
public class BookListAdapter extends RecyclerView.Adapter<BookListAdapter.ViewHolder> {

    private final Context context;
    private final List<JSONObject> books;
    /**
     * Optional. With no listener set, row taps do nothing.
     */
    private HomeBooksAdapter.OnItemClickListener onItemClickListener;

    public BookListAdapter(Context context, List<JSONObject> books) {
        this.context = context;
        this.books = books;
    }

    public void setOnItemClickListener(HomeBooksAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_week_book, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final because the click listener captures it and reads guid at tap time.
        final JSONObject book = books.get(position);
        // The cover URL is a fixed upload prefix plus the img field. The placeholder shows while
        // the cover loads.
        Glide.with(context).load("http://www.api.example/Uploads/" + book.optString("img"))
                .apply(new RequestOptions().placeholder(R.mipmap.img_book).centerCrop())
                .into(holder.imgBook);
        holder.txtBookName.setText(book.optString("book_name"));
        holder.txtAuthor.setText(book.optString("author"));
        holder.txtIntro.setText(book.optString("intro"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Passes the guid field, not the list position, so the receiver identifies the
                    // book whatever its row.
                    onItemClickListener.onItemClick(v, book.optString("guid"));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgBook;
        TextView txtBookName;
        TextView txtAuthor;
        TextView txtIntro;

        ViewHolder(View itemView) {
            super(itemView);
            imgBook = itemView.findViewById(R.id.img_book);
            txtBookName = itemView.findViewById(R.id.txt_book_name);
            txtAuthor = itemView.findViewById(R.id.txt_book_author);
            // The introduction goes into the txt_info view.
            txtIntro = itemView.findViewById(R.id.txt_info);
        }
    }
}
