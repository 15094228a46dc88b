/*
 * Shows the signed-in user's avatar and nickname from the saved profile JSON, and lets the user
 * replace the avatar from the camera or gallery, or open a screen that edits the name. To change
 * the avatar, the user taps the avatar row, which opens a bottom popup. The chosen action checks
 * runtime permissions, or requests them and resumes in onRequestPermissionsResult. PictureSelector
 * then returns through onActivityResult with code 188 or 909. The compressed image is previewed as
 * a circle and sent by FormUploader. The upload callback reports one Message to MessageHandler,
 * which closes the progress dialog and then does one of three things: it logs out on code 300,
 * restores the previous avatar on failure, or shows a toast.
 */
package com.rallemex.sharebooks.module.mine;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.rallemex.libs.util.DensityUtil;
import com.rallemex.libs.util.SpUtil;
import com.rallemex.libs.util.ToastUtil;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.network.FormUploader;
import com.rallemex.sharebooks.app.MyApplication;
import com.rallemex.sharebooks.module.base.BaseActivity;
import com.rallemex.sharebooks.widget.dialog.AlertDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的资料
 */
public class MineInfo extends BaseActivity implements AlertDialog.OnDialogResultListener {

    /**
     * Holds the activity only weakly, so a pending upload result does not keep a closed screen
     * alive. Each message's obj is either the raw code "300" or a text meant for the user.
     */
    private static class MessageHandler extends Handler {

        WeakReference<MineInfo> activityRef;

