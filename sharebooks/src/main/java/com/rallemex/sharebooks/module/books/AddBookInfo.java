/*
 * Lets the user share a book into a cabinet compartment: the user fills in book details,
 * photographs a cover and confirms, then the screen uploads the form and opens the compartment
 * over a WebSocket. On start it fetches the user's share score, which words the confirm dialog and
 * decides whether a daily-limit warning comes before validation. Sharing runs validateInput, an
 * optional server identity check, the confirm dialog, submitBookInfo, then openCabinet with the
 * unlock command built from the upload reply. The three HTTP callbacks post Messages to
 * MessageHandler, which picks its branch from the shared requestType field, so each request sets
 * that field before it is sent. Cabinet socket events update dialogState, which decides which
 * error dialog appears when the connection ends.
 */
package com.rallemex.sharebooks.module.books;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okio.ByteString;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallemex.libs.util.BitmapUtils;
import com.rallemex.libs.util.FileUtils;
import com.rallemex.libs.util.SpUtil;
import com.rallemex.libs.util.ToastUtil;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.network.FormUploader;
import com.rallemex.sharebooks.network.HttpClient;
import com.rallemex.sharebooks.network.SocketClient;
import com.rallemex.sharebooks.app.MyApplication;
import com.rallemex.sharebooks.module.base.BaseActivity;
import com.rallemex.sharebooks.module.mine.manager.BandIdCard;
import com.rallemex.sharebooks.widget.dialog.AlertDialog;
import com.rallemex.sharebooks.widget.dialog.OkDialog;
import com.rallemex.sharebooks.widget.dialog.ScannerDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享图书界面
 */
