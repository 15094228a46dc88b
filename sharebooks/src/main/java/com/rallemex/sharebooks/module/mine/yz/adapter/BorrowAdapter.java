/*
 * Lists the user's borrow records, and through ShareAdapter the share records, in item_my_book
 * rows with cover, book name and time. A row tap opens MyBookDetails with the adapter's type and
 * the record's id. The "删除" text only reports the id and current position to an optional listener;
 * removing the row is left to that listener.
 */
package com.rallemex.sharebooks.module.mine.yz.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.module.mine.yz.MyBookDetails;

import org.json.JSONObject;

import java.util.List;

/**
 * The books the user borrowed (myBorrowShareLog info[]): a tap opens MyBookDetails, "删除" reports the
 * record's id and position to the listener.
 */
public class BorrowAdapter extends RecyclerView.Adapter<BorrowAdapter.ViewHolder> {

    /**
     * Receives the record id and its adapter position at the moment "删除" is tapped.
     */
    public interface BorrowItemClickListener {
        void onItemClick(String id, int position);
    }

    private final Activity activity;
    private final List<JSONObject> items;
    /** The record type MyBookDetails shows: "borrow" or "share". */
    private final String type;
    /**
     * Optional. While it is unset, taps on "删除" do nothing.
     */
    private BorrowItemClickListener itemClickListener;

    /**
     * The public constructor fixes the type to "borrow".
     */
    public BorrowAdapter(Activity activity, List<JSONObject> items) {
        this(activity, items, "borrow");
    }

    /**
     * Protected so a subclass can choose the type; ShareAdapter passes "share".
     */
    protected BorrowAdapter(Activity activity, List<JSONObject> items, String type) {
        this.activity = activity;
        this.items = items;
        this.type = type;
    }

    public void setItemClickListener(BorrowItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_my_book, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Final because the click listeners below capture this record.
        final JSONObject item = items.get(position);
        // The cover URL is a fixed upload prefix plus the record's img field. The placeholder
        // shows while the cover loads.
        Glide.with(activity).load("http://app.example/Uploads/" + item.optString("img"))
                .apply(new RequestOptions().placeholder(R.mipmap.img_book).centerCrop())
                .into(holder.imgBook);
        holder.txtBookName.setText(item.optString("book_name"));
        holder.txtTime.setText(item.optString("add_time"));
        // The type extra tells MyBookDetails which record kind the id belongs to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MyBookDetails.class);
                intent.putExtra("type", type);
                intent.putExtra("id", item.optString("id"));
                activity.startActivity(intent);
            }
        });
        holder.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Reads the position at tap time, so it stays correct after rows above have
                    // been removed and notified.
                    itemClickListener.onItemClick(item.optString("id"), holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgBook;
        TextView txtBookName;
        TextView txtTime;
        TextView txtDelete;

        ViewHolder(View itemView) {
            super(itemView);
            imgBook = itemView.findViewById(R.id.img_book);
            txtBookName = itemView.findViewById(R.id.txt_book_name);
            txtTime = itemView.findViewById(R.id.txt_time);
            txtDelete = itemView.findViewById(R.id.txt_delete);
        }
    }
}
