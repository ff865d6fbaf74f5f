/*
 * Collects the files to send from the starting intent and hands them to sendFileList after checks,
 * either after a ScanActivity round trip or to an IP the user types. A single share, a multiple
 * share or an in-app "sendResult" path list fills send_file_list with path strings. Both send
 * routes need Wi-Fi and a non-empty list. The typed IP is stored with MMKVUtil and prefilled on
 * the next launch. Multiple shares are resolved through an RxJava hop after initData returns, so
 * the title is set a second time.
 */
package com.next.transfer.business.controller.activity.sendpreview;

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
import com.next.transfer.business.controller.activity.connectnetwork.ConnectNetworkActivity;
import com.next.transfer.business.controller.activity.scan.ScanActivity;
import com.next.transfer.business.tool.datastorage.MMKVUtil;
import com.next.transfer.frame.Factory;
import com.next.transfer.frame.controller.BaseActivity;
import com.next.transfer.frame.tool.activity.ActivityManage;
import com.next.transfer.frame.tool.file.FileUtil;
import com.next.transfer.frame.tool.input.InputUtil;
import com.next.transfer.frame.tool.system.WiFiUtil;
import com.next.transfer.frame.tool.toast.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SendPreviewActivity extends BaseActivity {

    @BindView(R.id.layout_send_ip)
    RelativeLayout layout_ip;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.edit_ip)
    EditText edit_ip;
    /**
     * Path strings from FileUtil.getFilePathForUri or the "sendResult" extra. initData, the
     * sendUri consumer and both send routes share it, and every send route refuses to continue
     * while it is empty.
     */
    private ArrayList<String> send_file_list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_preview;
    }

    @Override
    protected void initData() {
        Intent intent_receive = getIntent();
        String action = intent_receive.getAction();
        String type = intent_receive.getType();
        // A plain-text share is refused with a toast and leaves the list empty. Otherwise the one
        // EXTRA_STREAM URI becomes a path.
        if (Intent.ACTION_SEND.equals(action) && type != null) {//单个接收
            if(type.equals("text/plain")){
                ToastUtil.show(getString(R.string.send_preview_error_0));
            }else{
                Uri data = intent_receive.getParcelableExtra(Intent.EXTRA_STREAM);
                send_file_list.add(FileUtil.getFilePathForUri(context,data));
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {//多个接收
            if(type.equals("text/plain")){
                ToastUtil.show(getString(R.string.send_preview_error_0));
            }else{
                ArrayList<Uri> uriList = intent_receive.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                // A null URI list leaves send_file_list empty, so every later send attempt only
                // shows the "no file" toast.
                if(uriList != null)sendUri(uriList);
            }
        } else {
            // Any other launch, such as from inside the app, is expected to carry a string list
            // extra named "sendResult".
            send_file_list.addAll(getIntent().getStringArrayListExtra("sendResult"));
        }

        // The manual IP row starts hidden, and btn_send_edit toggles it.
        layout_ip.setVisibility(View.GONE);

        // Prefills the address last saved by the btn_ip route.
        edit_ip.setText(MMKVUtil.getSendIP());
        // Counts only what is already in the list. For a multiple share this shows 0 until the
        // sendUri consumer runs and rewrites the title.
        tv_title.setText("发送" + send_file_list.size() + "个文件");

        // Long-press and text selection are turned off on the IP field.
        edit_ip.setLongClickable(false);
        edit_ip.setTextIsSelectable(false);
    }

    /**
     * Emits the whole URI list once from the io scheduler. The consumer runs on the main thread,
     * so path conversion and the title update happen there after initData has returned. Three URIs
     * append three paths and the title shows 3.
     */
    private void sendUri(final ArrayList<Uri> UriList){
        Observable.create(new ObservableOnSubscribe<ArrayList<Uri>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<Uri>> emitter) throws Exception {
                emitter.onNext(UriList);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ArrayList<Uri>>() {
            @Override
            public void accept(ArrayList<Uri> uris) throws Exception {
                for(Uri data:uris){
                    send_file_list.add(FileUtil.getFilePathForUri(context,data));
                }
                tv_title.setText("发送" + send_file_list.size() + "个文件");
            }
        });
    }

    /**
     * Registered as a field initializer, so it exists before the activity starts, which AndroidX
     * requires. The callback first marks this activity as current with ActivityManage, then acts
     * only on RESULT_OK.
     */
    ActivityResultLauncher<Intent> Result = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            ((ActivityManage)Factory.getInstance().getTool("ActivityManage")).setNowActivity(context);
            Intent data = result.getData();
            if(result.getResultCode() == RESULT_OK) {
                // A missing extra reads as REQUEST_CODE_SCAN_FALSE, so only an explicit REQUEST_CODE_SCAN_TRUE continues to the send.
                int isScan = data.getIntExtra("isScan",ScanActivity.REQUEST_CODE_SCAN_FALSE);
                if(isScan == ScanActivity.REQUEST_CODE_SCAN_TRUE){
                    // Without Wi-Fi the user is sent to ConnectNetworkActivity and nothing is
                    // sent. The list stays as it is for a later attempt.
                    if(WiFiUtil.isWifiConnected(context)){
                        if(send_file_list.size()==0){
                            ToastUtil.show("未找到发送的文件");
                        }else{
                            sendFileList(send_file_list);
                        }
                    }else{
                        startActivity(new Intent(context, ConnectNetworkActivity.class));
                    }
                }
            }
        }
    });

    @OnClick({R.id.btn_back, R.id.btn_send_scan, R.id.btn_send_edit, R.id.btn_ip})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // This route only launches ScanActivity in MODE_NOSCAN; the send itself happens in the
            // Result callback.
            case R.id.btn_send_scan:
                if(send_file_list.size()==0){
                    ToastUtil.show("未找到发送的文件");
                    return;
                }
                Intent intent_scan = new Intent(this, ScanActivity.class);
                intent_scan.putExtra("scanmode",ScanActivity.MODE_NOSCAN);
                Result.launch(intent_scan);
                break;
            // Shows the IP row and opens the keyboard on edit_ip, or hides it and closes the
            // keyboard.
            case R.id.btn_send_edit:
                if(layout_ip.getVisibility() != View.VISIBLE){
                    layout_ip.setVisibility(View.VISIBLE);
                    InputUtil.openInputEdit(edit_ip);
                }else{
                    layout_ip.setVisibility(View.GONE);
                    InputUtil.closeInputEdit(edit_ip);
                }
                break;
            case R.id.btn_ip:
                if(WiFiUtil.isWifiConnected(context)){
                    if(send_file_list.size()==0){
                        ToastUtil.show("未找到发送的文件");
                    }else{
                        String ip = edit_ip.getText().toString();
                        if(TextUtils.isEmpty(edit_ip.getText().toString())){
                            ToastUtil.show("请输入IP地址");
                        }else{
                            if(!InputUtil.isIPAddress(ip)){
                                ToastUtil.show("请输入正确的IP地址");
                            } else{
                                if(WiFiUtil.getIp(this).equals(ip) || "127.0.0.1".equals(ip)){
                                    ToastUtil.show("请不要使用与本设备相同的IP");
                                }else{
                                    // Saved before sending, so the address is kept even if the
                                    // send does not complete.
                                    MMKVUtil.setSendIP(ip);
                                    sendFileList(send_file_list);
                                }
                            }
                        }
                    }
                }else{
                    startActivity(new Intent(context, ConnectNetworkActivity.class));
                }
                break;
        }
    }
}
