/*
 * Shows the home page's activities from a JSONArray: each row gets a Glide-loaded image with an
 * img_act fallback and its "act_theme" text. A row tap forwards the activity's "guid" to an
 * optional listener. The listener is read from the field at tap time, so it can be set after the
 * adapter is built.
 */
package com.rallemex.sharebooks.module.home.adapter;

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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页活动列表：活动图片和主题，点击打开活动详情
 */
public class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.ViewHolder> {

    private Context context;
    /**
     * May be null, in which case the list shows no rows.
     */
    private JSONArray activities;
    private OnItemClickListener onItemClickListener;

    public ActivityAdapter(Context context, JSONArray activities) {
        this.context = context;
        this.activities = activities;
    }

    /**
     * Can be called at any time; rows already bound use the new listener on their next tap because
     * the click handler reads this field.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final JSONObject activity = activities.optJSONObject(position);
        holder.txtTitle.setText(activity.optString("act_theme"));
        Glide.with(context).load("http://www.bookhub.example/Uploads/" + activity.optString("img"))
                .apply(new RequestOptions().placeholder(R.mipmap.img_act).error(R.mipmap.img_act))
                .into(holder.imgActivity);
        // Taps before a listener is set are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(v, activity.optString("guid"));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null data counts as zero rows, so the adapter can be attached before the array arrives.
        return activities == null ? 0 : activities.length();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgActivity;
        TextView txtTitle;

        ViewHolder(View itemView) {
            super(itemView);
            imgActivity = itemView.findViewById(R.id.img_activity);
            txtTitle = itemView.findViewById(R.id.txt_activity_title);
        }
    }

    /**
     * Receives the tapped row view and the activity's guid string.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, String guid);
    }
}
