/*
 * Lists system messages with SystemInfo as both the context and the delete handler. Each row shows
 * a circular image, the text and the time. A tap opens SystemInfoDetails with those three values
 * as extras. "删除" calls SystemInfo.deleteMessage with "one", the message "id" and the current
 * adapter position.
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
import com.rallemex.sharebooks.module.mine.SystemInfo;
import com.rallemex.sharebooks.module.mine.SystemInfoDetails;

import org.json.JSONObject;

import java.util.List;

/**
 * The system messages (userSystemInfo info[]): a tap opens the message, "删除" deletes it through
 * SystemInfo.
 */
public class SystemInfoAdapter extends RecyclerView.Adapter<SystemInfoAdapter.ViewHolder> {

    private final SystemInfo systemInfo;
    private final List<JSONObject> infoList;

    public SystemInfoAdapter(SystemInfo systemInfo, List<JSONObject> infoList) {
        this.systemInfo = systemInfo;
        this.infoList = infoList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(systemInfo).inflate(R.layout.item_system_info, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final JSONObject info = infoList.get(position);
        // "img" is loaded as given, with no prefix added. circleCrop gives the round avatar, and
        // default_photo shows until it loads.
        Glide.with(systemInfo).load(info.optString("img"))
                .apply(new RequestOptions().placeholder(R.mipmap.default_photo).circleCrop())
                .into(holder.imgMsg);
        holder.txtInfo.setText(info.optString("info"));
        holder.txtTime.setText(info.optString("add_time"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details screen gets the row's own img, info and add_time values as the
                // extras "img", "info" and "time".
                Intent intent = new Intent(systemInfo, SystemInfoDetails.class);
                intent.putExtra("img", info.optString("img"));
                intent.putExtra("info", info.optString("info"));
                intent.putExtra("time", info.optString("add_time"));
                systemInfo.startActivity(intent);
            }
        });
        holder.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes by the message's "id" field, not "guid". The position is taken at tap
                // time so it stays correct after earlier removals.
                systemInfo.deleteMessage("one", info.optString("id"), holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgMsg;
        TextView txtInfo;
        TextView txtTime;
        TextView txtDelete;

        ViewHolder(View itemView) {
            super(itemView);
            imgMsg = itemView.findViewById(R.id.img_msg);
            txtInfo = itemView.findViewById(R.id.txt_info);
            txtTime = itemView.findViewById(R.id.txt_time);
            txtDelete = itemView.findViewById(R.id.txt_delete);
        }
    }
}
