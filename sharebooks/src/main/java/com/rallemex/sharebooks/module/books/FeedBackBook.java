/*
 * Runs the book feedback screen, where the user writes text, takes at least one photo with the
 * camera and sends both with the location text taken from the main activity. Each captured photo
 * goes into three lists: imageItems (shown in the grid, newest first, camera icon last), imageUris
 * (uploaded, oldest first) and imagePaths (handed to FileUtils.deleteFiles in onDestroy).
 * submitFeedback uploads through FormUploader, and its callback sends one Message to
 * MessageHandler, which dismisses the progress dialog and shows the outcome. The draft text is
 * written to SpUtil on every pause until a success message clears keepDraft.
 */
package com.rallemex.sharebooks.module.books;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.rallemex.libs.util.FileUtils;
import com.rallemex.libs.util.SpUtil;
import com.rallemex.libs.util.ToastUtil;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.network.FormUploader;
import com.rallemex.sharebooks.app.MyApplication;
import com.rallemex.sharebooks.module.base.BaseActivity;
import com.rallemex.sharebooks.module.books.adapter.ImageAdapter;
import com.rallemex.sharebooks.widget.dialog.AlertDialog;
import com.rallemex.sharebooks.widget.dialog.OkDialog;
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
 * 书友反馈页面
 */

public class FeedBackBook extends BaseActivity implements OkDialog.OkDialogListener, AlertDialog.OnDialogResultListener {
    /**
     * These fields are not private because FeedBackBook_ViewBinding assigns them directly.
     */
    @BindView(R.id.edit_msg)
    EditText editMsg;
    @BindView(R.id.rel_img)
    RecyclerView relImg;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    private ImageAdapter imageAdapter;
    /**
     * Paths are only collected for deletion in onDestroy; removeImage does not prune this list.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Uploaded as the image list; photos are appended, so the oldest photo comes first.
     */
    private List<Uri> imageUris = new ArrayList<>();
    /**
     * Backing list of the adapter; it mixes Uri entries and the camera icon Bitmap, hence Object.
     */
    private List<Object> imageItems = new ArrayList<>();
    private Uri photoUri;
    /**
     * Sent as the grid_guid form field.
     */
    private String guid = "";
    private OkDialog successDialog;//反馈成功对话框
    private AlertDialog exitDialog;//退出对话框
    private AlertDialog permissionDialog;
    /**
     * Cleared only by MessageHandler on a success reply, so later pauses wipe the saved draft
     * instead of storing it.
     */
    private boolean keepDraft = true;

