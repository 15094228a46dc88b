/*
 * Shows each CommentItem with avatar, texts, a row of thumbnails and like and report controls. The
 * hosting screen is taken from the context: like and report taps call ActivityDetails or
 * CommentDetails with the comment's guid, its event guid and the row's current position. Users who
 * are not logged in are sent to login instead. The list belongs to the caller, and this adapter
 * only reads it.
 */
package com.rallemex.sharebooks.module.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rallemex.libs.util.DensityUtil;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.module.activity.ActivityDetails;
import com.rallemex.sharebooks.module.activity.CommentDetails;
import com.rallemex.sharebooks.module.activity.bean.CommentItem;
import com.rallemex.sharebooks.module.mine.LoginUtil;

import java.util.List;

/**
 * The comments of an event, in ActivityDetails or CommentDetails (the context): a tap on the like count
 * likes or unlikes, a tap on "举报" reports, through the screen showing the list.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

    /**
     * The caller keeps this list and may change an item, for example its like count or report
     * flag, then notify the adapter so the row rebinds.
     */
    private final List<CommentItem> comments;
    private final Context context;

    public CommentAdapter(List<CommentItem> comments, Context context) {
        this.comments = comments;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CommentItem item = comments.get(position);
        // Avatars are cropped to a circle and show default_photo until loaded.
        Glide.with(context).load(item.getHeadImg())
                .apply(new RequestOptions().placeholder(R.mipmap.default_photo).circleCrop())
                .into(holder.imgHead);
        holder.txtNickname.setText(item.getNickname());
        holder.txtTime.setText(item.getAddTime());
        holder.txtTitle.setText(item.getTitle());
        holder.txtComment.setText(item.getComment());
        // Rows are recycled, so old thumbnails are removed first; without this, a reused row would
        // keep the previous comment's images and add new ones after them.
        holder.linImgs.removeAllViews();
        // getImgs must not be null here. An empty list simply leaves the thumbnail row empty.
        for (String img : item.getImgs()) {
            ImageView imageView = new ImageView(context);
            // Each thumbnail is a 72 dp square with a 6 dp right margin, with dp converted to
            // pixels by DensityUtil.
            int size = DensityUtil.dp2px(72);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = DensityUtil.dp2px(6);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.linImgs.addView(imageView, params);
            // Image entries are relative names that get the uploads address prepended.
            Glide.with(context).load("http://www.books.example/Uploads/" + img)
                    .apply(new RequestOptions().placeholder(R.mipmap.img_act)).into(imageView);
        }
        // likeNum is a String, so this is the text overload of setText, not the one taking a
        // resource id.
        holder.txtLike.setText(item.getLikeNum());
        // Only the exact string "YES" counts as liked or reported; any other value, null included,
        // shows the "not yet" state.
        holder.txtLike.setCompoundDrawablesWithIntrinsicBounds(
                "YES".equals(item.getIsLike()) ? R.mipmap.icon_good_yes : R.mipmap.icon_good_no, 0, 0, 0);
        holder.txtReport.setText("YES".equals(item.getIsReport()) ? "已举报" : "举报");
        // The context must be ActivityDetails or CommentDetails. Any other type reaches the
        // CommentDetails cast and throws ClassCastException.
        holder.txtLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check comes first, so a logged-out tap only opens login and never
                // reaches the screen.
                if (!LoginUtil.isLoggedIn()) {
                    LoginUtil.toLogin(context);
                } else if (context instanceof ActivityDetails) {
                    ((ActivityDetails) context).giveLike(item.getGuid(), item.getActGuid(), holder.getAdapterPosition());
                } else {
                    ((CommentDetails) context).likeComment(item.getGuid(), item.getActGuid(), holder.getAdapterPosition());
                }
            }
        });
        holder.txtReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once a comment is reported, taps on the label are ignored, even before the login
                // check.
                if ("YES".equals(item.getIsReport())) {
                    return;
                }
                if (!LoginUtil.isLoggedIn()) {
                    // getAdapterPosition is read when the tap happens, so it follows moved rows,
                    // but it is -1 (NO_POSITION) if the row has been removed.
                    LoginUtil.toLogin(context);
                } else if (context instanceof ActivityDetails) {
                    ((ActivityDetails) context).setReportInfo(item.getGuid(), item.getActGuid(), holder.getAdapterPosition());
                } else {
                    ((CommentDetails) context).confirmReport(item.getGuid(), item.getActGuid(), holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgHead;
        TextView txtNickname;
        TextView txtTime;
        TextView txtTitle;
        TextView txtComment;
        LinearLayout linImgs;
        TextView txtLike;
        TextView txtReport;

        ViewHolder(View itemView) {
            super(itemView);
            imgHead = itemView.findViewById(R.id.img_head);
            txtNickname = itemView.findViewById(R.id.txt_nickname);
            txtTime = itemView.findViewById(R.id.txt_time);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtComment = itemView.findViewById(R.id.txt_comment);
            linImgs = itemView.findViewById(R.id.lin_imgs);
            txtLike = itemView.findViewById(R.id.txt_like);
            txtReport = itemView.findViewById(R.id.txt_report);
        }
    }
}
