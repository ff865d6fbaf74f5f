/*
 * Shows the details another device needs to connect to this phone, both as a QR code and as plain
 * text. initData first requires that Wi-Fi is connected or the hotspot is on; otherwise it hands
 * off to ConnectNetworkActivity and closes. It then serialises the local IP, app version code, a
 * device tag and the host name into JSON and renders that JSON as a QR bitmap. onClick toggles the
 * QR card between a small and a large size and swaps which of two info panels is visible; both
 * panels carry the same name and IP text.
 */
package com.next.transfer.business.controller.activity.receive;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.next.transfer.R;
import com.next.transfer.business.controller.activity.connectnetwork.ConnectNetworkActivity;
import com.next.transfer.business.controller.dialog.tips.TipsDialog;
import com.next.transfer.business.model.transferInfo.TransferInfo;
import com.next.transfer.business.tool.datastorage.MMKVUtil;
import com.next.transfer.frame.controller.BaseActivity;
import com.next.transfer.frame.tool.file.FileUtil;
import com.next.transfer.frame.tool.system.AppUtil;
import com.next.transfer.frame.tool.system.WiFiUtil;
import com.next.transfer.frame.view.scaleview.ScaleCardView;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ReceiveActivity extends BaseActivity {

    /**
     * Device tag written into the QR payload by initData.
     */
    public final static String NEXT_TRANSFER_PHONE = "NextTransfer_Phone";

    public final static String NEXT_POD_WEAR = "NextPod_Wear";

    public final static String NEXT_TRANSFER_WEAR = "NextTransfer_Wear";

    @BindView(R.id.btn_qr)
    ScaleCardView btn_qr;

    @BindView(R.id.image_qr)
    ImageView image_qr;

    @BindView(R.id.tv_wifiname_0)
    TextView tv_wifiName_0;

    @BindView(R.id.tv_wifiname_1)
    TextView tv_wifiName_1;

    @BindView(R.id.tv_ip_0)
    TextView tv_ip_0;

    @BindView(R.id.tv_ip_1)
    TextView tv_ip_1;

    @BindView(R.id.layout_info_0)
    LinearLayout layout_info_0;

    @BindView(R.id.layout_info_1)
    LinearLayout layout_info_1;

    /**
     * QR payload built in initData; it stays empty if initData exits early.
     */
    private String json = "";

    /**
     * Filled from MMKVUtil.getHostName(), not from the Wi-Fi connection, and shown in both name
     * labels.
     */
    private String wifiName = "";

    private String IPCode = "";

    private TipsDialog permissionDialogUtil;

    /**
     * True while the card is at 360dp with layout_info_0 shown; it starts true, so the first tap
     * enlarges the card.
     */
    private boolean isSmallQR = true;

    @Override
    protected void initData() {
        // A client connection or an active hotspot gives a local address to advertise; with
        // neither, the screen has nothing to show.
        if (!WiFiUtil.isWifiConnected(this) && !WiFiUtil.getWifiApState(this)) {
            Intent intent = new Intent(this, ConnectNetworkActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        // On Android 11 and later without all-files access, the dialog only prompts; the setup
        // below still runs whether or not the user grants access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            permissionDialogUtil = new TipsDialog(this, R.layout.view_permission, R.string.permission_storage_title, R.string.permission_storage_tips, R.string.permission_storage_button);
            permissionDialogUtil.btn_setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FileUtil.getExternalStoragePermissions(context);

                    permissionDialogUtil.closeDialog();
                }
            });
            permissionDialogUtil.showDialog();
        }

        wifiName = MMKVUtil.getHostName();

        IPCode = WiFiUtil.getIp(this);

        json = new Gson().toJson(new TransferInfo(IPCode, AppUtil.versionCode(), NEXT_TRANSFER_PHONE, MMKVUtil.getHostName()));

        Bitmap bitmap = null;
        try {
            // Renders at a fixed 976 by 976 pixels, whatever size the card currently has.
            bitmap = ScanUtil.buildBitmap(
                    json, HmsScan.QRCODE_SCAN_TYPE, 976, 976,
                    new HmsBuildBitmapOption.Creator().setBitmapBackgroundColor(Color.WHITE)
                            .setBitmapColor(Color.BLACK)
                            .setBitmapMargin(2)
                            .create());
            image_qr.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        tv_wifiName_0.setText(wifiName);
        tv_ip_0.setText(IPCode);
        tv_wifiName_1.setText(wifiName);
        tv_ip_1.setText(IPCode);
    }

    @OnClick({R.id.btn_back, R.id.btn_qr})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back: {
                finish();
            }
            break;
            case R.id.btn_qr: {
                // The initial 360 is overwritten in both branches; size is in dp and is converted
                // to pixels below.
                int size = 360;

                // Example: a first tap with isSmallQR true sets it false, shows layout_info_1 and
                // sizes the card to dp2px(976); the next tap returns to 360 and layout_info_0.
                if (isSmallQR) {
                    isSmallQR = false;
                    layout_info_0.setVisibility(View.GONE);
                    layout_info_1.setVisibility(View.VISIBLE);

                    size = 976;
                } else {
                    isSmallQR = true;
                    layout_info_0.setVisibility(View.VISIBLE);
                    layout_info_1.setVisibility(View.GONE);

                    size = 360;
                }

                // A new LayoutParams replaces the card's existing params, so any margins or weight
                // set in the layout XML are reset to defaults.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AutoSizeUtils.dp2px(context, size), AutoSizeUtils.dp2px(context, size));
                btn_qr.setLayoutParams(layoutParams);
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive;
    }
}
