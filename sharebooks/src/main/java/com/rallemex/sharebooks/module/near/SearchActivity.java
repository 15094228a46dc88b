/*
 * Collects a book name and hands it back to the screen that started this one, rather than
 * searching itself. The search keyboard action and the search text share one path. An empty query
 * stays on the screen with a toast. A valid one returns RESULT_OK with a bundle holding type 200
 * and the trimmed query.
 */
package com.rallemex.sharebooks.module.near;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.rallemex.libs.util.ToastUtil;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.module.base.BaseActivity;

/**
 * 搜索易栈：输入书名后返回 type=200 和 query，由地图页按书名查找易栈
 */
public class SearchActivity extends BaseActivity {

    private EditText editSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_near_search;
    }

    @Override
    protected void initViews() {
        Toolbar toolBar = findViewById(R.id.tool_bar);
        toolBar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText("搜索");
        toolBar.setNavigationIcon(R.mipmap.icon_back);
        setSupportActionBar(toolBar);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
            toolBar.setPadding(36, 0, 0, 0);
        }

        editSearch = findViewById(R.id.edit_search);
        // Returning true consumes only the search action. Any other editor action returns false,
        // so the system handles it as usual.
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.txt_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void search() {
        // The query is trimmed before both the check and the result: "  name " is returned as
        // "name".
        String query = editSearch.getText().toString().trim();
        if (query.isEmpty()) {
            ToastUtil.show("查询条件不能为空");
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The caller is expected to read type 200 to know this result carries a search query.
        bundle.putInt("type", 200);
        bundle.putString("query", query);
        intent.putExtras(bundle);
        // The result is set before finish so the caller receives it with the returned intent.
        setResult(RESULT_OK, intent);
        finish();
    }
}
