/*
 * Lists the events a user joined, using ReadLife both as the Android context and as the handler
 * for deleting a record. Each row shows the event image, theme and time. A row tap opens
 * ActivityDetails by the event's "act_guid". "删除" asks ReadLife to delete by the record's own
 * "guid" at the row's current adapter position.
 */
package com.rallemex.sharebooks.module.mine.adapter;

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
import com.rallemex.sharebooks.module.activity.ActivityDetails;
import com.rallemex.sharebooks.module.mine.ReadLife;

import org.json.JSONObject;

import java.util.List;

/**
 * The events the user joined (myActivity info[]): a tap opens the event, "删除" deletes the record
 * through ReadLife.
 */
public class MyActivityAdapter extends RecyclerView.Adapter<MyActivityAdapter.ViewHolder> {

    /**
     * Serves as inflater, Glide and intent context as well as the delete target.
     */
    private final ReadLife readLife;
    private final List<JSONObject> items;

    public MyActivityAdapter(ReadLife readLife, List<JSONObject> items) {
        this.readLife = readLife;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(readLife).inflate(R.layout.item_my_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final JSONObject item = items.get(position);
        // centerCrop fills the image view, and the img_act placeholder shows until the image
        // loads.
        Glide.with(readLife).load("https://api.example/Uploads/" + item.optString("img"))
                .apply(new RequestOptions().placeholder(R.mipmap.img_act).centerCrop())
                .into(holder.imgActivity);
        holder.txtTheme.setText(item.optString("act_theme"));
        holder.txtTime.setText(item.optString("add_time"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(readLife, ActivityDetails.class);
                // The event is opened by "act_guid", which is a different key from the "guid" used
                // to delete the record.
                intent.putExtra("id", item.optString("act_guid"));
                readLife.startActivity(intent);
            }
        });
        holder.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time so it matches the list after earlier deletions.
                // RecyclerView returns NO_POSITION (-1) for a holder that is being removed.
                readLife.deleteActivity(item.optString("guid"), holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgActivity;
        TextView txtTheme;
        TextView txtTime;
        TextView txtDelete;

        ViewHolder(View itemView) {
            super(itemView);
            imgActivity = itemView.findViewById(R.id.img_activity);
            txtTheme = itemView.findViewById(R.id.txt_theme);
            txtTime = itemView.findViewById(R.id.txt_time);
            txtDelete = itemView.findViewById(R.id.txt_delete);
        }
    }
}
