/*
 * Drives the about screen. initData shows the saved storage location, or a default label when that
 * location equals RECEIVE_LOCATION_NORMAL, shows the app version, and starts an update check; the
 * check's callback records updateInfo and isNewVersion and may open an update dialog. Taps go
 * through one onClick switch that stores theme choices, opens other screens, rechecks for updates
 * or reshows the cached update, and edits the device name through getBinder(). The directory
 * picker reports back through storageLocationLauncher, which saves the chosen path, and onDestroy
 * unbinds the last presenter.
 */
package com.next.transfer.business.controller.activity.about;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.next.transfer.R;
import com.next.transfer.business.controller.activity.selectdir.SelectDirActivity;
import com.next.transfer.business.controller.activity.settingtheme.SettingThemeActivity;
import com.next.transfer.business.controller.dialog.input.InputDialog;
import com.next.transfer.business.controller.dialog.update.UpdateDialog;
import com.next.transfer.business.model.updateInfo.UpdateInfo;
import com.next.transfer.business.tool.datastorage.MMKVUtil;
import com.next.transfer.business.tool.update.UpdateInfoPresenter;
import com.next.transfer.frame.Factory;
import com.next.transfer.frame.controller.BaseActivity;
import com.next.transfer.frame.controller.BaseApplication;
import com.next.transfer.frame.tool.activity.ActivityManage;
import com.next.transfer.frame.tool.activity.UIManage;
import com.next.transfer.frame.tool.input.InputUtil;
import com.next.transfer.frame.tool.network.ApiUtil;
import com.next.transfer.frame.tool.network.DataCall;
import com.next.transfer.frame.tool.network.IApiCallback;
import com.next.transfer.frame.tool.network.Result;
import com.next.transfer.frame.tool.system.AppUtil;
import com.next.transfer.frame.tool.toast.ToastUtil;
import com.next.transfer.frame.view.scaleview.ScaleCardView;

import java.io.File;

