/*
 * Binds article rows of the life list and records per row whether Glide has delivered the real
 * picture. A tap opens LifeDetails, and the share icon opens the share dialog of the hosting
 * LifeList. Both pass the picture that picture() returns, so the two actions share one rule for
 * choosing the image. The context must be a LifeList for sharing.
 */
package com.rallemex.sharebooks.module.life;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.rallemex.libs.util.BitmapUtil;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.app.MyApplication;

import org.json.JSONObject;

import java.util.List;

/**
 * The articles of LifeList (getNewsList news[]): a tap opens LifeDetails with the article's guid and its
 * picture; the share icon opens the list's share sheet.
 */
public class LifeAdapter extends RecyclerView.Adapter<LifeAdapter.ViewHolder> {

    private final Context context;
    private final List<JSONObject> newsList;

    public LifeAdapter(Context context, List<JSONObject> newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_life, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final JSONObject news = newsList.get(position);
        // Holders are recycled, so the flag is reset before the new load. Otherwise a previous
        // article's state would carry over until this load finishes.
        holder.pictureLoaded = false;
        // While loading, the ImageView shows the img_life placeholder, which may itself be a
        // bitmap. The flag is what keeps that placeholder from being passed on as the article's
        // picture.
        Glide.with(context).load("http://books.example/Uploads/" + news.optString("img"))
                .apply(new RequestOptions().placeholder(R.mipmap.img_life).centerCrop())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                                boolean isFirstResource) {
                        // Returning false lets Glide continue its normal failure handling. Only
                        // the flag records the outcome.
                        holder.pictureLoaded = false;
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide set the loaded drawable into the view as
                        // usual.
                        holder.pictureLoaded = true;
                        return false;
                    }
                })
                .into(holder.imgLife);
        holder.txtTitle.setText(news.optString("title"));
        holder.txtContent.setText(news.optString("content"));
        holder.txtSeeNum.setText(news.optString("click_num"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LifeDetails.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", news.optString("guid"));
                // The bytes are computed at tap time, so they hold the logo if the picture has not
                // loaded yet.
                bundle.putByteArray("img", BitmapUtil.toBytes(picture(holder)));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        // Sharing uses the same chosen picture but compressed by BitmapUtil, together with the
        // title, content and guid.
        holder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LifeList) context).showShareDialog(news.optString("title"), news.optString("content"),
                        BitmapUtil.compress(picture(holder)), news.optString("guid"));
            }
        });
    }

    /** The article's picture as shown, or the app logo while it has none. */
    private Bitmap picture(ViewHolder holder) {
        Drawable drawable = holder.imgLife.getDrawable();
        if (holder.pictureLoaded && drawable instanceof BitmapDrawable
                && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return MyApplication.from(context).logoBitmapCopy;
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgLife;
        TextView txtTitle;
        TextView txtContent;
        TextView txtSeeNum;
        ImageView imgShare;
        /**
         * Written by the Glide listener and reset on each bind, then read by picture() when a tap
         * happens.
         */
        boolean pictureLoaded;

        ViewHolder(View itemView) {
            super(itemView);
            imgLife = itemView.findViewById(R.id.img_life);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtContent = itemView.findViewById(R.id.txt_content);
            txtSeeNum = itemView.findViewById(R.id.txt_see_num);
            imgShare = itemView.findViewById(R.id.img_share);
        }
    }
}
