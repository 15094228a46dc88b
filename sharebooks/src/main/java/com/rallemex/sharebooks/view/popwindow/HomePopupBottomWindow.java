/*
 * Bottom popup for a scanned home-screen case. show fills in the name, address, picture and a
 * status label chosen by type, and wires four action views to onClick. onClick closes the popup
 * and passes the tapped view's id to the callback.
 */
package com.rallemex.sharebooks.view.popwindow;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.common.callback.CallBack;
import com.rallemex.sharebooks.util.Glide.GlideUtils;
import com.rallemex.sharebooks.util.RxViewUtils;

/**
 * @desc :首页扫码底部弹框
 */
public class HomePopupBottomWindow extends BasePopupWindow implements RxViewUtils.RxViewOnClickListener {

    private final CallBack callBack;
    private final String caseId;
    private final int type;
    private final String caseName;
    private final String address;
    View view;
    private TextView caseNameTv;
    private TextView addressTextTv;
    private final String url;
    private ImageView imageView;
    private TextView typeTv;

    public HomePopupBottomWindow(Activity activity, String caseId, String caseName, String address, String url, int type, CallBack callBack) {
        // Full width and wrap-content height, with the usual background dimming.
        super(activity, true, false);
        this.callBack = callBack;
        this.caseId = caseId;
        this.caseName = caseName;
        this.address = address;
        this.type = type;
        this.url = url;
    }

    @Override
    protected View getPopupContentView(Activity activity) {
        view = mInflater.inflate(R.layout.view_pop_window_home_bottom, null);
        caseNameTv = view.findViewById(R.id.case_name);
        addressTextTv = view.findViewById(R.id.case_adress);
        imageView = view.findViewById(R.id.image);
        typeTv = view.findViewById(R.id.type_tv);
        return view;
    }

    public void show() {
        // Returns early when already showing, so texts and listeners are set once per display.
        if (isShowing()) return;
        caseNameTv.setText(caseName);
        addressTextTv.setText(address);
        // The picture URL is the fixed upload base plus url, and R.mipmap.default_fail_rcen is the
        // fallback image given to GlideUtils.
        GlideUtils.loadImage(mActivity, "https://books.example/Uploads/" + url, imageView, R.mipmap.default_fail_rcen);
        RxViewUtils.throttleFirstClick(view, this, R.id.to_adress, R.id.open_lock, R.id.open_case_desc, R.id.image);
        // The close view only dismisses and never reaches the callback.
        RxViewUtils.throttleFirstClick(view.findViewById(R.id.tv_delete), v -> dismiss());
        // Status by type: 2 is usable, 3 is unusable and 4 is under construction. Any other value,
        // including 1 and 0, shows normal.
        switch (type) {
            case 2:
                typeTv.setText("可使用");
                typeTv.setTextColor(ContextCompat.getColor(mActivity, R.color.color_yellow));
                break;
            case 3:
                typeTv.setText("不可使用");
                typeTv.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                break;
            case 4:
                typeTv.setText("修建中");
                typeTv.setTextColor(ContextCompat.getColor(mActivity, R.color.txt_a1));
                break;
            default:
                typeTv.setText("正常");
                typeTv.setTextColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
                break;
        }
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Dismiss runs first, so the popup is closed and the dim already gone when the callback
        // receives the id, e.g. R.id.open_lock.
        dismiss();
        if (callBack != null) callBack.doNext(v.getId());
    }
}