public class AddBookInfo extends BaseActivity implements
        AlertDialog.OnDialogResultListener, OkDialog.OkDialogListener,
        ScannerDialog.ScannerDialogListener {

    @BindView(R.id.edit_book_name)
    EditText editBookName;
    @BindView(R.id.edit_book_author)
    EditText editBookAuthor;
    @BindView(R.id.edit_book_isbn)
    EditText editBookIsbn;
    @BindView(R.id.edit_book_intro)
    EditText editBookIntro;
    @BindView(R.id.edit_book_press)
    EditText editBookPress;
    @BindView(R.id.edit_book_price)
    EditText editBookPrice;
    /**
     * The layout's borrow button serves as the share button; initViews replaces its label.
     */
    @BindView(R.id.btn_borrow)
    Button btnShare;
    @BindView(R.id.txt_my_point)
    TextView txtMyPoint;
    @BindView(R.id.textView)
    TextView txtShare;
    @BindView(R.id.img_book)
    ImageView imageView;

    /**
     * Most recent compressed camera picture; it is kept across picks, so a later pick without a
     * compressed result reuses it.
     */
    private Uri imageUri;
    /**
     * Images sent as the upload's img field; each pick clears it first, so it holds one entry at
     * most.
     */
    private List<Uri> imageUris = new ArrayList<>();
    /**
     * Local paths of every picture taken on this screen; all are deleted as soon as any share
     * reply arrives, whatever its outcome.
     */
    private List<String> imagePaths = new ArrayList<>();

    /**
     * Decoded cover; validateInput stops while this is null, so a cover photo is required before
     * sharing.
     */
    private Bitmap coverBitmap;
    private AlertDialog limitDialog;


    private OkDialog okDialog;
    private ScannerDialog scannerDialog;
    private ProgressDialog progressDialog;

    /**
     * Score label text, prepared on the network thread by applyScore and put into txtMyPoint by
     * the handler.
     */
    private String myPointText;
    /**
     * Points this share will earn or cost and the matching verb, both taken from the score reply
     * and used to word the confirm dialog.
     */
    private String shareScore, shareAction;

    /**
     * requestType is GET, SHARE or BAND and is read by MessageHandler when a reply arrives; the
     * case fields and unlockMessage are filled from a successful upload reply.
     */
    private String requestType = "", caseNum, cabCode, boardId, unlockMessage = "";
    /**
     * open while waiting for the cabinet to unlock, close once it has unlocked and the user is
     * placing the book, other otherwise; showCabinetState reads it when the socket ends.
     */
    private String dialogState = "";
    private android.app.AlertDialog openDialog, closeDialog;

    /**
     * Set false when the score reply's code is 203; the share button then shows limitDialog
     * instead of validating directly.
     */
    private boolean canBorrow = true;
    /**
     * Created together with the activity on the UI thread, so every network reply is handled on
     * the UI thread.
     */
    private MessageHandler handler = new MessageHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_book_info;
    }

    @Override
    protected void initViews() {
        btnShare.setText("分享");
        txtShare.setText("注：分享成功后请关好柜门。");

        // When the caller passes a non-empty ISBN, it is shown and the field is locked, so the
        // shared book keeps that ISBN.
        if (!getIntent().getStringExtra("isbn").isEmpty()) {
            editBookIsbn.setText(getIntent().getStringExtra("isbn"));
            editBookIsbn.setEnabled(false);
        }

        // Loads the score with the loading dialog shown.
        loadScore(true);

        // Progress dialog for the upload and the cabinet steps; it cannot be cancelled, so the
        // user cannot back out while a share is in progress.
        progressDialog = new ProgressDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        // Shown when canBorrow is false; choosing continue runs validateInput through
        // onResult(int, boolean).
        limitDialog = new AlertDialog(this, "提示", "您今日分享获取积分已达到上限，此次分享将不会增加积分，是否继续分享？", "继续", "返回", R.color.txt_main_color, R.color.txt_color_6, false, 0, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        okDialog = null;
        scannerDialog = null;
        openDialog = null;
        closeDialog = null;
        limitDialog = null;

        if (coverBitmap != null && !coverBitmap.isRecycled()) {
            coverBitmap = null;
            System.gc();
        }
    }

    @OnClick({R.id.txt_cancel, R.id.btn_borrow, R.id.lin_book_img,
            R.id.txt_my_point})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_cancel:
                finish();
                break;
            // If the daily score limit was reached, the warning comes first and validation runs
            // only after the user chooses to continue.
            case R.id.btn_borrow:
                if (canBorrow)
                    validateInput();
                else {
                    if (limitDialog != null && !limitDialog.isShowing())
                        limitDialog.show();
                }
                break;
            // Tapping the cover area starts the camera flow and asks for permissions first when
            // they are missing.
            case R.id.lin_book_img:
                checkCameraPermission();
                break;
            // Tapping the score label reloads the score with the loading dialog.
            case R.id.txt_my_point:
                loadScore(true);
                break;
        }
    }

    /**
     * Posts the user id, token and type SHARE, and turns the reply code into the message's what:
     * 200 and 203 both carry score data, with 203 also marking the daily limit; 300 means the
     * session ended and anything else becomes 404. isShow is false only for the handler's retry
     * button, which shows progressDialog itself.
     */
    private void loadScore(boolean isShow) {
        // Must be set before the request so that the handler routes the reply to its GET branch.
        requestType = "GET";
        if (isShow)
            showDialog();

        FormBody body = new FormBody.Builder()
                .add("guid", MyApplication.userId)
                .add("app_token", MyApplication.appToken)
                .add("type", "SHARE")
                .build();

        new HttpClient().post("http://www.bookcase.example/Port/BorrowShare/getUserScore", body, new Callback() {

            // One Message per request; every path below sends it to the handler once.
            Message message = new Message();

            @Override
            public void onFailure(Call call, IOException e) {
                message.what = 404;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String info = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(info);
                        String code = jsonObject.optString("code");
                        switch (code) {
                            case "200":
                                applyScore(jsonObject);
                                message.what = 200;
                                break;
                            case "203":
                                applyScore(jsonObject);
                                message.what = 203;
                                break;
                            case "300":
                                message.what = 300;
                                break;
                            default:
                                message.what = 404;
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        response.body().close();
                        handler.sendMessage(message);
                    }
                } else {
                    // A non-2xx status shows the server-error toast on the UI thread and sends
                    // 404.
                    response.body().close();
                    showServerError();
                    message.what = 404;
                    handler.sendMessage(message);
                }
            }

            // Runs on the network thread before the message is sent, so the fields are already set
            // when the handler reads them. Example: user_score 120 with share {score 5, type ADD}
            // gives the label 我的积分：120分 and the verb 获得 (earn); any other type gives 消耗 (spend).
            private void applyScore(JSONObject jsonObject) {
                JSONObject scoreObject = jsonObject.optJSONObject("user_score");
                String score = scoreObject.optString("score");
                myPointText = "我的积分：" + score + "分";

                JSONObject shareJsonObject = jsonObject.optJSONObject("share");
                shareScore = shareJsonObject.optString("score");

                if (shareJsonObject.optString("type").equals("ADD")) {
                    shareAction = "获得";
                } else shareAction = "消耗";
            }
        });
    }

    /**
     * Both dialogs are built only once and then reused, so their texts keep the first shareAction
     * and shareScore seen on this screen.
     */
    private void showShareConfirm() {
        if (scannerDialog == null) {
            String text = "此次分享您将" + shareAction + shareScore +
                    "积分，是否确认分享？";
            scannerDialog = new ScannerDialog(context, text, "确认分享", "返回首页", 0, R.mipmap.work_is, shareScore.length(), this);
        }

        if (okDialog == null) {
            // okDialog is prepared here, but it is shown only when the cabinet reports
            // CLOSE_BLOCK_OK.
            String text = "分享成功，感谢你的分享！\n积分 +" + shareScore;
            okDialog = new OkDialog(context, text, "确认", 0, R.mipmap.work_done, shareScore.length(), this);
        }
        scannerDialog.show();
    }

    /**
     * Handles the confirm dialog built in showShareConfirm, which uses tag 0: action 1 returns to
     * the home tab and closes this screen, and action 2 starts the upload.
     */
    @Override
    public void onResult(int tag, int action) {
        if (tag == 0) {
            if (action == 1) {//返回首页
                MyApplication.from(context).mainActivity.showHome();
                finish();
            } else if (action == 2) {//确认分享
                startUpload();
            }
        }
    }

    /**
     * Result from limitDialog: true (continue) runs validation, and the dialog is dismissed in
     * both cases.
     */
    @Override
    public void onResult(int tag, boolean action) {
        if (action) validateInput();
        limitDialog.dismiss();
    }

    /**
     * dialogState stays other until the upload succeeds and the cabinet is asked to open.
     */
    private void startUpload() {
        progressDialog.setMessage("数据上传中...");
        progressDialog.show();
        dialogState = "other";

        submitBookInfo();
    }

    /**
     * Called from the success dialog: closes the previous book screen held by the application,
     * then this one.
     */
    @Override
    public void onResult2(int tag, int action) {
        MyApplication.from(context).bookStopDetails.finish();
        finish();
    }

    /**
     * Sends the form fields, the grid id from the intent's shareId extra, the cover list and state
     * YES. A 200 reply's case_info supplies the compartment number, cabinet code, board id and
     * types for the unlock command; 300 means the session ended, and any other code or a transport
     * failure sends 400 with a message for the retry dialog.
     */
    private void submitBookInfo() {
        // Set before the upload so the reply reaches the SHARE branch; the handler's retry calls
        // this method directly, so it is set again on retry.
        requestType = "SHARE";

        FormUploader formRequest = new FormUploader();
        formRequest.upload("http://www.bookcase.example/Port/BorrowShare/bookInfoShare", "guid", MyApplication.userId, "grid_guid", getIntent().getStringExtra("shareId"),
                "book_name", editBookName.getText().toString().trim(), "author", editBookAuthor.getText().toString().trim(),
                "ISBN", editBookIsbn.getText().toString().trim(), "price", editBookPrice.getText().toString().trim(),
                "press", editBookPress.getText().toString().trim(), "intro", editBookIntro.getText().toString().trim(),
                "img", imageUris, "app_token", MyApplication.appToken, "state", "YES", new Callback() {

                    Message message = new Message();

                    @Override
                    public void onFailure(Call call, IOException e) {
                        message.what = 400;
                        message.obj = "网络错误，分享失败";
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String info = response.body().string();
                            try {
                                JSONObject jsonObject = new JSONObject(info);
                                String code = jsonObject.getString("code");
                                switch (code) {
                                    case "200":
                                        message.what = 200;
                                        JSONObject object = jsonObject.optJSONObject("case_info");
                                        caseNum = object.optString("case_num");
                                        cabCode = object.optString("cab_code");
                                        boardId = object.optString("board_id");
                                        String types = object.optString("types");
                                        message.what = 200;
                                        // Unlock command for the cabinet server: the sender is the
                                        // user id, the target is the cabinet code, the board id is
                                        // passed along, the types value goes in as data, the
                                        // compartment number as lock id, and the application's
                                        // timeout is included.
                                        unlockMessage = "{\"SocketFlag\":\"XYP\",\"MsgType\":\"SHARE_OPEN_BLOCK\",\"FromUser\":\"" + MyApplication.userId
                                                + "\",\"ToUser\":\"" + cabCode + "\",\"BoardID\":\"" + boardId + "\",\"MsgData\":\""
                                                + types + "\",\"LockID\":\"" + caseNum + "\",\"TimeOut\":\"" + MyApplication.caseTimeOut + "\"}";
                                        break;
                                    case "300":
                                        message.what = 300;
                                        break;
                                    default:
                                        message.what = 400;
                                        message.obj = jsonObject.optString("msg");
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } finally {
                                response.body().close();
                                handler.sendMessage(message);
                            }
                        } else {
                            response.body().close();
                            showServerError();
                            message.what = 400;
                            message.obj = "网络错误，分享失败";
                            handler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * 做非空验证和身份认证检查
     */
    private void validateInput() {
        // Fields are checked in this order and only the first empty one is reported; intro is
        // optional. TextInfo[i] is the message for editTexts[i]. Example: with name and author
        // filled and both ISBN and price blank, only the ISBN toast appears.
        EditText[] editTexts = {editBookName, editBookAuthor, editBookIsbn, editBookPrice, editBookPress};
        String[] TextInfo = {"书名项不能为空", "作者项不能为空", "ISBN项不能为空", "价格项不能为空", "出版社项不能为空"};
        for (int i = 0; i < editTexts.length; i++) {
            if (editTexts[i].getText().toString().trim().isEmpty()) {
                ToastUtil.showShort(TextInfo[i]);
                return;
            }
        }

        if (coverBitmap == null) {
            ToastUtil.showLong("必须上传图书封面！");
            return;
        }

        // A stored id_card flag skips the server check. Otherwise the server decides: 200 goes on
        // to the confirm dialog, 203 (not yet verified) becomes what 400 with an offer to verify,
        // 202 (repeated failed verification) becomes what 203 with a notice only, 300 forces
        // logout, and anything else becomes 404 shown as a toast.
        if (!SpUtil.getInstance().getBoolean("id_card")) {
            showDialog();
            // Set after showDialog and before the request so the reply goes to the BAND branch.
            requestType = "BAND";
            FormBody body = new FormBody.Builder()
                    .add("guid", MyApplication.userId)
                    .add("app_token", MyApplication.appToken)
                    .build();

            new HttpClient().post("http://www.bookcase.example/Port/UserInfo/isAuthentication", body, new Callback() {
                Message message = new Message();

                @Override
                public void onFailure(Call call, IOException e) {
                    message.obj = "网络错误，拉取认证信息失败";
                    message.what = 404;
                    handler.sendMessage(message);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String info = response.body().string();
                        try {
                            JSONObject object = new JSONObject(info);
                            String code = object.optString("code");
                            switch (code) {
                                case "200":
                                    message.obj = "认证成功";
                                    message.what = 200;
                                    break;
                                case "203":
                                    message.obj = "您还未进行身份认证，暂时不能操作取书分享功能";
                                    message.what = 400;
                                    break;
                                case "202":
                                    message.obj = "您已多次身份认证不成功，不能操作取书分享功能，您可以联系管理人员进行核实。";
                                    message.what = 203;
                                    break;
                                case "300":
                                    message.what = 300;
                                    break;
                                default:
                                    message.obj = "参数错误，拉取认证信息失败";
                                    message.what = 404;
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            response.body().close();
                            handler.sendMessage(message);
                        }
                    } else {
                        response.body().close();
                        showServerError();
                        message.obj = "网络错误，拉取认证信息失败";
                        message.what = 404;
                        handler.sendMessage(message);
                    }
                }
            });
        } else showShareConfirm();
    }

    /**
     * Network callbacks run off the UI thread, so the toast is posted to it.
     */
    private void showServerError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort("访问服务器失败！");
            }
        });
    }

    /**
     * Static and holding only a weak reference, so queued replies do not keep a closed activity
     * alive; replies that arrive after the activity is gone or finishing are dropped.
     */
    private static class MessageHandler extends Handler {

        WeakReference<AddBookInfo> activityRef;

        MessageHandler(AddBookInfo activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            final AddBookInfo activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                // Called for every delivered reply, whatever the request type, before any branch
                // runs.
                activity.dismissDialog();
                // The branch follows requestType as it stands when the reply is handled, which is
                // the type of the request started most recently.
                switch (activity.requestType) {
                    case "GET":
                        if (msg.what == 200) {
                            activity.txtMyPoint.setText(activity.myPointText);
                            if (activity.progressDialog != null && activity.progressDialog.isShowing())
                                activity.progressDialog.dismiss();
                        } else if (msg.what == 203) {
                            activity.txtMyPoint.setText(activity.myPointText);
                            if (activity.progressDialog != null && activity.progressDialog.isShowing())
                                activity.progressDialog.dismiss();
                            activity.canBorrow = false;
                        } else if (msg.what == 300) {
                            AddBookInfo.forceOffline(activity);
                        } else {
                            // Any other result, including a parse failure, offers a retry that
                            // reloads the score under progressDialog instead of the base dialog.
                            new android.app.AlertDialog.Builder(activity)
                                    .setIcon(R.mipmap.logo)
                                    .setCancelable(false)
                                    .setTitle("提示")
                                    .setMessage("获取我的积分信息失败")
                                    .setNegativeButton("我知道了", null)
                                    .setPositiveButton("再试一次", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            activity.progressDialog.setMessage("加载中,请稍候...");
                                            activity.progressDialog.show();
                                            activity.loadScore(false);
                                        }
                                    }).show();
                            activity.txtMyPoint.setText("点击重新获取我的积分");
                        }
                        break;
                    case "SHARE":
                        // Deletes all cover pictures taken on this screen as soon as any share
                        // reply arrives.
                        if (activity.imagePaths.size() != 0)
                            FileUtils.deleteFiles(activity.imagePaths);

                        if (msg.what == 200) {
                            // progressDialog stays up with new text while the socket opens;
                            // dialogState open makes a dropped connection show the open-failure
                            // dialog.
                            activity.progressDialog.setMessage("开柜中，请稍后...");
                            activity.openCabinet(activity.unlockMessage);
                            activity.dialogState = "open";
                        } else if (msg.what == 300) {
                            AddBookInfo.forceOffline(activity);
                        } else if (msg.what == 400) {
                            // On a failed upload, the retry button repeats submitBookInfo with the
                            // current inputs.
                            activity.dialogState = "other";
                            if (activity.progressDialog.isShowing())
                                activity.progressDialog.dismiss();

                            new android.app.AlertDialog.Builder(activity)
                                    .setIcon(R.mipmap.logo)
                                    .setCancelable(false)
                                    .setTitle("提示")
                                    .setMessage(msg.obj.toString())
                                    .setPositiveButton("再试一次", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            activity.progressDialog.setMessage("数据上传中...");
                                            activity.progressDialog.show();
                                            activity.submitBookInfo();
                                        }
                                    })
                                    .setNegativeButton("我知道了", null)
                                    .show();
                        }
                        break;
                    case "BAND":
                        activity.dialogState = "other";
                        if (msg.what == 200) {
                            activity.showShareConfirm();
                        } else if (msg.what == 300) {
                            AddBookInfo.forceOffline(activity);
                        } else if (msg.what == 203) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new android.app.AlertDialog.Builder(activity)
                                            .setIcon(R.mipmap.logo)
                                            .setCancelable(false)
                                            .setTitle("提示")
                                            .setMessage(msg.obj.toString())
                                            .setPositiveButton("我知道了", null)
                                            .show();
                                }
                            });
                        } else if (msg.what == 400) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new android.app.AlertDialog.Builder(activity)
                                            .setIcon(R.mipmap.logo)
                                            .setCancelable(false)
                                            .setTitle("提示")
                                            .setMessage(msg.obj.toString())
                                            .setNegativeButton("暂不认证", null)
                                            .setPositiveButton("立即认证", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent(activity, BandIdCard.class);
                                                    intent.putExtra("name", "NO");
                                                    activity.startActivity(intent);
                                                }
                                            })
                                            .show();
                                }
                            });
                        } else ToastUtil.showShort(msg.obj.toString());
                        break;
                }
            }
        }
    }

    /**
     * Camera and storage write access are both required; if either is missing, both are requested
     * with code 101, and onRequestPermissionsResult continues from there.
     */
    private void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            openPictureSelector();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
        }
    }

    /**
     * Opens the camera for a single photo, then cropping (starting at 16:9, freely adjustable,
     * rotatable and scalable) and compression at quality 90; the result returns to
     * onActivityResult with code 909.
     */
    private void openPictureSelector() {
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101:
                // Both grants are required, in request order (camera, then storage); a partial or
                // empty result shows the permission toast instead.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openPictureSelector();
                } else {
                    ToastUtil.showLong("该功能需要相机和读写文件权限");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first returned picture is used, and only its compressed path.
        if (resultCode == RESULT_OK && requestCode == 909) {
            // 图片选择结果回调
            List<LocalMedia> pictures = PictureSelector.obtainMultipleResult(data);
            // If the picture is not marked compressed, imageUri keeps its earlier value: a first
            // pick changes nothing, and a later pick reloads the previous cover.
            if (pictures.get(0).isCompressed()) {
                imageUri = Uri.fromFile(new File(pictures.get(0).getCompressPath()));
            }
            if (imageUri != null) {
                coverBitmap = BitmapUtils.getBitmap(context, imageUri);
                imageView.setImageURI(imageUri);
                imageView.setPadding(0, 0, 0, 0);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The upload list is replaced, while the path list keeps growing so that every
                // photo taken is deleted later.
                imageUris.clear();
                imageUris.add(imageUri);
                imagePaths.add(imageUri.getPath());
            }
        }
    }

    /**
     * Connects through SocketClient and sends the command once the socket is open, then matches
     * cabinet replies on the trimmed MsgData. OPEN_BLOCK_OK switches the progress text and sets
     * the state to close, and CLOSE_BLOCK_OK ends with the success dialog. OPEN_BLOCK_FAIL with
     * remark SYSTEM_ERROR or IN_OPERATION, and NO_TARGET, offer a retry; any other MsgData or
     * remark changes nothing. When the socket closes or fails, showCabinetState reports according
     * to dialogState.
     */
    private void openCabinet(final String command) {
        SocketClient.connect(new WebSocketListener() {
            @Override
            public void onOpen(final WebSocket socket, Response response) {
                super.onOpen(socket, response);

                // The send runs on SocketClient's executor rather than inside the open callback.
                SocketClient.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        socket.send(command);
                    }
                });
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                super.onMessage(socket, text);

                try {
                    // Messages that arrive after the screen starts finishing are ignored; text
                    // that is not JSON is logged and skipped.
                    if (!isFinishing()) {
                        JSONObject json = new JSONObject(text);
                        String msgData = json.optString("MsgData").trim();
                        switch (msgData) {
                            case "OPEN_BLOCK_OK":
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.setMessage("请放入您要分享的图书，并关好柜门！");
                                        dialogState = "close";
                                        // Dismisses an open-failure dialog left by an earlier
                                        // dropped connection once the cabinet does open.
                                        if (openDialog != null && openDialog.isShowing()) openDialog.dismiss();
                                        if (progressDialog != null && !progressDialog.isShowing()) progressDialog.show();
                                    }
                                });
                                break;
                            case "OPEN_BLOCK_FAIL":
                                // Setting other before the retry dialog keeps the socket's end
                                // from adding a second error dialog.
                                dialogState = "other";
                                String remark = json.optString("Remark");
                                if (remark.equals("SYSTEM_ERROR")) {
                                    showRetryDialog(command, "很抱歉，系统错误，开柜失败！");
                                } else if (remark.equals("IN_OPERATION")) {
                                    showRetryDialog(command, "很抱歉，开柜失败，该柜正在使用中！");
                                }
                                break;
                            case "CLOSE_BLOCK_OK":
                                // The book is in and the door is shut; state other keeps the
                                // socket's end from showing an error, and the success dialog's
                                // button closes this screen through onResult2.
                                dialogState = "other";
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (closeDialog != null && closeDialog.isShowing())
                                            closeDialog.dismiss();
                                        if (progressDialog != null && progressDialog.isShowing())
                                            progressDialog.dismiss();
                                        if (okDialog != null && !okDialog.isShowing())
                                            okDialog.show();
                                    }
                                });
                                break;
                            case "NO_TARGET":
                                dialogState = "other";
                                showRetryDialog(command, "很抱歉，连接柜子服务器失败！");
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessage(WebSocket socket, ByteString bytes) {
                super.onMessage(socket, bytes);
            }

            // onClosing, onClosed and onFailure may each call showCabinetState for the same
            // connection; the null checks there keep each error dialog from being built twice.
            @Override
            public void onClosing(WebSocket socket, int code, String message) {
                super.onClosing(socket, code, message);
                showCabinetState(dialogState);
            }

            @Override
            public void onClosed(WebSocket socket, int code, String message) {
                super.onClosed(socket, code, message);
                showCabinetState(dialogState);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable throwable, Response response) {
                super.onFailure(socket, throwable, response);
                showCabinetState(dialogState);
            }
        });
    }

    /**
     * Always hides progressDialog. open shows the open-failure notice; close asks the user to shut
     * the door, and its button closes this screen and the previous book screen; other shows
     * nothing. Each dialog is created at most once per activity, because the fields are cleared
     * only in onDestroy.
     */
    private void showCabinetState(final String state) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                    if ("open".equals(state) && openDialog == null) {
                        openDialog = new android.app.AlertDialog.Builder(context)
                                .setIcon(R.mipmap.logo)
                                .setCancelable(false)
                                .setTitle("提示")
                                .setMessage("开柜失败，与柜子服务端连接出现异常！")
                                .setPositiveButton("我知道了", null)
                                .show();
                    }
                    if ("close".equals(state) && closeDialog == null) {
                        closeDialog = new android.app.AlertDialog.Builder(context)
                                .setIcon(R.mipmap.logo)
                                .setCancelable(false)
                                .setTitle("提示")
                                .setMessage("与柜子服务端连接出现异常，若柜子未关，请关上柜门即可！")
                                .setPositiveButton("我已关柜", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        MyApplication.from(context).bookStopDetails.finish();
                                        finish();
                                    }
                                })
                                .show();
                    }
                }
            }
        });
    }

    /**
     * Hides the progress dialog and offers to resend the same unlock command; retrying sets
     * dialogState back to open.
     */
    private void showRetryDialog(final String unlockMessage, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                new android.app.AlertDialog.Builder(context)
                        .setIcon(R.mipmap.logo)
                        .setCancelable(false)
                        .setTitle("提示")
                        .setMessage(message)
                        .setNegativeButton("我知道了", null)
                        .setPositiveButton("再试一次", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                progressDialog.setMessage("开柜中,请稍候...");
                                progressDialog.show();
                                openCabinet(unlockMessage);
                                dialogState = "open";
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Shared response to code 300 from any request: closes the previous book screen if present,
     * returns the main screen to home, marks the session expired, closes this screen and tells the
     * user the account was logged in on another device.
     */
    private static void forceOffline(AddBookInfo activity) {
        if (MyApplication.from(activity).bookStopDetails != null)
            MyApplication.from(activity).bookStopDetails.finish();
        MyApplication.from(activity).mainActivity.showHome();
        MyApplication.sessionExpired = true;
        activity.finish();
        ToastUtil.showLong("您已下线，您的账号在另一台设备上登录");
    }
}
