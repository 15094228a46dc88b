/*
 * Bottom popup offering follow-related actions. The type picks which of the two entries are shown
 * and what they say. A throttled click maps the tapped entry and the type to a code for the
 * callback, then closes the popup.
 */
package com.rallemex.sharebooks.view.popwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.common.callback.CallBack;
import com.rallemex.sharebooks.util.RxViewUtils;
import com.rallemex.sharebooks.util.ViewUtils;

public class AttentionPopWindow extends BasePopupWindow implements RxViewUtils.RxViewOnClickListener {

    private final CallBack callBack;
    private final int type;


    /**
     * @param type  决定显示哪些操作项（1、2、3）
     */
    public AttentionPopWindow(Activity activity, CallBack callBack, int type) {
        // The base constructor inflates the content view through getPopupContentView before
        // callBack and type are assigned, so that method must not read them.
        super(activity);
        this.callBack = callBack;
        this.type = type;
    }

    /**
     * Assigned during the base constructor. Declaring them without initializers keeps those
     * assignments from being reset when this constructor body runs.
     */
    private TextView txt_0;
    private TextView txt_1;

    @Override
    protected View getPopupContentView(Activity activity) {
        View view = mInflater.inflate(R.layout.view_attention_pop_window, null);
        txt_0 = view.findViewById(R.id.txt_0);
        txt_1 = view.findViewById(R.id.txt_1);
        // Taps on R.id.center also route through onClick, which only dismisses for that view.
        RxViewUtils.throttleFirstClick(view, this, R.id.txt_0, R.id.txt_1, R.id.center);
        return view;
    }

    @SuppressLint("WrongConstant")
    public void show() {
        // Type 1 shows both entries (unfollow and remove fan), type 2 shows only unfollow, and
        // type 3 shows only follow. Any other value leaves the layout as inflated.
        switch (type) {
            case 1:
                txt_0.setVisibility(View.VISIBLE);
                txt_1.setVisibility(View.VISIBLE);
                ViewUtils.INSTANCE.setTextViewDawable(mActivity, txt_0, R.mipmap.attention_delete, 1);
                txt_0.setText("取消关注");
                ViewUtils.INSTANCE.setTextViewDawable(mActivity, txt_1, R.mipmap.attention_delete, 1);
                txt_1.setText("移除粉丝");
                break;
            case 2:
                txt_0.setVisibility(View.VISIBLE);
                txt_1.setVisibility(View.GONE);
                ViewUtils.INSTANCE.setTextViewDawable(mActivity, txt_0, R.mipmap.attention_delete, 1);
                txt_0.setText("取消关注");
                break;
            case 3:
                txt_0.setVisibility(View.VISIBLE);
                txt_1.setVisibility(View.GONE);
                ViewUtils.INSTANCE.setTextViewDawable(mActivity, txt_0, R.mipmap.attention_add, 1);
                txt_0.setText("关注他");
                break;
        }
        // The texts are refreshed even when the popup is already showing, but it is only displayed
        // once.
        if (isShowing()) return;
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // The codes are 1 for unfollow, 2 for remove fan and 3 for follow. For example, type 1
        // with a tap on txt_1 sends 2.
        if (type == 1) {
            if (v.getId() == R.id.txt_0) {
                callBack.doNext(1);
            } else if (v.getId() == R.id.txt_1) {
                callBack.doNext(2);
            }
        } else if (type == 2) {
            if (v.getId() == R.id.txt_0) {
                callBack.doNext(1);
            }
        } else if (type == 3) {
            if (v.getId() == R.id.txt_0) {
                callBack.doNext(3);
            }
        }
        dismiss();
    }
}