/**
 * 关于界面：设备名称、文件存储位置、主题、版本更新以及加群入口
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.btn_widgets)
    ScaleCardView btn_widgets;
    @BindView(R.id.tv_storage_location)
    TextView tv_storage_location;
    @BindView(R.id.tv_device_name)
    TextView tv_device_name;
    @BindView(R.id.tv_version)
    TextView tv_version;

    /**
     * Holds the data from the last successful check. The layout_version tap reads it only while
     * isNewVersion is true, and that flag is set true in the same callback right after this field
     * is assigned, so it is non-null there.
     */
    private UpdateInfo updateInfo;

    //更新是否有新版本
    private boolean isNewVersion = false;
    //更新弹窗
    private UpdateDialog updateDialogManager;
    private InputDialog inputDialogUtil;
    private UpdateInfoPresenter updateInfoPresenter;
    /**
     * Keeps the check that initData starts from showing a result toast. It is cleared only inside
     * the success branch, so later taps on layout_version do toast either result, but only after
     * one check has succeeded.
     */
    private boolean isFirstOpen = true;

    /**
     * Read once in initData. The picker callback saves a new path through MMKVUtil and sets the
     * label, but does not update this field.
     */
    private String receive_location = "";
    /**
     * Evaluated when the class loads: the public Downloads directory, a separator, then the
     * app-name string. BaseApplication.getInstance() must therefore already be available by then.
     * Both label updates compare stored paths to it with equals to choose between "默认位置" and the
     * raw path.
     */
    public static final String RECEIVE_LOCATION_NORMAL = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + BaseApplication.getInstance().getString(R.string.about_app_name);
    public static final int REQUEST_CODE_SELECT = 256;
    public static final int DURATION = 600;

    @Override
    protected void initData() {
        receive_location = MMKVUtil.getStorageLocation();

        if (receive_location.equals(RECEIVE_LOCATION_NORMAL)) {
            tv_storage_location.setText("默认位置");
        } else {
            tv_storage_location.setText(receive_location);
        }

        tv_version.setText(AppUtil.versionName());

        // The widgets button is hidden on every start of this screen.
        btn_widgets.setVisibility(View.GONE);

        initUpdateInfo();
    }

    private void initUpdateInfo() {
        // While a check is in flight, another is dropped, as the presenter's own guard does.
        if (updateInfoPresenter != null && updateInfoPresenter.isRunning()) {
            return;
        }
        // Each call builds a new presenter and overwrites the field, so onDestroy only unbinds the
        // most recent one.
        updateInfoPresenter = new UpdateInfoPresenter(new DataCall<Result<UpdateInfo>>() {

            @Override
            public void success(Result<UpdateInfo> data) {
                // ApiUtil.setCode decides whether onScuess runs, and only that branch changes
                // state. fail is empty, so a network error keeps the old isNewVersion, shows no
                // toast and leaves isFirstOpen unchanged.
                ApiUtil.getInstance().setCode(data, context, new IApiCallback() {
                    @Override
                    public void onScuess() {


                        updateInfo = data.getData();
                        String message = "检测到新版本";
                        //版本号大于当前版本
                        if (updateInfo.getVersionCode() > AppUtil.versionCode()) {
                            isNewVersion = true;
                            updateDialogManager = new UpdateDialog(updateInfo.getVersionName(), updateInfo.getUrl());
                            updateDialogManager.showDialog();
                        } else {
                            isNewVersion = false;
                            message = "已是最新版本";
                        }
                        if (!isFirstOpen) {
                            ToastUtil.show(message);
                        }
                        isFirstOpen = false;
                    }
                });


            }

            @Override
            public void fail(Exception e) {

            }
        });
        // The presenter request is made with the string "NextTransferPhone".
        updateInfoPresenter.reqeust("NextTransferPhone");
    }


    /****************
     *
     * 发起手Q申请加群流程
     *
     * @param key 由官网生成的key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    public boolean joinQQGroup(String key) {
        // Builds a view intent whose data is a fixed URI prefix with the key appended. If no
        // installed app handles that scheme, startActivity throws and the method returns false.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    @OnClick({R.id.layout_version, R.id.btn_theme_1, R.id.btn_theme_0, R.id.btn_device_name, R.id.btn_back, R.id.layout_group, R.id.btn_theme_more, R.id.btn_storage_location, R.id.btn_download_watch})
    public void onClick(View view) {
        switch (view.getId()) {
            // Theme 0 saves "blue" and returns to the normal theme; theme 1 saves "green" and
            // applies the "green.skin" asset.
            case R.id.btn_theme_0:
                MMKVUtil.setThemeAssets("blue");
                UIManage.setNormalTheme(view);
                break;
            case R.id.btn_theme_1:
                MMKVUtil.setThemeAssets("green");
                UIManage.setTheme(view, "green.skin", true);
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_download_watch:

                // The market-app URI is tried first. If no app can open it, startActivity throws
                // and the web URL is opened instead; both intents add FLAG_ACTIVITY_NEW_TASK.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("coolmarket://apk/wear.next.transfer"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.coolapk.com/apk/932554"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.layout_version:
                // If a newer version is already known, the dialog is rebuilt from the cached info
                // with no network call. Otherwise a new check runs and is skipped if one is still
                // running.
                if (isNewVersion) {
                    updateDialogManager = new UpdateDialog(updateInfo.getVersionName(), updateInfo.getUrl());
                    updateDialogManager.showDialog();
                } else {
                    initUpdateInfo();
                }
                break;
            case R.id.btn_theme_more:
                startActivity(new Intent(context, SettingThemeActivity.class));
                break;
            case R.id.layout_group:
                ToastUtil.show("长按快捷加群");
                break;
            case R.id.btn_storage_location:
                // Opens the directory picker with a title extra. The result is handled by
                // storageLocationLauncher, not by onActivityResult.
                Intent intent = new Intent(context, SelectDirActivity.class);
                intent.putExtra("title", "文件存储位置");

                storageLocationLauncher.launch(intent);
                break;
            case R.id.btn_device_name:
                // A new dialog is built on each tap, and the confirm listener below captures this
                // edit box.
                inputDialogUtil = new InputDialog();
                inputDialogUtil.showDialog();
                EditText edit_input = inputDialogUtil.edit_input;
                TextView tv_title = inputDialogUtil.tv_title;
                tv_title.setText(getString(R.string.about_device_title));
                // Without a binder (a toast says so) the box starts empty.
                if (getBinder() != null) {
                    edit_input.setText(getBinder().getHostName());
                }
                InputUtil.openInputEdit(edit_input);
                inputDialogUtil.btn_determine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Names of 10 or more characters are refused and the dialog stays open.
                        // For example, "abcdefghij" (10 characters) is rejected and "abcdefghi"
                        // (9) is accepted.
                        if (edit_input.getText().toString().length() >= 10) {
                            ToastUtil.show("名称长度已超出");
                            return;
                        }
                        // With no binder the confirm tap does nothing and the dialog stays open.
                        if (getBinder() == null) {
                            return;
                        }
                        getBinder().setHostName(edit_input.getText().toString());
                        tv_device_name.setText(edit_input.getText().toString());
                        inputDialogUtil.closeDialog();
                    }
                });

                break;
        }
    }

    /**
     * Registered as a field initializer, so the registration happens while the activity is being
     * constructed, before it starts, as registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent> storageLocationLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // On return from the picker, ActivityManage is pointed back at this activity.
            ActivityManage manage = (ActivityManage) Factory.getInstance().getTool("ActivityManage");
            manage.setNowActivity(context);
            Intent data = result.getData();
            // Only RESULT_OK is handled, so a cancelled pick changes nothing and shows no toast.
            // An OK result with no "path" extra shows the failure toast.
            if (result.getResultCode() == Activity.RESULT_OK) {
                String path = data.getStringExtra("path");
                if (path != null) {
                    MMKVUtil.setStorageLocation(path);
                    ToastUtil.show("修改成功");
                    if (path.equals(RECEIVE_LOCATION_NORMAL)) {
                        tv_storage_location.setText("默认位置");
                    } else {
                        tv_storage_location.setText(path);
                    }
                } else {
                    ToastUtil.show("修改失败");
                }


            }
        }
    });


    @OnLongClick({R.id.btn_storage_location, R.id.layout_group})
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.layout_group:
                // Long-pressing the group row tries the group-join intent and shows a toast if no
                // app could take it.
                if (!joinQQGroup("YOUR_QQ_GROUP_KEY")) {
                    ToastUtil.show("未安装手机QQ或安装的版本不支持");
                }
                break;
            case R.id.btn_storage_location:
                // Shows the raw stored path, even when the label reads the default text.
                ToastUtil.show(MMKVUtil.getStorageLocation());
                break;
        }

        // Returning true consumes the long press for both views.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The device-name label is refreshed from MMKVUtil each time the screen comes back to the
        // foreground.
        tv_device_name.setText(MMKVUtil.getHostName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData has created a presenter.
        if (updateInfoPresenter != null) {
            updateInfoPresenter.unBind();
        }
    }
}
