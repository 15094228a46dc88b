/*
 * Shows a QR scanning tab. It places a CaptureFragment in the activity's container, reacts to each
 * scan through a callback, and sends book-stop codes to BookStopDetails. Scan results are handled
 * only while MainActivity's pager shows index 2. After an error dialog, the user's tap runs the
 * camera permission check, which either reopens the camera or requests CAMERA with code 1001. A
 * denial shows a dialog whose confirm button opens the app's system settings page. onResume
 * repeats the check when MyApplication.recheckCameraPermission holds "YES".
 */
package com.rallemex.sharebooks.module.home;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import butterknife.OnClick;

import com.rallemex.libs.util.ActivityUtils;
import com.rallemex.libs.util.InputValidator;
import com.rallemex.libs.widget.LoadingDialogHelper;
import com.rallemex.libs.zxing.activity.CaptureFragment;
import com.rallemex.libs.zxing.activity.ScanHelper;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.app.MyApplication;
import com.rallemex.sharebooks.module.base.BaseFragment;
import com.rallemex.sharebooks.module.books.BookStopDetails;
import com.rallemex.sharebooks.widget.dialog.AlertDialog;

/**
 * 扫一扫
 */

public class FragmentScan extends BaseFragment implements AlertDialog.OnDialogResultListener {

    /**
     * Replaced by a new CaptureFragment on each openCameraFragment call.
     */
    private CaptureFragment cameraFragment;
    /**
     * Static, so the flash state is shared by every instance; initView clears it, as a new camera
     * starts with the flash off. The toggle assumes it matches the real flash.
     */
    private static boolean lightOn = false;
    /**
     * Covers the 500 ms delay before a scan result is handled.
     */
    private Dialog loadingDialog;
    /**
     * Shown after a denial; the user's choice comes back through onResult.
     */
    private AlertDialog permissionDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fragment_scan;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initView() {
        // Registers this instance in MyApplication so other code can reach it; each initView
        // overwrites the reference.
        MyApplication.from(getActivity()).fragmentScan = this;
        loadingDialog = LoadingDialogHelper.create(getActivity(), "载入中...");
        // this is passed as the listener, so onResult receives this dialog's button choice.
        permissionDialog = new AlertDialog(getActivity(), "提示", "相机权限未开启，扫码、拍照等功能不能正常使用。是否前去开启？",
                "开启", "取消", R.color.txt_main_color, R.color.txt_color_6,
                true, 3, this);
        lightOn = false;
        // The camera opens here without a permission check; the check runs only through
        // retryPermissionCheck and onResume.
        openCameraFragment();
    }

    private void checkCameraPermission() {
        // May run from a dialog click or onResume after the fragment has detached; without an
        // activity neither the check nor the camera can proceed.
        if (getActivity() == null) {
            return;
        }
        //判断是否有相机权限
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
            // 1001 must match the case in onRequestPermissionsResult, where the user's answer
            // arrives.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1001);
        } else {
            openCameraFragment();
        }
    }

    /**
     * 打开相机
     */
    private void openCameraFragment() {
        // A fresh fragment each time, so a retry restarts scanning instead of resuming the old
        // capture.
        cameraFragment = new CaptureFragment();
        ScanHelper.setCameraLayout(cameraFragment, R.layout.my_camera);
        cameraFragment.setScanCallback(scanCallback);
        // The activity's fragment manager is used, so the camera fragment sits in fl_my_container
        // rather than as a child of this fragment. commitAllowingStateLoss does not throw after
        // state is saved, but the transaction may then be lost on restore.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, cameraFragment).commitAllowingStateLoss();
    }

    /**
     * 打开闪光灯监听
     */
    @OnClick(R.id.open_light)
    public void onOpenLight() {
        // Toggles by the static flag rather than by asking the camera. For example, with the flag
        // false a tap turns the flash on and sets the flag to true.
        if (!lightOn) {
            ScanHelper.setFlashLight(true);
            lightOn = true;
        } else {
            ScanHelper.setFlashLight(false);
            lightOn = false;
        }
    }

    ScanHelper.ScanCallback scanCallback = new ScanHelper.ScanCallback() {
        @Override
        public void onScanSuccess(Bitmap bitmap, final String result) {
            // The cast assumes the host is MainActivity. A scan that finishes while the pager
            // shows any index other than 2 is dropped with no dialog.
            if (((MainActivity) getActivity()).viewPager.getCurrentItem() == 2) {
                loadingDialog.show();
                // Posting on the decor view runs the delayed task on the main thread, and the
                // loading dialog stays up for those 500 ms.
                getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        // The activity may be gone when the task runs; then only the loading
                        // dialog is dismissed.
                        if (getActivity() == null) {
                            return;
                        }
                        // Both markers must appear. A result containing "token=" and "&key=" is
                        // passed whole as the "result" extra, for BookStopDetails to read.
                        if (result.contains("token=") && result.contains("&key=")) {
                            Intent intent = new Intent(getActivity(), BookStopDetails.class);
                            intent.putExtra("result",result);
                            ActivityUtils.startActivity(getActivity(),intent);
                        } else if (InputValidator.isValid(result) && result.length() == 8) {
                            new android.app.AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("很抱歉，解析二维码出错，请再试一次")
                                    .setIcon(R.mipmap.logo).setCancelable(false)
                                    .setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            retryPermissionCheck(true);
                                        }
                                    }).show();
                        } else {
                            new android.app.AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("该二维码与书友二维码标准不匹配，请核对后再试")
                                    .setIcon(R.mipmap.logo).setCancelable(false)
                                    .setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            retryPermissionCheck(true);
                                        }
                                    }).show();
                        }
                    }
                }, 500);
            }
        }

        @Override
        public void onScanFailed() {
            // Failures follow the same page guard and 500 ms delay as successes, but show a single
            // retry message.
            if (((MainActivity) getActivity()).viewPager.getCurrentItem() == 2) {
                loadingDialog.show();
                getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        if (getActivity() == null) {
                            return;
                        }
                        new android.app.AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("很抱歉，解析结果出错")
                                .setIcon(R.mipmap.logo).setCancelable(false)
                                .setNegativeButton("再试一次", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        retryPermissionCheck(true);
                                    }
                                }).show();
                    }
                }, 500);
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1001:
                // An empty grantResults, as when the request is interrupted, counts as a denial
                // and shows the dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCameraFragment();
                } else {
                    permissionDialog.show();
                }
                break;
            default:
                // Any other request code goes to the base class unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Passing false does nothing; every caller here passes true.
     */
    public void retryPermissionCheck(boolean retry) {
        if (retry) {
            checkCameraPermission();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clearing the flag after the check makes it fire once; other code must set "YES" again to
        // trigger another check.
        if (MyApplication.recheckCameraPermission.equals("YES")) {
            checkCameraPermission();
            MyApplication.recheckCameraPermission = "";
        }
    }

    @Override
    public void onResult(int id, boolean sure) {
        // id is not checked, so any dialog that reports here with sure=true opens settings; the
        // only such dialog created here is permissionDialog.
        if (sure) {
            permissionDialog.dismiss();

            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package URI opens this app's details page in system settings, where camera
            // permission can be granted.
            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
            startActivity(intent);
        }
    }
}
