/*
 * Scans QR and Data Matrix codes from the camera through an HMS Scan Kit RemoteView, or from a
 * picked gallery image, and accepts only a JSON object whose device ID matches one of three known
 * strings. A match stores the code's IP through MMKVUtil. Depending on the mode read from the
 * launching intent, it then either opens FileActivity in normal mode or returns RESULT_OK to the
 * caller. initData registers its callback on the RemoteView built in initView, and each lifecycle
 * override forwards to that view. A timer fades the icon layout after start and is disposed on
 * destroy.
 */
package com.next.transfer.business.controller.activity.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.next.transfer.R;
import com.next.transfer.business.controller.activity.file.FileActivity;
import com.next.transfer.business.model.transferInfo.TransferInfo;
import com.next.transfer.business.tool.datastorage.MMKVUtil;
import com.next.transfer.frame.Factory;
import com.next.transfer.frame.controller.BaseActivity;
import com.next.transfer.frame.tool.activity.ActivityManage;
import com.next.transfer.frame.tool.toast.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.AutoSizeConfig;

/**
 * 扫描页面
 */
public class ScanActivity extends BaseActivity {

    public static final String SEND_LIST = "sendResult";

    public static final int REQUEST_CODE_SCAN_FALSE = 275;
    public static final int REQUEST_CODE_SCAN_TRUE = 274;
    public static final int REQUEST_CODE_PHOTO = 0X0110;

    /**
     * Values of the "scanmode" extra; the camera path and the gallery path each branch on a
     * different one of these.
     */
    public static final int MODE_NOSCAN = 0;
    public static final int MODE_SCAN = 1;


    /**
     * Read once in initData; decides whether a valid code opens FileActivity or ends this screen
     * with a result.
     */
    private int mode;
    /**
     * Current opacity of layout_icon, lowered by 0.01 on each animation tick.
     */
    private float alpha = 1.0f;
    // 图标淡出的计时，页面关闭时取消
    private Disposable animationDisposable;

    //扫描
    private RemoteView remoteView;
    @BindView(R.id.rim)
    FrameLayout frameLayout;
    @BindView(R.id.layout_icon)
    RelativeLayout layout_icon;

