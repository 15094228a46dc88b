/*
 * Collects a feedback text and picked images, uploads them through FormUploader and reports the
 * outcome on the UI thread. initViews sets up the toolbar, restores the saved draft and seeds the
 * image grid with an add-image bitmap. The submit button checks the text, then submitFeedback
 * sends the text, the image Uris and the session token. The OkHttp callback maps the server's code
 * to a string that FeedBackHandler acts on. Image picking first checks camera and storage
 * permissions, and its results fill three lists; onPause saves or clears the draft, and onDestroy
 * deletes the compressed files.
 */
package com.rallemex.sharebooks.module.mine.set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.rallemex.sharebooks.network.FormUploader;
import com.rallemex.sharebooks.app.MyApplication;
import com.rallemex.sharebooks.module.base.BaseActivity;
import com.rallemex.sharebooks.module.mine.set.adapter.ImageGridAdapter;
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
 * Implements the dialog listener so that the permission dialog's button result comes back to
 * onResult.
 */
public class FeedBack extends BaseActivity implements AlertDialog.OnDialogResultListener {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rb_right)
    RadioButton rbRight;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.edit_feed_back)
    EditText editFeedBack;
    @BindView(R.id.rec_img)
    RecyclerView recImg;

    /**
     * File paths of the compressed copies, used only by onDestroy to delete them; removeImage does
     * not shrink this list.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Image Uris sent with the upload, in the order they were picked.
     */
    private List<Uri> imageUris = new ArrayList<>();
    private ImageGridAdapter imageAdapter;
    /**
     * Backing list for the grid. It mixes the add-image Bitmap with picked Uris, which is why it
     * is typed Object.
     */
    private List<Object> images = new ArrayList<>();
    private AlertDialog permissionDialog;
    private Uri currentImageUri;
    /**
     * Decides in onPause whether the typed text is saved as a draft or wiped; only a successful
     * submit sets it to false.
     */
    private boolean keepDraft = true;
    /**
     * Receives upload results from the OkHttp background thread so the dialog and toasts are
     * handled on the main thread.
     */
    private FeedBackHandler handler = new FeedBackHandler(this);

    // Handles the upload result on the main thread
    private static class FeedBackHandler extends Handler {
        WeakReference<FeedBack> activityRef;

        FeedBackHandler(FeedBack activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FeedBack mActivity = activityRef.get();
            // The activity is held only weakly, so a result that arrives after it has been
            // collected or is finishing is dropped.
            if (mActivity != null && !mActivity.isFinishing()) {
                mActivity.dismissDialog();
                // The success text doubles as the toast message, while "300" is the
                // session-expired marker set in onResponse; any other string is shown as-is.
                if (msg.obj.toString().equals("反馈成功")) {
                    // Cleared before finish() so that the onPause that follows stores an empty
                    // draft instead of the submitted text.
                    mActivity.keepDraft = false;
                    mActivity.finish();
                    ToastUtil.show("反馈成功");
                } else if (msg.obj.toString().equals("300")) {
                    // Session expiry logs the user out through the main activity and raises the
                    // global sessionExpired flag before closing this screen.
                    MyApplication.from(mActivity).mainActivity.logout();
                    MyApplication.sessionExpired = true;
                    mActivity.finish();
                } else {
                    ToastUtil.show(msg.obj.toString());
                }
            }
        }
    }

    private void initViews2() {
        toolBar.setTitle("");
        toolbarTitle.setText("意见反馈");
        rbRight.setText("提交");
        toolBar.setNavigationIcon(R.mipmap.icon_back);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra 36-pixel left padding applies only on API 21 and 22.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            toolBar.setPadding(36, 0, 0, 0);
        }

        permissionDialog = new AlertDialog(context, "提示", "该功能需要相机权限和文件读写权限，是否前去开启？", "开启", "取消",
                R.color.txt_main_color, R.color.txt_color_6, true, 3, this);
        // Restores the draft that onPause stored under "feedMessage", or an empty field when none
        // was saved.
        editFeedBack.setText(SpUtil.getInstance().get("feedMessage", ""));
    }

    @OnClick(R.id.rb_right)
    public void onClick() {
        // Text that is only whitespace counts as empty, so images alone cannot be submitted.
        if (editFeedBack.getText().toString().trim().isEmpty()) {
            ToastUtil.show("反馈意见不能为空");
        } else {
            submitFeedback();
        }
    }

    private void initImageGrid() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recImg.setHasFixedSize(true);
        recImg.setLayoutManager(gridLayoutManager);
        imageAdapter = new ImageGridAdapter(context, images);
        // The add-image bitmap is added after the adapter is created. Because picked images are
        // inserted at index 0, the bitmap stays as the last cell.
        images.add(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_add_img));
        imageAdapter.notifyDataSetChanged();
        recImg.setAdapter(imageAdapter);
    }

    /**
     * Opens the picker only when both camera and storage write are already granted. Otherwise it
     * asks for both under request code 1001, which onRequestPermissionsResult matches.
     */
    public void checkPermissions() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            openImagePicker();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        switch (requestCode) {
            case 1001:
                // The length check guards both indexes. An empty result array, as given when the
                // request is interrupted, falls through to the settings dialog.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openImagePicker();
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
    public void onResult(int which, boolean isShow) {
        // Only when isShow is true does it leave for this app's system settings page; the which
        // value is ignored.
        if (isShow) {
            permissionDialog.dismiss();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }
    }

    // 打开图库获取所选图片
    private void openImagePicker() {
        // The limit counts the add-image bitmap. With nothing picked, images holds 1 entry, so up
        // to 4 can be chosen; after picking 2, it holds 3, so up to 2 more.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(5 - images.size())
                .minSelectNum(0)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .setOutputCameraPath("/CustomPath")
                .enableCrop(false)
                .compress(true)
                .compressMode(PictureConfig.LUBAN_COMPRESS_MODE)
                .isGif(false)
                .openClickSound(false)
                .previewEggs(true)
                .cropCompressQuality(60)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    final List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    // The list updates are posted to a Handler on the calling main thread, so they
                    // run after onActivityResult has returned.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < medias.size(); i++) {
                                // Only entries with a compressed copy are kept; any media without
                                // one is skipped silently.
                                if (medias.get(i).isCompressed()) {
                                    currentImageUri = Uri.fromFile(new File(medias.get(i).getCompressPath()));
                                    imageUris.add(currentImageUri);
                                    imagePaths.add(currentImageUri.getPath());
                                    // Inserting at index 0 reverses the pick order in the grid.
                                    // Picking A then B gives [B, A, add-icon], while imageUris
                                    // holds [A, B].
                                    images.add(0, currentImageUri);
                                }
                            }
                            imageAdapter.notifyDataSetChanged();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    private void submitFeedback() {
        showDialog();
        // After the callback come key/value pairs for the form: guid, content, location, grid_guid
        // and app_token, with location and grid_guid left empty.
        new FormUploader().upload(
                "https://server.example/Port/UserInfo/myFeedback",
                MyApplication.userId,
                imageUris,
                new Callback() {
                    // One Message is shared by both callbacks and is filled with the text that
                    // FeedBackHandler matches on.
                    Message message = new Message();

                    @Override
                    public void onFailure(Call call, IOException e) {
                        message.obj = "访问服务器失败，请检查网络连接";
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String result = response.body().string();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // The server's code is read as a string. Only "200" counts as
                                // success, and unknown codes fall back to the generic failure
                                // text.
                                switch (jsonObject.getString("code")) {
                                    case "200":
                                        message.obj = "反馈成功";
                                        break;
                                    case "300":
                                        message.obj = "300";
                                        break;
                                    case "202":
                                        message.obj = "反馈失败";
                                        break;
                                    case "204":
                                        message.obj = "你已反馈了该书籍，请勿重复提交";
                                        break;
                                    case "203":
                                        message.obj = "图片上传失败";
                                        break;
                                    default:
                                        message.obj = "反馈失败";
                                        break;
                                }
                            } catch (JSONException e) {
                                // A body that is not valid JSON, or that has no code field,
                                // reports the generic failure.
                                e.printStackTrace();
                                message.obj = "反馈失败";
                            } finally {
                                // The body is closed and the message sent whether parsing
                                // succeeded or not.
                                response.body().close();
                                handler.sendMessage(message);
                            }
                        } else {
                            // A non-2xx status skips the handler and updates the UI directly
                            // through runOnUiThread.
                            response.body().close();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissDialog();
                                    ToastUtil.show("访问服务器失败！");
                                }
                            });
                        }
                    }
                },
                "guid", "img",
                "content", editFeedBack.getText().toString(),
                "location", "",
                "grid_guid", "",
                "app_token", MyApplication.appToken);
    }

    @Override
    protected void initViews() {
        initViews2();
        initImageGrid();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The draft is stored trimmed, so surrounding whitespace is lost when it is restored.
        if (keepDraft) {
            SpUtil.getInstance().put("feedMessage", editFeedBack.getText().toString().trim());
        } else {
            SpUtil.getInstance().put("feedMessage", "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes every compressed copy ever picked, including ones removed from the grid, then
        // clears the picture selector's cache directory.
        FileUtils.deleteFiles(imagePaths);
        PictureFileUtils.deleteCacheDirFile(this);
    }

    /**
     * Called with a grid position. The Uri is removed from imageUris by equality; if the position
     * holds the add-image bitmap, imageUris is left unchanged.
     */
    public void removeImage(int position) {
        // New images are put at the front of images but at the end of imageUris
        Object removed = images.remove(position);
        imageUris.remove(removed);
        imageAdapter.notifyDataSetChanged();
    }
}
