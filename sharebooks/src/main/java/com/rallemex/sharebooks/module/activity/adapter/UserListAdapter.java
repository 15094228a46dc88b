/*
 * Shows a list of user JSON objects, each as an avatar, a nickname and an add_time text, in
 * item_join_user rows. The list is held as given and only read.
 */
package com.rallemex.sharebooks.module.activity.adapter;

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

import org.json.JSONObject;

import java.util.List;

/**
 * The participants of an event (actUserList user[]): avatar, nickname and when they joined.
 */
public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.ViewHolder> {

    private final Context context;
    private final List<JSONObject> users;

    public UserListAdapter(Context context, List<JSONObject> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_join_user, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // optString gives an empty string for a missing key instead of throwing, so an incomplete
        // user still shows a row.
        JSONObject user = users.get(position);
        // Avatars are cropped to a circle, with default_photo shown while loading or when the
        // address is empty.
        Glide.with(context).load(user.optString("head_img"))
                .apply(new RequestOptions().placeholder(R.mipmap.default_photo).circleCrop())
                .into(holder.imgHead);
        holder.txtNickname.setText(user.optString("nickname"));
        holder.txtTime.setText(user.optString("add_time"));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgHead;
        TextView txtNickname;
        TextView txtTime;

        ViewHolder(View itemView) {
            super(itemView);
            imgHead = itemView.findViewById(R.id.img_head);
            txtNickname = itemView.findViewById(R.id.txt_nickname);
            txtTime = itemView.findViewById(R.id.txt_time);
        }
    }
}