    /**
     * 初始化视图
     *
     * @param savedInstanceState 保存的实例状态
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        // The bounding box comes from AutoSize's design width and height in dp. Continuous
        // scanning keeps delivering results frame after frame, which is why onResult pauses it
        // before navigating.
        remoteView = (new RemoteView.Builder()).setContext(this)
                .setBoundingBox(new Rect(0, 0, AutoSizeConfig.getInstance().getDesignWidthInDp(), AutoSizeConfig.getInstance().getDesignHeightInDp()))
                .setContinuouslyScan(true).setFormat(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE).build();
        // RemoteView must receive the activity's lifecycle calls, starting with onCreate here and
        // continued by the overrides below.
        remoteView.onCreate(savedInstanceState);
        // Puts the camera view inside the rim container, reusing the container's own layout
        // params.
        frameLayout.addView(remoteView, frameLayout.getLayoutParams());
    }

    /***
     * 初始化数据
     */
    @Override
    protected void initData() {

        // A missing extra falls back to MODE_NOSCAN.
        mode = getIntent().getIntExtra("scanmode", MODE_NOSCAN);

        //注册扫描的回调
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                //判断扫描结果是否为空
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    Intent intent;
                    if (isScanTrue(result[0].getOriginalValue())) {

                        // Only MODE_SCAN opens FileActivity, and this activity stays open with
                        // scanning paused until it resumes, so later frames open no more screens.
                        // Any other mode value returns a result and finishes.
                        if (mode == MODE_SCAN) {

                            remoteView.pauseContinuouslyScan();
                            intent = new Intent(ScanActivity.this, FileActivity.class);
                            intent.putExtra("Mode", FileActivity.MODE_NORMAL);
                            intent.putExtra("isScan", true);
                            startActivity(intent);
                        } else {

                            intent = new Intent();
                            // The result carries the int REQUEST_CODE_SCAN_TRUE under "isScan",
                            // whereas the FileActivity intent puts a boolean under the same key.
                            intent.putExtra("isScan", REQUEST_CODE_SCAN_TRUE);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }
            }
        });
        initAnimation();
    }

    /**
     * Returns true when text is a JSON object whose device ID equals one of three accepted
     * strings, and then also saves its IP with MMKVUtil.setSendIP, so callers that act on true
     * already have the address stored. A syntax error returns false; a JSON array or primitive
     * parses but fails the object check and returns false too.
     */
    private boolean isScanTrue(String text) {

        JsonParser parser = new JsonParser();
        JsonElement element;
        try {
            element = parser.parse(text);
        } catch (JsonParseException e) {
            // 非 JSON 内容的二维码
            return false;
        }

        if (element.isJsonObject()) {
            // Gson parses the text a second time into TransferInfo; the first parse only
            // established that it is an object.
            TransferInfo transferInfo = new Gson().fromJson(text, TransferInfo.class);
            if ("NextTransfer_Phone".equals(transferInfo.getDeviceID())) {
                MMKVUtil.setSendIP(transferInfo.getIp());
                return true;
            } else if ("NextTransfer_Wear".equals(transferInfo.getDeviceID())) {
                MMKVUtil.setSendIP(transferInfo.getIp());
                return true;
            }else if ("NextPod_Wear".equals(transferInfo.getDeviceID())) {
                MMKVUtil.setSendIP(transferInfo.getIp());
                return true;
            }
        }
        return false;
    }

    /**
     * Back just finishes; gallery opens a picker over external images, whose result goes to the
     * Result launcher.
     */
    @OnClick({R.id.btn_back, R.id.btn_gallery})
    public void onClick(View view) {
        int res = view.getId();
        if (res == R.id.btn_back) {
            this.finish();
        }  else if (res == R.id.btn_gallery) {
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            Result.launch(pickIntent);
        }
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, as AndroidX
     * requires. On RESULT_OK it loads the picked image, decodes it in photo mode and applies the
     * same first-code check as the camera path.
     */
    ActivityResultLauncher<Intent> Result = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        ((ActivityManage) Factory.getInstance().getTool("ActivityManage")).setNowActivity(context);
        Intent data = result.getData();
        if (result.getResultCode() == RESULT_OK) {
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), data.getData());
                HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(this, bitmap, new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create());
                if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {

                    if (isScanTrue(hmsScans[0].getOriginalValue())) {
                        Intent intent;
                        // Branches on MODE_NOSCAN, unlike onResult, which branches on MODE_SCAN.
                        // So any other mode value opens FileActivity from a picked image but
                        // returns a result from the camera.
                        if (mode == MODE_NOSCAN) {

                            intent = new Intent();
                            intent.putExtra("isScan", REQUEST_CODE_SCAN_TRUE);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {

                            intent = new Intent(ScanActivity.this, FileActivity.class);
                            intent.putExtra("Mode", FileActivity.MODE_NORMAL);
                            intent.putExtra("isScan", true);
                            startActivity(intent);
                        }
                    } else {
                        // Only a decoded code that fails isScanTrue shows this prompt; an image
                        // with no readable code shows nothing.
                        ToastUtil.show("请扫描正确的二维码");
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    });


    private void initAnimation() {
        // Waits 600 ms, then ticks every 2 ms on an IO scheduler and applies each tick on the main
        // thread, where views may be changed. At 0.01 per tick, alpha reaches zero after 100
        // ticks, about 800 ms from start.
        animationDisposable = Observable.interval(600, 2, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        alpha -= 0.01f;
                        layout_icon.setAlpha(alpha);
                    }
                });
    }

    /**
     * 扫描控件生命周期
     */

    @Override
    protected void onStart() {
        super.onStart();
        remoteView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        remoteView.onResume();
        // Restarts continuous scanning, undoing the pause made in onResult before FileActivity
        // opened, so coming back to this screen scans again.
        remoteView.resumeContinuouslyScan();
    }

    @Override
    protected void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        remoteView.onDestroy();
        // Stops the fade timer so its ticks no longer touch layout_icon after the screen is gone.
        animationDisposable.dispose();
    }

    /**
     * 定义布局
     *
     * @return 布局资源 ID
     */
    @Override
    protected int getLayoutId() {
        // The layout must contain rim, layout_icon, btn_back and btn_gallery, the ids that the
        // binding looks up.
        return R.layout.activity_scan;
    }

}
