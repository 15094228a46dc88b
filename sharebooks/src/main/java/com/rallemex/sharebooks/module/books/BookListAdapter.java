/*
 * Shows a book stop's shelf as grid cells, one per JSON object in the list. A cell counts as empty
 * when its "book_name" is missing or blank. Both kinds of cell go through the same bind path, and
 * the label and listeners are chosen per cell. The action button always calls back into the
 * hosting BookStopDetails. A cover tap on a filled cell opens BookInfoDetails with the shelf type
 * and the book's guid.
 */
package com.rallemex.sharebooks.module.books;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rallemex.sharebooks.R;

import org.json.JSONObject;

import java.util.List;

/**
 * 易栈的书格（每行三格）。有书的格子显示封面、书名和“取书”，点击封面看书籍详情；
 * 空格子显示“分享”。取书、分享交给 BookStopDetails.onBorrowAction。
 */
public class BookListAdapter extends RecyclerView.Adapter<BookListAdapter.ViewHolder> {

    /**
     * Used for inflation, Glide and intents, and cast to BookStopDetails when the action button is
     * tapped, so it must be that activity.
     */
    private Context context;
    private List<JSONObject> books;
    private String type;

    /**
     * type: 书柜类型（getCaseInfo 的 type），书籍详情页用它决定能否取书
     */
    public BookListAdapter(Context context, List<JSONObject> books, String type) {
        this.context = context;
        this.books = books;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_book_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final JSONObject book = books.get(position);
        final String guid = book.optString("guid");
        // optString gives "" for a missing key, so a missing name and an empty name both make an
        // empty cell.
        final boolean empty = book.optString("book_name").isEmpty();
        holder.txtBookName.setText(empty ? "空格子" : book.optString("book_name"));
        // The cover is requested for empty cells too. The img_book placeholder/error image covers
        // the cases where it cannot be loaded.
        Glide.with(context).load("http://www.booklocker.example/Uploads/" + book.optString("img"))
                .apply(new RequestOptions().placeholder(R.mipmap.img_book).error(R.mipmap.img_book))
                .into(holder.imgBook);
        holder.btnAction.setText(empty ? "分享" : "取书");
        // The button label ("分享" for empty cells, "取书" otherwise) is passed unchanged as the
        // action, together with the bind-time position and the guid.
        holder.btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BookStopDetails) context).onBorrowAction(empty ? "分享" : "取书", position, guid);
            }
        });
        // Setting null on empty cells clears a listener that a recycled holder may still carry
        // from a filled cell.
        holder.imgBook.setOnClickListener(empty ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BookInfoDetails.class);
                // BookInfoDetails receives the shelf type given to the constructor, so every cell
                // of one adapter passes the same type.
                intent.putExtra("type", type);
                intent.putExtra("id", guid);
                context.startActivity(intent);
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
        Button btnAction;

        ViewHolder(View itemView) {
            super(itemView);
            imgBook = itemView.findViewById(R.id.img_book);
            txtBookName = itemView.findViewById(R.id.txt_book_name);
            btnAction = itemView.findViewById(R.id.btn_action);
        }
    }
}
