/*
 * Shows a row of books from a JSON array, one object per row, each with a cover and a name.
 * onBindViewHolder reads the object at the row's position and loads its "img" value under a fixed
 * uploads URL prefix into the cover. It also sets "book_name" as the text and wires a tap to pass
 * the object's "guid" to the listener. The listener is optional and can be set at any time, since
 * it is read only when a tap happens.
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The other books under a book's details (bookDetail book_other[]), in a row: cover and name; a tap
 * reports the book's guid to the listener.
 */
public class OtherBooksAdapter extends RecyclerView.Adapter<OtherBooksAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, String id);
    }

    private final Context context;
    private final JSONArray books;
    private OnItemClickListener onItemClickListener;

    public OtherBooksAdapter(Context context, JSONArray books) {
        this.context = context;
        this.books = books;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_other_book, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The object is captured final, so a tap on a recycled row reports the guid of the book
        // bound last to it.
        final JSONObject book = books.optJSONObject(position);
        // A missing "img" gives an empty string, so only the prefix is requested. The placeholder
        // covers the image while loading and on failure.
        Glide.with(context).load("http://www.api.example/Uploads/" + book.optString("img"))
                .apply(new RequestOptions().placeholder(R.mipmap.img_book).centerCrop())
                .into(holder.imgBook);
        holder.txtBookName.setText(book.optString("book_name"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, book.optString("guid"));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The array is held by reference, so the count follows its current length.
        return books.length();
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
}
