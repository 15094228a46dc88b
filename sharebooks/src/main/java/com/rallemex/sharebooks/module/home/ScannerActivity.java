/*
 * Scans a book barcode with the camera and looks the code up on the server. The result either
 * opens the book details screen, offers a dialog to add the book by hand, or shows an error with a
 * retry. Camera permission is checked before each scanner start. The scan callback passes the
 * decoded text to queryBookInfo, whose OkHttp callback runs off the main thread and posts a
 * Message to ResultHandler, which then updates the UI. shareId and position come from the
 * launching intent and are passed unchanged to whichever screen opens next.
 */
package com.rallemex.sharebooks.module.home;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.rallemex.libs.util.ActivityUtils;
import com.rallemex.libs.util.ToastUtil;
import com.rallemex.libs.widget.LoadingDialogHelper;
import com.rallemex.libs.zxing.activity.CaptureFragment;
import com.rallemex.libs.zxing.activity.ScanHelper;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.module.books.AddBookInfo;
import com.rallemex.sharebooks.module.books.BookInfoDetails;
import com.rallemex.sharebooks.network.HttpClient;
import com.rallemex.sharebooks.widget.dialog.ScannerDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class ScannerActivity extends AppCompatActivity implements ScannerDialog.ScannerDialogListener {

    /**
     * Static, so it is shared by every instance and outlives the activity. onCreate resets it to
     * false because the camera reopens with the flash off, and the light button flips it together
     * with the flashlight.
     */
    private static boolean lightOn = false;
    private Unbinder unbinder;
    private Dialog loadingDialog;
    private AlertDialog.Builder alertBuilder;
    private ScannerDialog scannerDialog;
    private JSONObject bookInfo;
    private String shareId = "";
    /**
     * Set only when the lookup returns code 202, and then passed to the manual-add screen; it
     * stays empty otherwise.
     */
    private String isbn = "";
    /**
     * List position from the caller, -1 when the extra is absent; it is only passed on in the next
     * screen's intent.
     */
    private int position;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        // Binding must come after setContentView so the back and flashlight views exist; the
        // Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        shareId = getIntent().getStringExtra("id");
        position = getIntent().getIntExtra("position", -1);
        // 每次进入扫描页时相机重新打开，闪光灯处于关闭状态
        lightOn = false;
        // Starts the scanner at once if permission is already granted; otherwise scanning waits
        // for onRequestPermissionsResult.
        checkCameraPermission();
        loadingDialog = LoadingDialogHelper.createDialog(this, "载入中...");
        alertBuilder = new AlertDialog.Builder(this);
        // The not-found dialog reports its button presses to onResult through this activity, which
        // is its listener.
        if (scannerDialog == null)
            scannerDialog = new ScannerDialog(this, "书籍没有搜索到，您可以尝试手动添加！", "手动添加", "换一本", 1, R.mipmap.work_lose, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * Attached to each new CaptureFragment by startScanner. A decoded string goes straight to the
     * server lookup, while a decode failure shows the loading dialog for one second before
     * offering a retry.
     */
    ScanHelper.ScanCallback scanCallback = new ScanHelper.ScanCallback() {
        @Override
        public void onScanSuccess(Bitmap bitmap, String result) {
            onCodeScanned(result);
        }

        @Override
        public void onScanFailed() {
            loadingDialog.show();
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                    new AlertDialog.Builder(ScannerActivity.this)
                            .setTitle("提示")
                            .setMessage("很抱歉，解析结果出错")
                            .setIcon(R.mipmap.logo)
                            .setCancelable(false)
                            .setNegativeButton("再试一次", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The retry goes through the permission check again and then
                                    // replaces the capture fragment.
                                    checkCameraPermission();
                                }
                            })
                            .show();
                }
            }, 1000);
        }
    };


    private void startScanner() {
        CaptureFragment captureFragment = new CaptureFragment();
        ScanHelper.setCameraLayout(captureFragment, R.layout.my_camera1);
        captureFragment.setScanCallback(scanCallback);
        // replace swaps out any previous capture fragment, so repeated retries do not stack
        // fragments in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container1, captureFragment).commitAllowingStateLoss();
    }

    private void checkCameraPermission() {
        // Runtime permissions exist only from API 23; on older versions the install-time grant is
        // enough and scanning starts right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1000 is matched in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1000);
                return;
            }
        }
        startScanner();
    }

    @OnClick({R.id.img_back, R.id.open_light})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.open_light:
                // Toggles on the static flag rather than querying the camera, so the flag must
                // stay in step with the real light state.
                if (!lightOn) {
                    ScanHelper.setFlashLight(true);
                    lightOn = true;
                } else {
                    ScanHelper.setFlashLight(false);
                    lightOn = false;
                }
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    private void onCodeScanned(String result) {
        // The loading dialog shown here is dismissed either by ResultHandler or by the non-success
        // branch of the response callback.
        loadingDialog.show();
        queryBookInfo(result);
    }


    private void queryBookInfo(final String isbn) {
        FormBody params = new FormBody.Builder()
                .add("isbn", isbn)
                .build();
        HttpClient client = new HttpClient();
        // The callback runs on an OkHttp worker thread, so results reach the UI through
        // resultHandler or runOnUiThread rather than touching views here.
        client.post("http://www.booklend.example/Home/Opac/inIsbnInfo", params, new Callback() {
            // There is one Message per request. It is sent at most once: from onFailure or from
            // the finally block, never from the non-success branch.
            Message message = new Message();

            @Override
            public void onFailure(Call call, IOException e) {
                message.obj = "网络异常，稍后再试";
                resultHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    String res = response.body().string();
                    try {
                        JSONObject object = new JSONObject(res);
                        // The server's code field picks the outcome. 200 carries book info, 202
                        // means not found, and 203 carries a message to show. Any other code, or
                        // JSON that fails to parse, becomes a generic failure text.
                        String code = object.optString("code");
                        switch (code) {
                            case "200":
                                message.obj = "OK";
                                // Stored on the activity so ResultHandler can serialize it into
                                // the details intent.
                                bookInfo = object.optJSONObject("info");
                                break;
                            case "202":
                                // Kept so the manual-add screen receives the scanned code.
                                ScannerActivity.this.isbn = isbn;
                                message.obj = "NO";
                                break;
                            case "203":
                                // ResultHandler ignores what and dispatches on obj alone, so this
                                // server message appears in the error dialog like any other text.
                                message.what = 203;
                                message.obj = object.optString("msg");
                                break;
                            default:
                                message.obj = "访问服务器失败！";
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        message.obj = "访问服务器失败！";
                    } finally {
                        // Runs whether parsing succeeded or threw, so the body is closed and the
                        // message is delivered in both cases.
                        response.body().close();
                        resultHandler.sendMessage(message);
                    }
                } else {
                    // Non-success responses bypass the handler and dismiss the loading dialog
                    // directly on the UI thread.
                    response.close();
                    ScannerActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingDialog.isShowing())
                                loadingDialog.dismiss();
                            ToastUtil.show("访问服务器失败！");
                        }
                    });
                }
            }
        });
    }



    /**
     * Holds the activity only weakly, so a pending message does not keep a finished activity
     * alive.
     */
    private ResultHandler resultHandler = new ResultHandler(this);

    private static class ResultHandler extends Handler {
        WeakReference<ScannerActivity> activityRef;

        ResultHandler(ScannerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final ScannerActivity activity = activityRef.get();
            // Drops results that arrive after the activity is gone or finishing, so no dialog is
            // shown on a closing window.
            if (activity == null || activity.isFinishing())
                return;
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
                activity.loadingDialog.dismiss();
            if (msg.obj != null) {
                // Dispatch uses the marker strings OK and NO set in queryBookInfo. Any other text,
                // such as a 203 message or the network-failure text, is shown in the alert.
                if (msg.obj.toString().equals("OK")) {
                    Intent viewBooks = new Intent(activity, BookInfoDetails.class);
                    viewBooks.putExtra("info", activity.bookInfo.toString());
                    viewBooks.putExtra("type", "share");
                    viewBooks.putExtra("position", activity.position);
                    viewBooks.putExtra("shareId", activity.shareId);
                    ActivityUtils.startActivity(activity, viewBooks);
                    // Finishing here keeps the scanner off the back stack behind the details
                    // screen.
                    activity.finish();
                } else if (msg.obj.toString().equals("NO")) {
                    // The not-found dialog answers through onResult.
                    activity.scannerDialog.show();
                } else {
                    // The shared builder is reused, so title, message and both buttons are set
                    // again on each error before show builds a new dialog.
                    activity.alertBuilder.setIcon(R.mipmap.logo)
                            .setCancelable(false)
                            .setTitle("提示")
                            .setMessage(msg.obj.toString())
                            .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    activity.finish();
                                }
                            })
                            .setPositiveButton("再试一次", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    activity.checkCameraPermission();
                                }
                            })
                            .show();
                }
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1000:
                // If the permission is denied nothing starts, and the screen has no camera view
                // until the scanner is started again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startScanner();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onResult(int flag, int id) {
        switch (id) {
            case 0:
                checkCameraPermission();
                break;
            case 1:
                checkCameraPermission();
                break;
            case 2:
                Intent intent = new Intent(ScannerActivity.this, AddBookInfo.class);
                intent.putExtra("shareId", shareId);
                intent.putExtra("position",position);
                intent.putExtra("isbn", isbn);
                ActivityUtils.startActivity(ScannerActivity.this, intent);
                // Finishing keeps the scanner off the back stack behind the add screen.
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips the EMPTY placeholder; otherwise it releases the click listeners that the binding
        // set up.
        if (unbinder != Unbinder.EMPTY)
            unbinder.unbind();
    }


}