    /**
     * Created during field initialisation, so it binds to the looper of the thread constructing
     * the activity.
     */
    MessageHandler handler = new MessageHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back_book;
    }

    /**
     * Cancel asks for confirmation through exitDialog rather than finishing at once.
     */
    @OnClick({R.id.rab_cancel, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rab_cancel:
                exitDialog.show();
                break;
            case R.id.btn_send:
                submitFeedback();
                break;
        }
    }

    @Override
    protected void initViews() {
        initRecyclerView();
        // getStringExtra returns null when the extra is absent, which replaces the empty default.
        guid = getIntent().getStringExtra("guid");
        // Assumes MyApplication already holds mainActivity; a missing location fix shows the
        // failure text instead.
        AMapLocation location = MyApplication.from(context).mainActivity.currentLocation;
        if (location != null) {
            txtAddress.setText(location.getAddress());
        } else {
            txtAddress.setText("定位失败");
        }
        // The numeric ids 1 and 3 given to the dialogs come back in onResult to tell them apart.
        successDialog = new OkDialog(context, "反馈成功，放回取出物品并关好柜门", "确认", 1, R.mipmap.work_done, FeedBackBook.this);
        exitDialog = new AlertDialog(context, "提示", "您是要取消反馈吗？", "是", "否", R.color.txt_main_color, R.color.txt_color_6, true, 1, FeedBackBook.this);
        // Restores the draft from key "feedBook", the same key onPause writes.
        editMsg.setText(SpUtil.getInstance().getString("feedBook", ""));//取本地存储文本
        permissionDialog = new AlertDialog(context, "提示", "该功能需要相机权限和文件读写权限，是否前去开启？", "开启", "取消", R.color.txt_main_color, R.color.txt_color_6, true, 3, this);
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        relImg.setHasFixedSize(true);
        relImg.setLayoutManager(gridLayoutManager);
        imageAdapter = new ImageAdapter(context, imageItems);
        // The icon is added before any photo and photos are inserted at index 0, so it stays the
        // last grid item.
        imageItems.add(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_camera));
        relImg.setAdapter(imageAdapter);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent ev) {
        // Back is consumed on key down and replaced by the exit confirmation; the menu key is
        // swallowed for every action.
        if (ev.getAction() == KeyEvent.ACTION_DOWN && ev.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            exitDialog.show();
            return true;
        } else if (ev.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.dispatchKeyEvent(ev);
    }

    /**
     * 检查相机与存储权限，已授权则直接拍照
     */
    public void checkPermissions() {
        // Both permissions must be granted; if either is missing, both are requested together
        // under code 1001.
        int cameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        int storagePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        //先判断有没有权限 ，没有就在这里进行权限的申请
        if (cameraPermission != PackageManager.PERMISSION_GRANTED || storagePermission != PackageManager.PERMISSION_GRANTED) {
            //没有授权，申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
        } else {
            //已经授权，可以正常拍照
            openCamera2();
        }
    }

    /**
     * 权限申请回调
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // grantResults follows the request order (camera, then storage); an empty array from a
        // cancelled request also shows permissionDialog.
        switch (requestCode) {
            case 1001:
                //授权成功则拍照，否则提示前去开启
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openCamera2();
                } else {
                    permissionDialog.show();
                }
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResult(int id, boolean isOk) {
        // Id 1 is the exit dialog (yes finishes, the dialog is dismissed either way); id 3 is the
        // permission dialog, whose confirm opens this app's settings page.
        switch (id) {
            case 1:
                if (isOk) finish();
                exitDialog.dismiss();
                break;
            case 3:
                if (isOk) {
                    permissionDialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 反馈成功对话框确认后返回结果并关闭页面
     */
    @Override
    public void onResult2(int id, int data) {
        // id and data are ignored; the caller receives RESULT_OK with type 200.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 200);
        intent.putExtras(bundle);
        this.setResult(RESULT_OK, intent);
        finish();
    }

    private void openCamera2() {
        // Camera-only capture with cropping at a 16:9 starting ratio (free-style allowed) and
        // compression; request code 909 is matched in onActivityResult.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)
                .compress(true)
                .compressMode(1)
                .withAspectRatio(16, 9)
                .hideBottomControls(false)
                .cropCompressQuality(90)
                .freeStyleCropEnabled(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(909);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 909) {
                // Only the first returned item is used, and only its compressed path; photoUri is
                // reset so an uncompressed result adds nothing.
                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                photoUri = null;
                if (localMediaList.get(0).isCompressed()) {
                    photoUri = Uri.fromFile(new File(localMediaList.get(0).getCompressPath()));
                }
                if (photoUri != null) {
                    //为空说明拍摄图像出错
                    imageUris.add(photoUri);
                    imagePaths.add(photoUri.getPath());
                    // Example: after photos A then B, imageItems is [B, A, icon] while imageUris
                    // is [A, B].
                    imageItems.add(0, photoUri);
                    imageAdapter.notifyDataSetChanged();
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void submitFeedback() {
        // Text must be non-blank and at least one photo present before the progress dialog and
        // upload start.
        if (editMsg.getText().toString().trim().isEmpty()) {
            ToastUtil.showShort("反馈内容不能为空");
        } else if (imageUris.size() == 0) {
            ToastUtil.showShort("至少上传一张图片");
        } else {
            showDialog();
            FormUploader uploader = new FormUploader();
            // Arguments after the callback alternate form field names and values.
            uploader.upload("https://api.library.example/Port/BorrowShare/bookCaseFeedback", MyApplication.userId, imageUris, new Callback() {

                // One Message per submission; each callback path sends it once, so the progress
                // dialog is always dismissed.
                Message message = new Message();

                @Override
                public void onFailure(Call call, final IOException e) {
                    message.obj = "访问服务器失败，请检查网络连接";
                    handler.sendMessage(message);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // The body is read once here and closed in the finally block.
                        String resultData = response.body().string();
                        JSONObject dataObj;
                        try {
                            dataObj = new JSONObject(resultData);
                            // An unlisted code leaves obj null, so the handler only dismisses the
                            // progress dialog; "300" is passed as a marker for the forced logout.
                            switch (dataObj.optString("code")) {
                                case "200":
                                    message.obj = "反馈成功";
                                    break;
                                case "202":
                                    message.obj = "反馈失败";
                                    break;
                                case "203":
                                    message.obj = "图片上传失败";
                                    break;
                                case "204":
                                    message.obj = "你已反馈了该书籍，请勿重复提交";
                                    break;
                                case "300":
                                    message.obj = "300";
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            response.body().close();
                            handler.sendMessage(message);
                        }
                    } else {
                        // On an unsuccessful HTTP status obj stays null; the error toast is posted
                        // separately with runOnUiThread.
                        response.body().close();
                        handler.sendMessage(message);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort("访问服务器失败！");
                            }
                        });
                    }
                }
            }, "guid", "img", "content", editMsg.getText().toString(), "location", txtAddress.getText().toString(), "grid_guid", guid, "app_token", MyApplication.appToken);
        }
    }

    /**
     * Static with a WeakReference so queued messages do not keep the activity alive; nothing
     * happens once it is collected or finishing.
     */
    private static class MessageHandler extends Handler {
        WeakReference<FeedBackBook> activityRef;

        MessageHandler(FeedBackBook activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FeedBackBook activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                activity.dismissDialog();
                if (msg.obj != null) {
                    // Success hides the draft and shows successDialog; "300" logs out through the
                    // main activity, marks the session expired and closes the page; any other text
                    // is shown as a toast.
                    if (msg.obj.toString().equals("反馈成功")) {
                        activity.keepDraft = false;
                        activity.successDialog.show();
                    } else if (msg.obj.toString().equals("300")) {
                        MyApplication.from(activity).mainActivity.logout();
                        MyApplication.sessionExpired = true;
                        activity.finish();
                        ToastUtil.showLong("您已下线，您的账号在另一台设备上登录");
                    } else {
                        ToastUtil.showLong(msg.obj.toString());
                    }
                }
            }
        }
    }

    /**
     * Also runs when the camera or settings screen covers this activity, so the draft survives
     * those trips.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //反馈成功后不保存草稿
        if (keepDraft)
            SpUtil.getInstance().putString("feedBook", editMsg.getText().toString().trim());//本地存储文本
        else SpUtil.getInstance().putString("feedBook", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes captured photo files and the picture library's cache when the page is destroyed.
        FileUtils.deleteFiles(imagePaths);
        PictureFileUtils.deleteCacheDirFile(this);//自动清理
    }

    /**
     * position indexes imageItems; the removed Uri is then removed from imageUris by equality, so
     * the opposite orders stay in step. Example: [B, A, icon] with position 1 removes A from both
     * lists.
     */
    public void removeImage(int position) {
        // 显示列表新图在前、上传列表新图在后，按对象删除以保持一致
        imageUris.remove(imageItems.remove(position));
        imageAdapter.notifyDataSetChanged();
    }
}