        MessageHandler(MineInfo activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final MineInfo activity = activityRef.get();
            // Results that arrive after the activity is gone or finishing are dropped, because
            // every branch below touches its views.
            if (activity == null || activity.isFinishing()) return;
            // Closes the progress dialog that submitAvatarUpdate opened, whatever the outcome.
            activity.dismissDialog();
            // onResponse passes "300" through as the bare code. The handler then logs out through
            // the main activity, sets the global sessionExpired flag, closes this screen and shows
            // a long toast.
            if (msg.obj.toString().equals("300")) {//账号已在其他设备登录
                MyApplication.from(activity).mainActivity.logout();
                MyApplication.sessionExpired = true;
                activity.finish();
                ToastUtil.showLong("您已下线，您的账号在另一台设备上登录");
            } else {
                // Any text other than the success text means failure. The handler reloads
                // headImgUrl so that the new image, previewed in uploadAvatar before the upload
                // finished, is replaced by the old avatar.
                if (!msg.obj.equals("头像修改成功")) {//请求失败
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.mipmap.default_photo);
                    options.error(R.mipmap.default_photo);
                    // Uses the same 30 dp target size as loadUserInfo and uploadAvatar, so the
                    // restored image matches the others.
                    options.override(DensityUtil.dpToPx(30f), DensityUtil.dpToPx(30f));
                    options.diskCacheStrategy(DiskCacheStrategy.ALL);
                    options.centerCrop();

                    Glide.with(activity)
                            .asBitmap()
                            .load(activity.headImgUrl)
                            .apply(options)
                            .into(new BitmapImageViewTarget(activity.imgMineInfo) {
                                @Override
                                protected void setResource(Bitmap resource) {
                                    // Wraps the decoded bitmap so it draws as a circle instead of
                                    // the plain square.
                                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
                                    circularBitmapDrawable.setCircular(true);
                                    activity.imgMineInfo.setImageDrawable(circularBitmapDrawable);
                                }
                            });
                }
                // The toast appears for success and for every failure text alike.
                ToastUtil.show(msg.obj.toString());
            }
        }
    }

    @BindView(R.id.img_mine_info)
    ImageView imgMineInfo;

    @BindView(R.id.txt_mine_name)
    TextView txtMineName;

    @BindView(R.id.tool_bar)
    Toolbar toolBar;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Holds at most one Uri, the chosen image. It is cleared and refilled before each upload
     * because FormUploader takes a list.
     */
    private List<Uri> imageUris = new ArrayList<>();
    /**
     * Set only from a compressed pick in handlePickedMedia, and null until the first such pick.
     */
    private Uri imageUri;
    private PopupWindow popupWindow;
    private AlertDialog permissionDialog;
    /**
     * Created during field initialisation, which runs on the UI thread, so its handleMessage runs
     * there too.
     */
    private MessageHandler messageHandler = new MessageHandler(this);
    /**
     * Runs only the delayed profile load. onDestroy removes its callbacks so the load cannot fire
     * on a destroyed screen.
     */
    private Handler delayHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_info;
    }

    @Override
    protected void initViews() {
        initToolbar();
        // Keeps the loading dialog up for 500 ms, then reads the cached profile.
        showDialog();
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                loadUserInfo();
            }
        }, 500);
    }

    private void initToolbar() {
        toolBar.setTitle("");
        toolbarTitle.setText("个人信息");
        toolBar.setNavigationIcon(R.mipmap.icon_back);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only LOLLIPOP and LOLLIPOP_MR1 get this fixed left padding of 36. setPadding takes
        // pixels.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.LOLLIPOP
                || android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            // 特定版本调整Padding
            int statusHeight = 36;
            toolBar.setPadding(statusHeight, 0, 0, 0);
        }
        // One dialog serves both kinds of denial. onRequestPermissionsResult swaps its message
        // before showing it, and the button choice comes back to this activity through onResult.
        permissionDialog = new AlertDialog(context, "提示", "该功能需要相机权限和文件读写权限，是否前去开启？"
                , "开启", "取消", R.color.txt_main_color, R.color.txt_color_6, true, 3, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        delayHandler.removeCallbacksAndMessages(null);
        // Clears the picture library's cache directory for this context as the screen closes.
        PictureFileUtils.deleteCacheDirFile(this);
    }

    /**
     * The avatar URL from the saved profile. MessageHandler also reads it to restore the avatar
     * after a failed upload. It stays null if no profile was loaded.
     */
    private String headImgUrl;

    /**
     * Reads the "info" JSON string from SpUtil; if it is empty or only whitespace, nothing is
     * shown. getString throws JSONException when a key is missing. If "head_img" is missing,
     * nothing is shown. If only "nickname" is missing, the avatar still loads but the name stays
     * blank.
     */
    private void loadUserInfo() {
        final String info = SpUtil.getInstance().getString("info", "");
        if (info.trim().isEmpty())
            return;
        try {
            final JSONObject infoObject = new JSONObject(info);
            headImgUrl = infoObject.getString("head_img");
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.default_photo);
            options.error(R.mipmap.default_photo);
            options.override(DensityUtil.dpToPx(30f), DensityUtil.dpToPx(30f));
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.centerCrop();

            Glide.with(this)
                    .asBitmap()
                    .load(headImgUrl)
                    .apply(options)
                    .into(new BitmapImageViewTarget(imgMineInfo) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            imgMineInfo.setImageDrawable(circularBitmapDrawable);
                        }
                    });

            String name = infoObject.getString("nickname");
            txtMineName.setText(name);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * ButterKnife routes taps on both rows here through the view binding.
     */
    @OnClick({R.id.lin_my_img, R.id.lin_mine_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_my_img:
                showAvatarPopup();
                break;
            case R.id.lin_mine_name:
                Intent intent = new Intent(MineInfo.this, UpdateName.class);
                intent.putExtra("name", txtMineName.getText().toString());
                // Request code 1001 is read back in onActivityResult, which expects the extras
                // "type" set to 200 and "updateName".
                startActivityForResult(intent, 1001);
                break;
        }
    }

    private void showAvatarPopup() {
        // Dims the whole window to 30% while the popup is open. The dismiss listener restores it,
        // and so does each button before it dismisses the popup.
        setWindowAlpha(0.3f);
        View contentView = LayoutInflater.from(getBaseContext()).inflate(R.layout.popu_window, null);
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Gives the popup a fully transparent background so that setOutsideTouchable can dismiss
        // it on taps outside.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Replaces the WRAP_CONTENT width given to the constructor with the full display width, so
        // the sheet spans the screen.
        popupWindow.setWidth(metrics.widthPixels);
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        // 更新popupWindow的状态
        popupWindow.update();
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

        TextView txtTitle = (TextView) contentView.findViewById(R.id.pop_title);
        txtTitle.setText("上传个人头像");
        TextView txtTakePhoto = (TextView) contentView.findViewById(R.id.pop_take_photo);
        TextView txtPhoto = (TextView) contentView.findViewById(R.id.pop_mobile_album);
        TextView txtCancel = (TextView) contentView.findViewById(R.id.pop_cancel);

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setWindowAlpha(1.0f);
                popupWindow.dismiss();
            }
        });

        txtPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setWindowAlpha(1.0f);
                popupWindow.dismiss();
                // The gallery needs only storage write permission. A denial goes through request
                // code 1001 in onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MineInfo.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
                } else {
                    openGallery2();
                }
            }
        });

        txtTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setWindowAlpha(1.0f);
                popupWindow.dismiss();
                // The camera path needs both camera and storage. Both are requested together under
                // 1011, so grantResults arrive in that same order.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    openCamera3();
                } else {
                    ActivityCompat.requestPermissions(MineInfo.this,
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1011);
                }
            }
        });
    }

    /**
     * Takes a photo, then opens a 16:9 crop that the user can drag, rotate and scale, with
     * compression on. The result arrives with request code 909.
     */
    private void openCamera3() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .compressMode(1)//系统自带 or 鲁班压缩 PictureConfig.SYSTEM_COMPRESS_MODE or LUBAN_COMPRESS_MODE
                .withAspectRatio(16, 9)// 比例 16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏 true or false
                .cropCompressQuality(60)// 裁剪压缩质量
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .forResult(909);
    }

    /**
     * Picks a single image from the gallery without a camera tile and with the same crop settings.
     * The result arrives with request code 188.
     */
    private void openGallery2() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(0)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(1)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .compressMode(1)//系统自带 or 鲁班压缩 PictureConfig.SYSTEM_COMPRESS_MODE or LUBAN_COMPRESS_MODE
                .withAspectRatio(16, 9)// 比例 16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验 true or false
                .cropCompressQuality(60)// 裁剪压缩质量
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .forResult(188);
    }


    /**
     * 设置屏幕透明度
     *
     * @param bgAlpha 屏幕背景
     */
    private void setWindowAlpha(float bgAlpha) {
        // Changing alpha on the window attributes fades the whole activity, not a single view.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = bgAlpha;
        getWindow().setAttributes(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled result is ignored, whatever its request code.
        if (resultCode != RESULT_OK) return;
        // Handles the name editor's reply: type 200 means the update succeeded and carries the new
        // name.
        if (requestCode == 1001 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) return;
            int type = bundle.getInt("type");
            if (type == 200) {//更新成功
                txtMineName.setText(bundle.getString("updateName"));
            }
        }

        // The gallery (188) and camera (909) results share the same handling.
        if (requestCode == 188) {//相册
            handlePickedMedia(data);
        } else if (requestCode == 909) {//拍照
            handlePickedMedia(data);
        }
    }

    private void handlePickedMedia(Intent data) {
        // Reads the picker's selection from the result intent. Only the first item is used because
        // maxSelectNum is 1.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        // Takes only a compressed pick. Otherwise imageUri keeps its earlier value, and
        // uploadAvatar does nothing while it is still null.
        if (selectList.get(0).isCompressed()) {
            String imgUrl = selectList.get(0).getCompressPath();//压缩后的图片
            imageUri = Uri.fromFile(new File(imgUrl));
        }
        uploadAvatar();
    }

    private void uploadAvatar() {
        if (imageUri != null) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.default_photo);
            options.error(R.mipmap.default_photo);
            options.override(DensityUtil.dpToPx(30f), DensityUtil.dpToPx(30f));
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.centerCrop();

            // Previews the new image before the upload starts. MessageHandler reloads the old URL
            // if the upload fails.
            Glide.with(this)
                    .asBitmap()
                    .load(imageUri)
                    .apply(options)
                    .into(new BitmapImageViewTarget(imgMineInfo) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            imgMineInfo.setImageDrawable(circularBitmapDrawable);
                        }
                    });

            imageUris.clear();
            imageUris.add(imageUri);
            submitAvatarUpdate();
        }
    }

    private void submitAvatarUpdate() {
        // Opens the progress dialog, which MessageHandler closes once the callback posts its
        // result.
        showDialog();
        new FormUploader().upload("https://books.example/Port/UserInfo/getUserInfo", MyApplication.userId, imageUris,
                new Callback() {

                    // One Message per upload. Each path sets obj once and sends the message once.
                    Message message = new Message();

                    @Override
                    public void onFailure(Call call, IOException e) {
                        message.obj = "网络异常，修改头像失败";
                        messageHandler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            JSONObject jsonObject = null;
                            // Reads the whole body as a string, expecting JSON with a "code"
                            // field.
                            String responseMsg = response.body().string();
                            try {
                                jsonObject = new JSONObject(responseMsg);
                                String code = jsonObject.getString("code");
                                // The codes map as follows: 200 becomes the success text, 300 is
                                // passed on raw so MessageHandler can spot the takeover, and any
                                // other code becomes the failure text.
                                switch (code) {
                                    case "200":
                                        message.obj = "头像修改成功";
                                        break;
                                    case "300":
                                        message.obj = code;
                                        break;
                                    default:
                                        message.obj = "头像修改失败";
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A body that does not parse, or has no "code", counts as a failed
                                // change.
                                message.obj = "头像修改失败";
                            } finally {
                                // The finally block closes the body and sends the message on both
                                // the success and the exception path.
                                response.body().close();
                                messageHandler.sendMessage(message);
                            }
                        } else {
                            // A non-2xx status closes the response and reports the server-failure
                            // text.
                            response.close();
                            message.obj = "访问服务器失败！";
                            messageHandler.sendMessage(message);
                        }
                    }
                }, "guid", "img", "nickname", "", "type", "IMG"
                , "", "", "app_token", MyApplication.appToken);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The codes match the requestPermissions calls in showAvatarPopup: 1001 for the gallery
        // and 1011 for the camera.
        switch (requestCode) {

            case 1001: // 申请读写文件
                // The length check also covers a cancelled request, which delivers an empty
                // results array.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery2();
                } else {
                    permissionDialog.setMessage("该功能需要读写文件权限,是否前去开启？");
                    permissionDialog.show();
                }
                break;

            case 1011:    //拍照
                // Both the camera and the storage result must be granted.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openCamera3();
                } else {
                    permissionDialog.setMessage("该功能需要相机权限和文件读写权限，是否前去开启？");
                    permissionDialog.show();
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onResult(int dialogId, boolean result) {
        if (result) {
            permissionDialog.dismiss();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }
    }
}
