/*
 * Lists feedback photos next to a camera tile, both held in one untyped list. Bitmap entries are
 * drawn as the camera tile: a tap asks the hosting FeedBackBook to check permissions, and no
 * delete icon is shown. Every other entry is treated as a Uri photo, with a visible delete icon
 * that asks FeedBackBook to remove it. The context must therefore be a FeedBackBook.
 */
package com.rallemex.sharebooks.module.books.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.module.books.FeedBackBook;

import java.util.List;

/**
 * 反馈图片：照片（Uri）可删除；相机图标（Bitmap）点击拍照
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    private Context context;
    /**
     * Mixed list: Bitmap marks the camera tile, and any other object is cast to Uri when bound.
     */
    private List<Object> items;

    public ImageAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof Bitmap) {
            holder.imgPhoto.setImageBitmap((Bitmap) item);
            // The camera tile hides the delete icon, so only photos can be removed.
            holder.imgDelete.setVisibility(View.GONE);
            holder.imgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((FeedBackBook) context).checkPermissions();
                }
            });
        } else {
            holder.imgPhoto.setImageURI((Uri) item);
            holder.imgDelete.setVisibility(View.VISIBLE);
            // A recycled holder may have been the camera tile, so its photo click listener is
            // cleared to keep taps on a photo from starting the camera flow.
            holder.imgPhoto.setOnClickListener(null);
            holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((FeedBackBook) context).removeImage(holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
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
