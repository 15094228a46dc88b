/*
 * Lists the common questions from a JSONArray held by reference. Each object fills one
 * item_question row: its title, numbered from one, above its content as the answer.
 */
package com.rallemex.sharebooks.module.mine.set.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallemex.sharebooks.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The common questions (comProblem info[]), each with its answer.
 */
public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.ViewHolder> {

    private final JSONArray questions;

    public QuestionAdapter(JSONArray questions) {
        this.questions = questions;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // optJSONObject returns null when the entry is not a JSON object, so every entry is
        // expected to be an object.
        JSONObject question = questions.optJSONObject(position);
        // Numbering is 1-based: position 0 shows "1. " plus its title, and position 4 shows "5. ".
        holder.txtQuestion.setText((position + 1) + ". " + question.optString("title"));
        holder.txtAnswer.setText(question.optString("content"));
    }

    @Override
    public int getItemCount() {
        // The row count follows the array's current length.
        return questions.length();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtQuestion;
        TextView txtAnswer;

        ViewHolder(View itemView) {
            super(itemView);
            txtQuestion = itemView.findViewById(R.id.txt_question);
            txtAnswer = itemView.findViewById(R.id.txt_answer);
        }
    }
}
