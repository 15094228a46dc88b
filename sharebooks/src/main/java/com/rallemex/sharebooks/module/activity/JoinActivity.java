/*
 * Lets the user join an activity by writing a title and message and attaching up to eight
 * compressed photos, then uploading them all as one form. Photos come from the gallery or the
 * camera through PictureSelector after runtime permission checks, and onActivityResult feeds each
 * compressed path into three lists: one shown by the grid adapter, one uploaded and one deleted on
 * destroy. publish sends the form, and its network callback hands a text result to a static
 * handler on the UI thread, which finishes the screen on success or on session expiry. On pause,
 * the title and message are saved as a draft in SpUtil unless the user abandoned the screen or the
 * post succeeded.
 */
package com.rallemex.sharebooks.module.activity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallemex.libs.util.FileUtils;
import com.rallemex.libs.util.SpUtil;
import com.rallemex.libs.util.ToastUtil;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.app.MyApplication;
import com.rallemex.sharebooks.module.activity.adapter.PhotoAdapter;
import com.rallemex.sharebooks.module.base.BaseActivity;
import com.rallemex.sharebooks.network.FormUploader;
import com.rallemex.sharebooks.widget.dialog.AlertDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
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
 * 参与活动界面
 */
public class JoinActivity extends BaseActivity implements AlertDialog.OnDialogResultListener {
    @BindView(R.id.rb_right)
    RadioButton rbRight;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.edit_message)
    EditText editMessage;
    @BindView(R.id.rec_photo)
    RecyclerView recPhoto;

    private Bitmap bitmap;
    private PhotoAdapter photoAdapter;
    private ProgressDialog progressDialog;
    private AlertDialog permissionDialog;
    private AlertDialog exitDialog;
    /**
     * Holds only the most recent compressed photo handled; each one is also copied into the lists
     * below.
     */
    private Uri photoUri;
    //压缩图片路径，退出时删除
    private ArrayList<String> imagePaths = new ArrayList<>();
    //待上传图片
    private List<Uri> photoUris = new ArrayList<>();
    //图片展示路径
    private List<String> displayPaths = new ArrayList<>();

    /**
     * Cleared after abandoning or after a successful post, so onPause blanks the stored draft
     * instead of saving it.
     */
    private boolean saveDraft = true;

    /**
     * Created as a field on the UI thread, so its messages are handled there; the upload callbacks
     * report results through it.
     */
    JoinActivityHandler handler = new JoinActivityHandler(this);

    @Override
    protected void initViews() {
        initToolbar();
        initPhotoList();
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        // Request code 1 routes this dialog's buttons to the abandon branch of onResult; code 3
        // does the same for the permission dialog below.
        exitDialog = new AlertDialog(context, "提示", "您确定放弃参与活动？",
                "参与", "放弃", R.color.txt_main_color, R.color.txt_color_6, true, 1, this);
        // Restores the draft that onPause saved under the same keys; the fields are empty when
        // nothing was saved or the draft was cleared.
        editTitle.setText(SpUtil.getInstance().getString("title",""));
        editMessage.setText(SpUtil.getInstance().getString("message",""));

        permissionDialog = new AlertDialog(context, "提示", "该功能需要相机权限和文件读写权限，是否前去开启？",
                "开启", "取消", R.color.txt_main_color,R.color.txt_color_6, true, 3, this);
    }

    private void initPhotoList() {
        // Four columns. The adapter is given displayPaths itself, so later edits to that list only
        // need notifyDataSetChanged.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recPhoto.setHasFixedSize(true);
        recPhoto.setLayoutManager(manager);
        photoAdapter = new PhotoAdapter(displayPaths, context);
        photoAdapter.notifyDataSetChanged();
        recPhoto.setAdapter(photoAdapter);
    }

    private void initToolbar() {
        toolBar.setTitle("");
        toolbarTitle.setText("参与活动");
        toolBar.setNavigationIcon(R.mipmap.icon_back);
        rbRight.setText("发布");
        setSupportActionBar(toolBar);
        // Navigating back asks for confirmation instead of finishing directly.
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.show();
            }
        });
        // Extra left padding is applied only on API 21 and 22.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            toolBar.setPadding(36, 0, 0, 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join;
    }

    @OnClick({R.id.rb_right, R.id.rb_photos, R.id.rb_camera})
    public void onClick(View view) {
        // Both photo buttons stop at the eight-photo limit before any permission check; the
        // publish button does its checks inside publish.
        switch (view.getId()) {
            case R.id.rb_photos:
                if (!canAddPhoto()) {
                    return;
                }
                pickPhotos();
                break;
            case R.id.rb_camera:
                if (!canAddPhoto()) {
                    return;
                }
                checkCameraPermission();
                break;
            case R.id.rb_right:
                publish();
                break;
        }
    }

    private boolean canAddPhoto() {
        // Eight is the cap shared with pickPhotos, which asks the gallery for at most 8 minus the
        // current count.
        if (displayPaths.size() == 8) {
            ToastUtil.showShort("你已选择了8张图片了");
            return false;
        }
        return true;
    }

    /**
     * 检查相机和存储权限后拍照
     */
    private void checkCameraPermission() {
        // Camera and storage must both be granted; if either is missing, both are requested
        // together under code 1001, and the answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1001);
        } else {
            takePhoto();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        switch (requestCode) {
            case 1001:
                // Indices follow the order requested in checkCameraPermission: 0 is camera and 1
                // is storage. The length check guards against a short or empty result array.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    permissionDialog.show();
                }
                break;
            case 1002:
                // pickPhotos requests camera and storage in that order, but the gallery needs only
                // storage, so only index 1 is checked.
                if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    pickPhotos();
                } else {
                    // Switches the shared dialog to storage-only wording; the new text stays for
                    // any later showing.
                    permissionDialog.setMessage("该功能需要读写文件权限,是否前去开启？");
                    permissionDialog.show();
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 屏蔽弹出菜单，返回键时弹出放弃确认框
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed on key down so the confirmation dialog shows instead of the screen
        // closing; the menu key is swallowed for every action.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            exitDialog.show();
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 对话框按钮回调
     */
    @Override
    public void onResult(int requestCode, boolean isConfirm) {
        switch (requestCode) {
            case 1:  //放弃参与dialog点击事件
                // isConfirm false means abandon. finish only schedules teardown, so onPause still
                // runs after saveDraft is cleared and empties the draft.
                if (!isConfirm) {
                    finish();
                    saveDraft = false;
                }
                exitDialog.dismiss();
                break;
            case 3: //权限dialog点击事件，前往应用设置
                // Opens this app's system settings page so the user can grant the denied
                // permissions by hand.
                if (isConfirm) {
                    permissionDialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                }
                break;
        }
    }


    /**
     * 拍照并压缩图片
     */
    private void takePhoto() {
        // The result arrives in onActivityResult under code 909 and is handled like a gallery
        // pick; only the compressed output is used later.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(false) // 是否裁剪 true or false
                .compress(true) // 是否压缩 true or false
                .compressMode(PictureConfig.LUBAN_COMPRESS_MODE) // 鲁班压缩
                .cropCompressQuality(60)// 裁剪压缩质量
                .forResult(909); //结果回调onActivityResult code
    }

    //进入图库选择图片
    private void pickPhotos() {
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1002);
        } else {
            // With 5 photos already shown, maxSelectNum becomes 3, which keeps the total at 8;
            // results return under code 188.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(8 - displayPaths.size())// 最大图片选择数量
                    .minSelectNum(0)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选
                    .previewImage(true)// 是否可预览图片
                    .isCamera(false)// 是否显示拍照按钮
                    .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                    .enableCrop(false)// 是否裁剪 true or false
                    .openClickSound(false)
                    .compress(true)// 是否压缩 true or false
                    .compressMode(PictureConfig.LUBAN_COMPRESS_MODE)// 鲁班压缩
                    .cropCompressQuality(60)// 裁剪压缩质量
                    .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                    .forResult(188); //结果回调onActivityResult code  图片选择
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are processed, and both request codes share handleSelectResult.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                handleSelectResult(data);
            } else if (requestCode == 909) {
                handleSelectResult(data);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void handleSelectResult(Intent data) {
        // The selection is read from the intent right away; the list update is posted to run after
        // onActivityResult returns.
        final List<LocalMedia> selectedMedia = PictureSelector.obtainMultipleResult(data);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < selectedMedia.size(); i++) {
                    // Items without a compressed file are skipped, so a selection can add fewer
                    // photos than were picked.
                    if (selectedMedia.get(i).isCompressed()) {
                        photoUri = Uri.fromFile(new File(selectedMedia.get(i).getCompressPath()));
                        photoUris.add(photoUri);
                        imagePaths.add(photoUri.getPath());
                        // The newest photo goes first on screen while photoUris keeps arrival
                        // order, so displayPaths index i matches photoUris index size-1-i, which
                        // removePhoto relies on. imagePaths records the files for deletion in
                        // onDestroy.
                        displayPaths.add(0, photoUri.getPath());
                    }
                }
                photoAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 提交
     */
    private void publish() {
        // The message must be non-blank after trimming and at least one photo must be attached;
        // the title may be empty.
        if (editMessage.getText().toString().trim().isEmpty()) {
            ToastUtil.showShort("发布内容不能为空");
        } else if (photoUris.size() == 0) {
            ToastUtil.showShort("至少上传一张图片");
        } else {
            progressDialog.setMessage("发布中...");
            progressDialog.show();
            // The trailing strings after the callback are form names and values, including the
            // launching intent's id extra as guid and the app token.
            new FormUploader().upload("https://www.app-server.example/Port/Activity/actCommentAdd", MyApplication.userId, photoUris, new Callback() {
                // One Message per upload, filled by whichever callback runs and then sent to the
                // UI-thread handler.
                private Message message = new Message();
                @Override
                public void onFailure(Call call, IOException e) {
                    message.obj = "访问服务器失败，请检查网络连接";
                            handler.sendMessage(message);
                }

                @Override
                public void onResponse(Call call, Response response)

                        throws IOException {
                    if (response.isSuccessful()) {
                        String res = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            String code = jsonObject.getString("code");
                            // Server codes become user-facing text. 203 and 204 get specific text,
                            // while 202 and unknown codes get a generic failure. 300 is passed
                            // through raw so the handler can detect a session logged in elsewhere.
                            switch (code) {
                                case "200":
                                    message.obj = "发表成功";
                                    break;
                                case "202":
                                    message.obj = "发表失败";
                                    break;
                                case "203":
                                    message.obj = "图片上传失败";
                                    break;
                                case "204":
                                    message.obj = "你已发表过该评论，请勿重复提交";
                                    break;
                                case "300":
                                    message.obj = code;
                                    break;
                                default:
                                    message.obj = "发表失败";
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            message.obj = "发表失败";
                        } finally {
                            response.body().close();
                            handler.sendMessage(message);
                        }
                    } else {
                        // An HTTP error status bypasses the handler; the progress dialog is
                        // dismissed and the toast shown directly on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                ToastUtil.showShort("访问服务器失败！");
                            }
                        });
                    }
                }
            }, "user_guid", "img", "title", editTitle.getText().toString(),
                    "content", editMessage.getText().toString(),
                    "guid", getIntent().getStringExtra("id"),
                    "app_token", MyApplication.appToken);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drafts are stored trimmed. After abandoning or a successful post, both keys are blanked
        // so the next visit starts empty.
        if (saveDraft) {
            SpUtil.getInstance().putString("title",editTitle.getText().toString().trim());
            SpUtil.getInstance().putString("message",editMessage.getText().toString().trim());
        } else {
            SpUtil.getInstance().putString("title","");
            SpUtil.getInstance().putString("message","");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap = null;
            System.gc();
        }
        // Removes the compressed files recorded in imagePaths, then the picture selector's cache
        // directory.
        FileUtils.deleteFiles(imagePaths);
        PictureFileUtils.deleteCacheDirFile(this);
    }

    /**
     * Static with a weak reference, so a reply that arrives after the activity is gone neither
     * keeps it alive nor touches a finishing screen.
     */
    private static class JoinActivityHandler extends Handler {
        WeakReference<JoinActivity> activityRef;

        JoinActivityHandler(JoinActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final JoinActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) return;
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            // On success, saveDraft is set false so onPause clears the draft, and RESULT_OK with a
            // type extra of 200 is returned to the caller.
            if (msg.obj.toString().equals("发表成功")) {
                activity.saveDraft = false;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 200);
                intent.putExtras(bundle);
                activity.setResult(RESULT_OK, intent);
                activity.finish();
            } else if (msg.obj.toString().trim().equals("300")) {
                MyApplication.from(activity).mainActivity.logout();
                MyApplication.sessionExpired = true;
                activity.finish();
                ToastUtil.showLong("您已下线，您的账号在另一台设备上登录");
            }
            // Every result that gets this far ends with a short toast of the message text.
            ToastUtil.showShort(msg.obj.toString());
        }
    }

    /**
     * 删除一张照片
     */
    public void removePhoto(int position) {
        // position is a displayPaths index. Because display order is reversed, the matching upload
        // is at size-1-position; for example, with 3 photos, position 0 removes photoUris[2].
        displayPaths.remove(position);
        photoUris.remove(photoUris.size() - 1 - position);
        photoAdapter.notifyDataSetChanged();
    }
}
