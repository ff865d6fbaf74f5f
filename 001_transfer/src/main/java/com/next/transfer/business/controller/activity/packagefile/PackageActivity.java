/*
 * Lists the apps installed on the device and lets the user filter them by name, pick one or
 * several, and then send, copy or extract their package files. initData sets up the search bar and
 * calls initFilelist, which builds the adapter and its tap and long-press handlers and then starts
 * initFilelistData and initList. initList scans installed packages on a new thread and hands the
 * list to the main thread. Every handler shares the same state: select_file_list, isSelect,
 * isFirstInit and isExtractFinish. Taps fill the path list, the menu dialogs and send button read
 * it, and the extraction flag blocks leaving the screen. Scan results are kept in the
 * InitFileListRecord tool so a later load can reuse them.
 */
package com.next.transfer.business.controller.activity.packagefile;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.next.transfer.R;
import com.next.transfer.business.controller.activity.connectnetwork.ConnectNetworkActivity;
import com.next.transfer.business.controller.activity.file.FileAdapter;
import com.next.transfer.business.controller.activity.sendpreview.SendPreviewActivity;
import com.next.transfer.business.controller.dialog.menubutton.MenuButtonDialog;
import com.next.transfer.business.controller.dialog.menucheckbox.MenuCheckBoxDialog;
import com.next.transfer.business.model.fileInfo.FileInfo;
import com.next.transfer.business.model.menuButton.MenuButton;
import com.next.transfer.business.tool.datastorage.MMKVUtil;
import com.next.transfer.business.tool.initfile.InitFileListRecord;
import com.next.transfer.frame.Factory;
import com.next.transfer.frame.controller.BaseActivity;
import com.next.transfer.frame.tool.callback.OnItemClickListener;
import com.next.transfer.frame.tool.callback.OnItemLongClickListener;
import com.next.transfer.frame.tool.file.FileUtil;
import com.next.transfer.frame.tool.system.WiFiUtil;
import com.next.transfer.frame.tool.toast.ToastUtil;
import com.next.transfer.frame.view.loadingview.LoadingView;
import com.next.transfer.frame.view.scaleview.ScaleButton;
import com.next.transfer.frame.view.scaleview.ScaleCardView;
import com.next.transfer.frame.view.swiperefreshlayout.SwipeRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import skin.support.content.res.SkinCompatResources;

/**
 * Overrides the getLayoutId, initListener and initData hooks of BaseActivity; the views below are
 * bound by ButterKnife from R.layout.activity_package.
 */
