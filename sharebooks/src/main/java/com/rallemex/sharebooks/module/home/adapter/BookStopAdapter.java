/*
 * Shows nearby book stops from a list of JSON objects, one row each with name, address and a
 * distance line. A row tap starts the BookStop screen with the stop's guid and name as extras. The
 * list is held by reference, so a caller that changes it must also notify the adapter.
 */
package com.rallemex.sharebooks.module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.module.near.BookStop;

import org.json.JSONObject;

import java.util.List;

/**
 * 附近易栈列表：名称、地址和距离，点击打开该易栈
 */
public class BookStopAdapter extends RecyclerView.Adapter<BookStopAdapter.ViewHolder> {

    private Context context;
    private List<JSONObject> bookStops;

    public BookStopAdapter(Context context, List<JSONObject> bookStops) {
        this.context = context;
        this.bookStops = bookStops;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_book_stop, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final JSONObject bookStop = bookStops.get(position);
        holder.txtName.setText(bookStop.optString("name"));
        holder.txtAddress.setText(bookStop.optString("address"));
        // Joins county, a fixed separator, distance and unit, e.g. county "A", distance "1.2",
        // symbol "km" gives "A•距您1.2km". Missing keys add empty strings.
        holder.txtDistance.setText(bookStop.optString("county") + "•距您" + bookStop.optString("distance") + bookStop.optString("symbol"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BookStop.class);
                // The stop screen is keyed by "id" = guid and also gets "name".
                intent.putExtra("id", bookStop.optString("guid"));
                intent.putExtra("name", bookStop.optString("name"));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return bookStops.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;
        TextView txtAddress;
        TextView txtDistance;

        ViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txt_book_stop_name);
            txtAddress = itemView.findViewById(R.id.txt_address_details);
            txtDistance = itemView.findViewById(R.id.txt_address_jl);
        }
    }
}
