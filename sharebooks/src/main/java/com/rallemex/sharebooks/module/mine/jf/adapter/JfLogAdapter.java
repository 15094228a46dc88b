/*
 * Shows a points history: each JSON object in the list fills one item_jf_log row with its rule,
 * add_time and score fields as text. The adapter keeps the caller's list itself rather than a
 * copy, so whoever changes that list must also notify the adapter.
 */
package com.rallemex.sharebooks.module.mine.jf.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallemex.sharebooks.R;

import org.json.JSONObject;

import java.util.List;

/**
 * The points history (userRuleLog log[]): what earned or cost points, how many, and when.
 */
public class JfLogAdapter extends RecyclerView.Adapter<JfLogAdapter.ViewHolder> {

    /**
     * Held by reference. Each entry is one log record, and its position in the list is its row
     * position.
     */
    private final List<JSONObject> logs;

    public JfLogAdapter(List<JSONObject> logs) {
        this.logs = logs;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jf_log, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // optString returns an empty string for a missing key, so a record without rule, add_time
        // or score shows a blank field instead of failing.
        JSONObject log = logs.get(position);
        holder.txtRule.setText(log.optString("rule"));
        holder.txtTime.setText(log.optString("add_time"));
        // The score is shown exactly as the server sends it, with no sign or unit added.
        holder.txtScore.setText(log.optString("score"));
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtRule;
        TextView txtTime;
        TextView txtScore;

        ViewHolder(View itemView) {
            super(itemView);
            txtRule = itemView.findViewById(R.id.txt_rule);
            txtTime = itemView.findViewById(R.id.txt_time);
            txtScore = itemView.findViewById(R.id.txt_score);
        }
    }
}