public class PackageActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_file)
    RecyclerView rv_file;
    @BindView(R.id.loadingview)
    LoadingView loadingView;
    @BindView(R.id.image_nofile)
    ImageView image_nofile;
    @BindView(R.id.tv_nofile)
    TextView tv_nofile;
    @BindView(R.id.btn_backlastpath_nofile)
    ScaleCardView btn_backlastpath_nofile;
    @BindView(R.id.btn_file_send)
    ScaleButton btn_file_send;
    /**
     * Shown as the heading on start and restored by setSelectMode whenever multi-select ends.
     */
    @BindString(R.string.more_path_6)
    String title;
    @BindView(R.id.image_search)
    ImageView image_search;
    @BindView(R.id.layout_search_normal)
    LinearLayout layout_search_normal;
    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Fetched from the Factory by name; keeps the last user-only scan and the last scan that
     * includes system apps, and is read and written on the scan thread in initList.
     */
    private InitFileListRecord initFileListRecord = (InitFileListRecord) Factory.getInstance().getTool("InitFileListRecord");

    private FileAdapter adapter_file;
    /**
     * Paths taken from FileInfo.getPath. In normal mode it holds only the tapped app's path; in
     * select mode it holds the checked ones. It is passed to SendPreviewActivity as "sendResult"
     * and to FileUtil.doCopyFile, and doExtractApk copies it.
     */
    private ArrayList<String> select_file_list = new ArrayList<>();

    /**
     * Rebuilt on each menu press; the field keeps the newest one so the checkbox listener can
     * update it.
     */
    private MenuCheckBoxDialog menuCheckBoxDialogManager;
    /**
     * Rebuilt on each open; the field lets the button listener close the dialog it belongs to.
     */
    private MenuButtonDialog menuButtonDialogManager;

    /**
     * True while multi-select is on; it changes what a tap, a long press, the menu button and back
     * do.
     */
    private boolean isSelect = false;
    /**
     * When true, initFilelistData shows the loading view and initList may serve a cached list
     * instead of scanning. The first result clears it. Toggling system apps sets it again, and so
     * does a failed label read in iniMenuButtonDialog.
     */
    private boolean isFirstInit = true;
    /**
     * Cleared by doExtractApk and set again by either of its consumers.
     */
    private boolean isExtractFinish = true;
    // 正在进行的列表加载，新的加载开始或页面关闭时取消
    private Disposable listDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_package;
    }

    @Override
    protected void initListener() {
        // A pull to refresh arrives after the first load, so isFirstInit is false and initList
        // always rescans rather than using the cache.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initFilelistData();
            }
        });
    }

    @Override
    protected void initData() {
        // 刷新主题
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setProgressViewEndTarget(true, 250);
        // The theme colours are applied only on API 23 and above; older devices keep the layout's
        // default spinner colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            swipeRefreshLayout.setColorSchemeColors(SkinCompatResources.getColor(context, R.color.normal_text));
            swipeRefreshLayout.setProgressBackgroundColorSchemeColor(SkinCompatResources.getColor(context, R.color.mainBackground));
        }
        // 搜索栏--始
        edit_search.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Focus swaps the idle search row for the bare search icon, and losing focus swaps them
        // back.
        edit_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    layout_search_normal.setVisibility(View.GONE);
                    image_search.setVisibility(View.VISIBLE);
                } else {
                    layout_search_normal.setVisibility(View.VISIBLE);
                    image_search.setVisibility(View.GONE);
                }
            }
        });
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // search filters the adapter's visible list. An empty result shows the no-file
                // image and text but, unlike initList, not the back card.
                adapter_file.search(s.toString());
                if (adapter_file.getListSearchBean().size() == 0) {
                    image_nofile.setVisibility(View.VISIBLE);
                    tv_nofile.setVisibility(View.VISIBLE);
                } else {
                    image_nofile.setVisibility(View.GONE);
                    tv_nofile.setVisibility(View.GONE);
                }
            }
        });
        // 搜索栏--终
        // 选择文件
        select_file_list.clear();
        // 标题
        tv_title.setText(title);
        // 无文件页面
        tv_nofile.setText("无已安装APP");
        // 发送
        btn_file_send.setVisibility(View.GONE);
        // 文件列表
        initFilelist();
    }

    /**
     * 显示系统应用设置菜单
     */
    private void iniMenuCheckBoxDialog() {
        // The checkbox starts from the stored preference, so it matches the list currently shown.
        menuCheckBoxDialogManager = new MenuCheckBoxDialog(MMKVUtil.getShowSystemAPP());
        menuCheckBoxDialogManager.setTitle(getString(R.string.file_menu_title_1));
        menuCheckBoxDialogManager.setCheckBoxText(getString(R.string.file_menu_system));
        // 设置点击
        menuCheckBoxDialogManager.layout_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored preference and the checkbox together. isFirstInit = true lets
                // initList reuse a cached list for the new mode. Example: after a first user-only
                // load, systemPackageList is still null, so switching on scans and fills it;
                // switching off again reuses packageList without scanning.
                if (MMKVUtil.getShowSystemAPP()) {
                    MMKVUtil.setShowSystemAPP(false);
                    menuCheckBoxDialogManager.setCheckBoxStatus(false);
                } else {
                    MMKVUtil.setShowSystemAPP(true);
                    menuCheckBoxDialogManager.setCheckBoxStatus(true);
                }
                // 初始化文件列表
                isFirstInit = true;
                initFilelistData();
            }
        });
        // 显示
        menuCheckBoxDialogManager.showDialog();
    }

    /**
     * 应用操作菜单
     */
    private void iniMenuButtonDialog() {
        // 按钮点击
        OnItemClickListener clickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int type) {
                // type is the button index in the order menuButtonList is built below: 0 send, 1
                // copy, 2 extract.
                switch (type) {
                    case 0:
                        menuButtonDialogManager.closeDialog();
                        // Wi-Fi is checked before emptiness, so without Wi-Fi the connect screen
                        // opens even when nothing is selected.
                        if (WiFiUtil.isWifiConnected(context)) {
                            if (select_file_list.size() == 0) {
                                ToastUtil.show("暂无可发送的文件");
                                return;
                            }
                            Intent intent = new Intent(context, SendPreviewActivity.class);
                            intent.putStringArrayListExtra("sendResult", select_file_list);
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(context, ConnectNetworkActivity.class));
                        }
                        break;
                    case 1:
                        if (select_file_list.size() == 0) {
                            ToastUtil.show("没有可复制的文件");
                            menuButtonDialogManager.closeDialog();
                            return;
                        }
                        FileUtil.doCopyFile(select_file_list);
                        menuButtonDialogManager.closeDialog();
                        break;
                    case 2:
                        if (select_file_list.size() == 0) {
                            ToastUtil.show("没有可提取的文件");
                            menuButtonDialogManager.closeDialog();
                            return;
                        }
                        // The dialog closes and the toast appears at once; the copying itself runs
                        // on a background thread in doExtractApk.
                        menuButtonDialogManager.closeDialog();
                        ToastUtil.show("正在提取...");
                        doExtractApk();
                        break;
                    default:
                        break;
                }
            }
        };
        // 创建布局
        List<MenuButton> menuButtonList = new ArrayList<>();
        menuButtonList.add(new MenuButton(getString(R.string.file_menu_btn_0), R.drawable.ic_file_menu_send));
        menuButtonList.add(new MenuButton(getString(R.string.file_menu_btn_5), R.drawable.ic_file_menu_copy));
        menuButtonList.add(new MenuButton(getString(R.string.file_menu_btn_3), R.drawable.ic_file_menu_extract));
        // 按钮弹框
        int selectNum = select_file_list.size();
        menuButtonDialogManager = new MenuButtonDialog(menuButtonList, clickListener);
        // Outside select mode the tap handler has just left exactly one path in the list, so
        // get(0) is that app. getPackageArchiveInfo returns null for a path it cannot parse; the
        // resulting exception lands in the catch, which reloads the list as a first load and
        // returns without showing the dialog.
        if (!isSelect) {
            try {
                PackageManager pm = getPackageManager();
                String path = select_file_list.get(0);
                PackageInfo packageInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                String applicationInfoLabel = applicationInfo.loadLabel(pm).toString();
                menuButtonDialogManager.setTitle(applicationInfoLabel);
            } catch (Exception e) {
                ToastUtil.show("APP不存在");
                isFirstInit = true;
                initFilelistData();
                return;
            }
        } else {
            // In select mode the title shows the count instead, and that count can be zero; the
            // actions themselves check for an empty list.
            menuButtonDialogManager.setTitle("选中" + selectNum + "个应用");
        }
        // 显示
        menuButtonDialogManager.showDialog();
    }

    /**
     * 初始化文件列表
     */
    private void initFilelist() {
        // 创建适配器
        adapter_file = new FileAdapter(PackageActivity.this);
        initFilelistData();
        // 设定适配器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PackageActivity.this);
        rv_file.setLayoutManager(linearLayoutManager);
        rv_file.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each row gets a 24 dp bottom gap, and the last one gets 60 dp. With 10 items,
                // position 9 gets the larger gap.
                outRect.bottom = AutoSizeUtils.dp2px(context, 24);
                if (parent.getChildLayoutPosition(view) == adapter_file.size() - 1) {
                    outRect.bottom = AutoSizeUtils.dp2px(context, 60);
                }
            }
        });
        rv_file.setAdapter(adapter_file);
        // 设置动画
        SimpleItemAnimator simpleAnimator = (SimpleItemAnimator) rv_file.getItemAnimator();
        // With change animations off, notifyItemChanged from a selection toggle redraws the row in
        // place instead of cross-fading it.
        simpleAnimator.setSupportsChangeAnimations(false);
        // 设置item监听
        adapter_file.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 文件管理
                FileInfo fileInfo = adapter_file.getListSearchBean().get(position);
                if (isSelect) {
                    // 选择管理
                    if (fileInfo.getMode() == 1) {
                        fileInfo.setMode(2);
                        select_file_list.add(fileInfo.getPath());
                    } else {
                        fileInfo.setMode(1);
                        select_file_list.remove(fileInfo.getPath());
                    }
                    adapter_file.notifyItemChanged(position);
                } else {
                    // 查看文件信息
                    select_file_list.clear();
                    select_file_list.add(fileInfo.getPath());
                    // 显示菜单
                    iniMenuButtonDialog();
                }
            }
        });
        // 设置item长按监听
        adapter_file.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                FileInfo fileInfo = adapter_file.getListSearchBean().get(position);
                if (!isSelect) {
                    // 进入文件管理
                    select_file_list.clear();
                    isSelect = true;
                    // setSelectMode marks every item as mode 1 first, so setting the pressed item
                    // to 2 afterwards leaves only it checked.
                    setSelectMode();
                    fileInfo.setMode(2);
                    select_file_list.add(fileInfo.getPath());
                    adapter_file.notifyDataSetChanged();
                } else {
                    // 全选或取消
                    for (int i = 0; i < adapter_file.size(); i++) {
                        FileInfo f = adapter_file.getItemBean(i);
                        if (fileInfo.getMode() == 2) {
                            f.setMode(2);
                            select_file_list.remove(f.getPath());
                            select_file_list.add(f.getPath());
                        } else {
                            f.setMode(1);
                            select_file_list.remove(f.getPath());
                        }
                        tv_title.setText("选择文件");
                    }
                    adapter_file.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 初始化文件列表数据
     */
    private void initFilelistData() {
        // The loading view appears only for first loads; a refresh relies on the swipe spinner
        // instead.
        if (isFirstInit) {
            loadingView.setVisibility(View.VISIBLE);
        }
        // All content views stay hidden until the scan result arrives in initList's consumer.
        image_nofile.setVisibility(View.GONE);
        tv_nofile.setVisibility(View.GONE);
        btn_backlastpath_nofile.setVisibility(View.GONE);
        rv_file.setVisibility(View.GONE);
        // 初始化
        initList();
    }

    /**
     * 初初化列表
     */
    private void initList() {
        // Disposing the earlier load stops an older, slower scan from overwriting the list of a
        // newer one.
        if (listDisposable != null) {
            listDisposable.dispose();
        }
        // The preference is read and emitted once, on the new thread chosen by subscribeOn below.
        listDisposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        emitter.onNext(MMKVUtil.getShowSystemAPP());
                    }
                }).map(new Function<Boolean, List<FileInfo>>() {
                    @Override
                    public List<FileInfo> apply(Boolean showSystem) throws Exception {
                        // A scan runs if either cached list is missing or this is not a first
                        // load. Example: on a first load with both lists filled, no scan runs and
                        // the cached list for the current mode is returned.
                        if (initFileListRecord.getPackageList() == null || initFileListRecord.getSystemPackageList() == null || !isFirstInit) {
                            List<FileInfo> packageList = new ArrayList<>();
                            PackageManager fPackageManager = getPackageManager();
                            List<PackageInfo> packages = fPackageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
                            for (int i = 0; i < packages.size(); i++) {
                                PackageInfo packageInfo = packages.get(i);
                                // Non-system apps are always included, while system apps are
                                // included only when showSystem is on, so the with-system list
                                // also contains every user app.
                                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                                    FileInfo fileInfo = new FileInfo(packageInfo.applicationInfo.loadLabel(fPackageManager).toString(), packageInfo.packageName, FileUtil.getPackageNamePath(context, packageInfo.packageName), 0);
                                    fileInfo.setIcon(packageInfo.applicationInfo.loadIcon(fPackageManager));
                                    packageList.add(fileInfo);
                                } else if (showSystem) {
                                    FileInfo fileInfo = new FileInfo(packageInfo.applicationInfo.loadLabel(fPackageManager).toString(), packageInfo.packageName, FileUtil.getPackageNamePath(context, packageInfo.packageName), 0);
                                    fileInfo.setIcon(packageInfo.applicationInfo.loadIcon(fPackageManager));
                                    packageList.add(fileInfo);
                                }
                            }
                            // The new list goes into the slot for the current mode; the other
                            // mode's cache is left as it was.
                            if (showSystem) {
                                initFileListRecord.setSystemPackageList(packageList);
                            } else {
                                initFileListRecord.setPackageList(packageList);
                            }
                        }
                        // Returns either the list just built or the cached one for the current
                        // mode.
                        if (showSystem) {
                            return initFileListRecord.getSystemPackageList();
                        } else {
                            return initFileListRecord.getPackageList();
                        }
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FileInfo>>() {
                    @Override
                    public void accept(List<FileInfo> fileInfos) throws Exception {
                        // Runs on the main thread because of observeOn, so the adapter and views
                        // can be touched directly.
                        adapter_file.setListBean(fileInfos);
                        adapter_file.notifyDataSetChanged();
                        rv_file.setVisibility(View.VISIBLE);
                        rv_file.scrollToPosition(0);
                        if (isFirstInit) {
                            loadingView.setVisibility(View.GONE);
                            isFirstInit = false;
                        }
                        // An empty result also shows the back card, which closes the screen.
                        if (adapter_file.getListSearchBean().size() == 0) {
                            image_nofile.setVisibility(View.VISIBLE);
                            tv_nofile.setVisibility(View.VISIBLE);
                            btn_backlastpath_nofile.setVisibility(View.VISIBLE);
                        }
                        // 停止摇摆动画
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * 提取APK
     */
    private void doExtractApk() {
        // While this is false, the back key and the back button only show a toast, so the activity
        // stays open until the copy loop on the new thread ends.
        isExtractFinish = false;
        // The copy fixes the paths to extract, so clearing or changing select_file_list during the
        // copy does not change what the loop reads.
        final ArrayList<String> paths = new ArrayList<>(select_file_list);
        Observable.create(new ObservableOnSubscribe<ArrayList<String>>() {
                    @Override
                    public void subscribe(ObservableEmitter<ArrayList<String>> emitter) throws Exception {
                        for (String path : paths) {
                            PackageManager pm = getPackageManager();
                            // An archive that cannot be parsed gives null here, and the next line
                            // then throws.
                            PackageInfo packageInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
                            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                            // The folder is read from the stored setting on each pass and created
                            // if it is missing.
                            File storageDir = new File(MMKVUtil.getStorageLocation());
                            if (!storageDir.exists()) {
                                FileUtil.createDir(storageDir.getPath());
                            }
                            // Each copy is named by package, as packageName.apk, so two paths with
                            // the same package name write to the same file. The first failure
                            // stops the loop, and copies made before it are kept.
                            if (!FileUtil.copyFile(path, storageDir.getPath() + File.separator + applicationInfo.packageName + ".apk")) {
                                throw new IOException("无法复制 " + path);
                            }
                        }
                        // An error above (an archive that can't be read, a failed copy) goes to the
                        // error consumer.
                        emitter.onNext(paths);
                    }
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<String>>() {
                    @Override
                    public void accept(ArrayList<String> paths) throws Exception {
                        // Both consumers reset the flag, so back works again whether the
                        // extraction succeeded or failed.
                        isExtractFinish = true;
                        ToastUtil.show("提取完成");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isExtractFinish = true;
                        ToastUtil.show("提取失败");
                    }
                });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Handles only the first key-up of a back press, not auto-repeats. It behaves like
        // btn_back: it leaves select mode and clears the choices, or closes the screen, and while
        // extracting it only shows a toast.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (isExtractFinish) {
                if (isSelect) {
                    isSelect = false;
                    setSelectMode();
                    select_file_list.clear();
                } else {
                    finish();
                }
            } else {
                ToastUtil.show("提取中...");
            }
            return false;
        }
        return false;
    }

    /**
     * 选择模式设置
     */
    private void setSelectMode() {
        // Leaving select mode hides the send button; entering it does not show the button here.
        if (!isSelect) {
            btn_file_send.setVisibility(View.GONE);
        }
        // Resets every item to mode 1 on entering select mode or to mode 0 on leaving it, and sets
        // the heading to match.
        for (int i = 0; i < adapter_file.size(); i++) {
            FileInfo fileInfo = adapter_file.getItemBean(i);
            if (isSelect) {
                fileInfo.setMode(1);
                tv_title.setText("选择APP");
            } else {
                fileInfo.setMode(0);
                tv_title.setText(title);
            }
        }
        adapter_file.notifyDataSetChanged();
    }

    @OnClick({R.id.btn_back, R.id.btn_backlastpath_nofile, R.id.btn_file_send, R.id.btn_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.btn_back:
                // While extraction runs, back only shows a toast; otherwise it leaves select mode
                // first and finishes the screen only from normal mode.
                if (isExtractFinish) {
                    if (isSelect) {
                        isSelect = false;
                        setSelectMode();
                        select_file_list.clear();
                    } else {
                        finish();
                    }
                } else {
                    ToastUtil.show("提取中...");
                }
                break;
            // 返回
            case R.id.btn_backlastpath_nofile:
                // The no-file card closes the screen directly, without checking the extraction
                // flag or select mode.
                finish();
                break;
            // 发送
            case R.id.btn_file_send:
                // Runs the same Wi-Fi and empty-list checks as the send entry in the action menu.
                if (WiFiUtil.isWifiConnected(context)) {
                    if (select_file_list.size() == 0) {
                        ToastUtil.show("暂无可发送的文件");
                        return;
                    }
                    Intent intent = new Intent(context, SendPreviewActivity.class);
                    intent.putStringArrayListExtra("sendResult", select_file_list);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(context, ConnectNetworkActivity.class));
                }
                break;
            // 菜单
            case R.id.btn_menu:
                // In select mode the menu acts on the checked apps; otherwise it opens the
                // show-system-apps setting.
                if (isSelect) {
                    iniMenuButtonDialog();
                } else {
                    iniMenuCheckBoxDialog();
                }
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a running scan from delivering its result to views after the screen is
        // gone.
        if (listDisposable != null) {
            listDisposable.dispose();
        }
        super.onDestroy();
    }
}
