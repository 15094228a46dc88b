/*
 * Shows the pictures of a feedback in a grid from one mixed list. Uri entries are picked photos
 * loaded by Glide, each with a delete cross. A Bitmap entry is the "add" tile. Taps call back into
 * the hosting FeedBack activity: the tile calls checkPermissions, and a cross calls removeImage
 * with the row's current position. The adapter never changes the list itself.
 */
package com.rallemex.sharebooks.module.mine.set.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.module.mine.set.FeedBack;

import java.util.List;

/**
 * The pictures of a feedback: the picked photos (Uris) and, last, the "add" picture (a Bitmap). A tap on
 * "add" picks more through FeedBack; the cross on a photo removes it.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ViewHolder> {

    /**
     * Must be a FeedBack activity, because both click handlers cast it to that type.
     */
    private final Context context;
    /**
     * Held by reference and changed by FeedBack. An entry that is neither a Bitmap nor a Uri fails
     * the cast below.
     */
    private final List<Object> images;

    public ImageGridAdapter(Context context, List<Object> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Object image = images.get(position);
        // Rows are recycled, so every view property set in one branch is reset in the other:
        // delete visibility, the image and the photo's click listener.
        if (image instanceof Bitmap) {
            // Clears any Glide load left from a photo that used this recycled view; otherwise it
            // could finish later and cover the add tile's bitmap.
            Glide.with(context).clear(holder.imgPhoto);
            holder.imgPhoto.setImageBitmap((Bitmap) image);
            holder.imgDelete.setVisibility(View.GONE);
            holder.imgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((FeedBack) context).checkPermissions();
                }
            });
        } else {
            Glide.with(context).load((Uri) image).into(holder.imgPhoto);
            holder.imgDelete.setVisibility(View.VISIBLE);
            // Removes the add-tile listener a recycled view may still carry, so tapping a photo
            // does nothing.
            holder.imgPhoto.setOnClickListener(null);
            // getAdapterPosition is read at tap time rather than using the bound position, so the
            // right photo is removed after earlier rows have been deleted.
            holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((FeedBack) context).removeImage(holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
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
