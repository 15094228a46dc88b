/*
 * Shows the picked photos from the file paths in a list owned by the caller. Each row loads its
 * file with Glide. A tap on the delete icon asks JoinActivity to remove that row, and it must
 * update the list and the adapter.
 */
package com.rallemex.sharebooks.module.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.module.activity.JoinActivity;

import java.io.File;
import java.util.List;

/**
 * The photos picked in JoinActivity (file paths); the cross on one removes it through the screen.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {

    /**
     * The list is not copied, so removals done by JoinActivity are what getItemCount sees after a
     * notify.
     */
    private final List<String> paths;
    private final Context context;

    public PhotoAdapter(List<String> paths, Context context) {
        this.paths = paths;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Each entry is a local file path, loaded as a File rather than a URL.
        Glide.with(context).load(new File(paths.get(position))).into(holder.imgPhoto);
        // The context must be a JoinActivity, or the cast throws. The position is read at tap time
        // so it matches the row even after earlier rows were removed.
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((JoinActivity) context).removePhoto(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgPhoto;
        ImageView imgDelete;

        ViewHolder(View itemView) {
            super(itemView);
            imgPhoto = itemView.findViewById(R.id.img_photo);
            imgDelete = itemView.findViewById(R.id.img_delete);
        }
    }
}
