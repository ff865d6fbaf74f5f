/*
 * Collects the file paths to send and lets the user send them to a peer address. The paths come
 * from a share intent sent by another app, or from a list passed in under the "sendResult" extra.
 * initData fills send_file_list and the title. Multi-file shares resolve their URIs in an RxJava
 * chain whose result arrives on the main thread, so the title is set again there. Sending starts
 * either from a typed IP (btn_ip) or after ScanActivity returns through the Result launcher, and
 * both paths need Wi-Fi and a non-empty list before calling sendFileList.
 */
package com.next.transfer.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.transfer.R;
import com.next.transfer.base.BaseActivity;
import com.next.transfer.base.BaseApplication;
import com.next.transfer.utils.FileUtil;
import com.next.transfer.utils.InputUtil;
import com.next.transfer.utils.MMKVUtil;
import com.next.transfer.utils.ToastUtil;
import com.next.transfer.utils.WiFiUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SendPreviewActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.edit_ip)
    EditText edit_ip;
    @BindView(R.id.layout_send_ip)
    RelativeLayout layout_ip;

    /**
     * Absolute paths to send, shared by initData, the URI conversion in sendUri and both send
     * paths; while it is empty, every send is refused with a toast.
     */
    private ArrayList<String> send_file_list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_preview;
    }

    @Override
    protected void initData() {

        // Three launch cases: a single share (ACTION_SEND), a multi-file share
        // (ACTION_SEND_MULTIPLE), or any other launch, which reads the paths from "sendResult".
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // A share intent with no MIME type fails both checks and falls through to the "sendResult"
        // branch.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            // 文字类型
            if (type.equals("text/plain")) {
                // Plain text cannot be sent, so the list stays empty and the title below reads 0
                // files.
                ToastUtil.show(getString(R.string.send_preview_error_0));
            }
            // 文件类型
            else {
                Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                // The single stream URI is resolved to a path right away, before the title is set.
                send_file_list.add(FileUtil.getFilePathForUri(context, uri));
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            // 文字类型
            if (type.equals("text/plain")) {
                ToastUtil.show(getString(R.string.send_preview_error_0));
            }
            // 文件类型
            else {
                ArrayList<Uri> uriList = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if (uriList != null) {
                    // These URIs are added only later, when the chain delivers, so the title set
                    // below first shows the count before they are added; sendUri sets it again.
                    sendUri(uriList);
                }
            }
        } else {
            send_file_list.addAll(getIntent().getStringArrayListExtra("sendResult"));
        }

        // The manual IP row starts hidden; btn_send_edit toggles it.
        layout_ip.setVisibility(View.GONE);
        // Prefills the last address that passed every btn_ip check.
        edit_ip.setText(MMKVUtil.getSendIP());
        // With 3 paths the title reads "发送3个文件".
        tv_title.setText("发送" + send_file_list.size() + "个文件");
        edit_ip.setLongClickable(false);
        edit_ip.setTextIsSelectable(false);
    }

    /**
     * Emits the list once from an io thread, then, because of observeOn, appends one path per URI
     * and refreshes the title on the main thread.
     */
    private void sendUri(ArrayList<Uri> UriList) {
        Observable.create(new ObservableOnSubscribe<ArrayList<Uri>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<Uri>> emitter) throws Exception {
                emitter.onNext(UriList);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<Uri>>() {
                    @Override
                    public void accept(ArrayList<Uri> uriList) throws Exception {
                        // Paths are appended in URI order after any entries already in the list.
                        for (Uri uri : uriList) {
                            send_file_list.add(FileUtil.getFilePathForUri(context, uri));
                        }
                        tv_title.setText("发送" + send_file_list.size() + "个文件");
                    }
                });
    }

    @OnClick({R.id.btn_back, R.id.btn_send_scan, R.id.btn_send_edit, R.id.btn_ip})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_send_scan:
                // Without files there is nothing to scan for, so the list check comes before
                // ScanActivity is launched.
                if (send_file_list.size() == 0) {
                    ToastUtil.show("未找到发送的文件");
                    return;
                }
                Intent intent_scan = new Intent(this, ScanActivity.class);
                // Scan mode 0 is passed to ScanActivity; its reply is handled in the Result
                // callback below.
                intent_scan.putExtra("scanmode", 0);
                Result.launch(intent_scan);
                break;
            case R.id.btn_send_edit:
                // The keyboard is opened or closed together with the row, so it is never left up
                // for a hidden field.
                if (layout_ip.getVisibility() != View.VISIBLE) {
                    layout_ip.setVisibility(View.VISIBLE);
                    InputUtil.openInputEdit(edit_ip);
                } else {
                    layout_ip.setVisibility(View.GONE);
                    InputUtil.closeInputEdit(edit_ip);
                }
                break;
            case R.id.btn_ip:
                // Without Wi-Fi the user is sent to ConnectNetworkActivity and no input is
                // checked.
                if (WiFiUtil.isWifiConnected(context)) {
                    if (send_file_list.size() == 0) {
                        ToastUtil.show("未找到发送的文件");
                        return;
                    }
                    String ip = edit_ip.getText().toString();
                    if (TextUtils.isEmpty(edit_ip.getText().toString())) {
                        ToastUtil.show("请输入IP地址");
                        return;
                    }
                    if (!InputUtil.isIPAddress(ip)) {
                        ToastUtil.show("请输入正确的IP地址");
                        return;
                    }
                    if (WiFiUtil.getIp(this).equals(ip) || "127.0.0.1".equals(ip)) {
                        ToastUtil.show("请不要使用与本设备相同的IP");
                        return;
                    }
                    // The address is saved only once every check has passed, so the next initData
                    // preloads the last accepted one.
                    MMKVUtil.setSendIP(ip);
                    sendFileList(send_file_list);
                } else {
                    startActivity(new Intent(context, ConnectNetworkActivity.class));
                }
                break;
        }
    }

    /**
     * Registered as a field initializer so that registration happens before the activity starts,
     * as the Activity Result API requires.
     */
    ActivityResultLauncher<Intent> Result = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Sets the application's activity reference back to this screen on every
                    // result, whether or not the scan succeeded.
                    BaseApplication.getInstance().activity = context;
                    Intent data = result.getData();
                    // Only RESULT_OK with "isScan" equal to 274 goes on; a missing extra yields
                    // the default 275 and is ignored. Wi-Fi and the list are then checked again,
                    // as in btn_ip.
                    if (result.getResultCode() == Activity.RESULT_OK && data.getIntExtra("isScan", 275) == 274) {
                        if (WiFiUtil.isWifiConnected(context)) {
                            if (send_file_list.size() == 0) {
                                ToastUtil.show("未找到发送的文件");
                            } else {
                                sendFileList(send_file_list);
                            }
                        } else {
                            startActivity(new Intent(context, ConnectNetworkActivity.class));
                        }
                    }
                }
            });

}
