/*
 * Lists installed apps and lets the user act on their package archives: a tap opens an action menu
 * for one app, and a long press starts multi-select, where the menu acts on every checked app. The
 * actions are: send the paths to SendPreviewActivity, copy them through FileUtil, or extract the
 * archives into a storage folder. initList scans PackageManager on a new thread, caches the result
 * on the application's initFileBean under the current show-system setting, and passes it to the
 * adapter on the main thread. select_file_list holds the chosen paths. isSelect switches between
 * tap-menu and multi-select behaviour. isFirstInit controls the loading view and cache reuse, and
 * isExtractFinish blocks leaving while an extraction runs.
 */
package com.next.transfer.activity;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.next.transfer.R;
import com.next.transfer.adapter.FileAdapter;
import com.next.transfer.adapter.OnItemClickListener;
import com.next.transfer.adapter.OnItemLongClickListener;
import com.next.transfer.base.BaseActivity;
import com.next.transfer.base.BaseApplication;
import com.next.transfer.bean.FileBean;
import com.next.transfer.bean.MenuButtonBean;
import com.next.transfer.utils.FileUtil;
import com.next.transfer.utils.MMKVUtil;
import com.next.transfer.utils.MenuButtonDialogManager;
import com.next.transfer.utils.MenuCheckBoxDialogManager;
import com.next.transfer.utils.ToastUtil;
import com.next.transfer.utils.WiFiUtil;
import com.next.transfer.widget.LoadingView;
import com.next.transfer.widget.ScaleButton;
import com.next.transfer.widget.ScaleCardView;
import com.next.transfer.widget.SwipeRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import skin.support.content.res.SkinCompatResources;

public class PackageActivity extends BaseActivity {
    /**
     * Mode values stored on each FileBean. NOEDITMODE is used outside multi-select, and SELECTOFF
     * and SELECTON mark unchecked and checked rows inside it.
     */
    public static final int NOEDITMODE = 0;
    public static final int SELECTOFF = 1;
    public static final int SELECTON = 2;
    private MenuCheckBoxDialogManager menuCheckBoxDialogManager;
    private MenuButtonDialogManager menuButtonDialogManager;
    private FileAdapter adapter_file;
    /**
     * Paths of the chosen apps. In normal mode it holds only the tapped item's path; in
     * multi-select it holds every checked path. Each consumer reads it as it is at the moment of
     * the call.
     */
    private ArrayList<String> select_file_list = new ArrayList<>();
    @BindString(R.string.more_path_6)
    String title;
    /**
     * True while multi-select is active. It makes row taps toggle checks, makes the menu button
     * open the action menu, and makes back leave select mode instead of closing the page.
     */
    private boolean isSelect = false;
    /**
     * While true, the next load shows the loading view and may return a cached list without
     * scanning. The first delivered result sets it to false. It is set back to true when the
     * system-app setting is toggled or when reading a tapped app fails.
     */
    private boolean isFirstInit = true;
    private boolean isExtractFinish = true;//提取完成
    private Disposable listDisposable;//正在进行的列表加载，新的加载开始或页面关闭时取消

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_nofile)
    TextView tv_nofile;
    @BindView(R.id.image_nofile)
    ImageView image_nofile;
    @BindView(R.id.btn_backlastpath_nofile)
    ScaleCardView btn_backlastpath_nofile;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_file)
    RecyclerView rv_file;
    @BindView(R.id.btn_file_send)
    ScaleButton btn_file_send;
    @BindView(R.id.loadingview)
    LoadingView loadingView;
    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.image_search)
    ImageView image_search;
    @BindView(R.id.layout_search_normal)
    LinearLayout layout_search_normal;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_package;
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initFilelistData();
            }
        });
    }

    @Override
    protected void initData() {
        swipeRefreshLayout.setSize(1);
        swipeRefreshLayout.setProgressViewEndTarget(true, 250);//显示偏移
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置圈圈的颜色
            swipeRefreshLayout.setColorSchemeColors(SkinCompatResources.getColor(context, R.color.normal_text));
            //设置圆圈的背景色
            swipeRefreshLayout.setProgressBackgroundColorSchemeColor(SkinCompatResources.getColor(context, R.color.mainBackground));
        }
        edit_search.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // On focus, the idle search layout is swapped for the search icon; losing focus swaps them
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

            // Filters the adapter on every edit, then shows the empty placeholder when no item
            // matches. Unlike the load path, this does not show the back button.
            @Override
            public void afterTextChanged(Editable s) {
                // adapter_file is created later in initData by initFilelist. By the time the user
                // can type, the adapter already exists.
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
        // Selection is cleared and the title and empty text are set before initFilelist builds the
        // adapter and starts the first load.
        select_file_list.clear();
        tv_title.setText(title);
        tv_nofile.setText("无已安装APP");
        btn_file_send.setVisibility(View.GONE);
        initFilelist();
    }

    /**
     * Builds a new dialog on each open, seeded with the persisted show-system flag. Tapping the
     * checkbox flips that MMKV flag, updates the box, and reloads with isFirstInit set to true.
     * That reload reuses a cached list only when both caches already exist. For example, after a
     * first load with the flag false, the system list is still null, so switching to true forces a
     * scan.
     */
    private void iniMenuCheckBoxDialog() {
        menuCheckBoxDialogManager = new MenuCheckBoxDialogManager(MMKVUtil.getShowSystemAPP());
        menuCheckBoxDialogManager.setTitle(getString(R.string.file_menu_title_1));
        menuCheckBoxDialogManager.setCheckBoxText(getString(R.string.file_menu_system));
        menuCheckBoxDialogManager.layout_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //是否显示系统文件
                if (MMKVUtil.getShowSystemAPP()) {
                    MMKVUtil.setShowSystemAPP(false);
                    menuCheckBoxDialogManager.setCheckBoxStatus(false);
                } else {
                    MMKVUtil.setShowSystemAPP(true);
                    menuCheckBoxDialogManager.setCheckBoxStatus(true);
                }
                isFirstInit = true;
                initFilelistData();
            }
        });
        menuCheckBoxDialogManager.showDialog();
    }

    /**
     * Menu positions 0, 1 and 2 map to send, copy and extract, matching the order in which the
     * buttons are added below. In normal mode the title is the label read from the tapped archive.
     * In multi-select the title gives the number of selected apps.
     */
    private void iniMenuButtonDialog() {
        OnItemClickListener onItemListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    case 0:
                        menuButtonDialogManager.closeDialog();
                        // Sending needs Wi-Fi. Without it, ConnectNetworkActivity opens and the
                        // selection is kept.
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
                        // The dialog closes before the background extraction starts.
                        menuButtonDialogManager.closeDialog();
                        ToastUtil.show("正在提取...");
                        doExtractApk();
                        break;
                }
            }
        };
        List<MenuButtonBean> menuBeans = new ArrayList<>();
        menuBeans.add(new MenuButtonBean(getString(R.string.file_menu_btn_0), R.drawable.ic_file_menu_send));
        menuBeans.add(new MenuButtonBean(getString(R.string.file_menu_btn_5), R.drawable.ic_file_menu_copy));
        menuBeans.add(new MenuButtonBean(getString(R.string.file_menu_btn_3), R.drawable.ic_file_menu_extract));
        int selectNum = select_file_list.size();
        menuButtonDialogManager = new MenuButtonDialogManager(menuBeans, onItemListener);
        // Outside multi-select, the item click handler has just reset the list to the single
        // tapped path, so index 0 is that app.
        if (!isSelect) {
            try {
                PackageManager pm = getPackageManager();
                PackageInfo packageInfo = pm.getPackageArchiveInfo(select_file_list.get(0), PackageManager.GET_ACTIVITIES);
                ApplicationInfo appInfo = packageInfo.applicationInfo;
                menuButtonDialogManager.setTitle(appInfo.loadLabel(pm).toString());
            } catch (Exception e) {
                ToastUtil.show("APP不存在");
                isFirstInit = true;
                initFilelistData();
                return;
            }
        } else {
            menuButtonDialogManager.setTitle("选中" + selectNum + "个应用");
        }
        menuButtonDialogManager.showDialog();
    }

    /**
     * The adapter must exist before initFilelistData, because the load result is written into it.
     * The result is delivered through the main-thread scheduler, so it arrives after this method
     * has finished setting up the RecyclerView.
     */
    private void initFilelist() {
        adapter_file = new FileAdapter(this);
        initFilelistData();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_file.setLayoutManager(manager);
        // Adds a 24dp gap under each row and 60dp under the row at position size() - 1. For
        // example, with 10 items, position 9 gets 60dp.
        rv_file.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = AutoSizeUtils.dp2px(context, 24);
                if (parent.getChildLayoutPosition(view) == adapter_file.size() - 1) {
                    outRect.bottom = AutoSizeUtils.dp2px(context, 60);
                }
            }
        });
        rv_file.setAdapter(adapter_file);
        ((SimpleItemAnimator) rv_file.getItemAnimator()).setSupportsChangeAnimations(false);
        // position indexes the filtered search list, so a tap maps to the row shown even while a
        // search is active.
        adapter_file.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                FileBean fileBean = adapter_file.getListSearchBean().get(position);
                if (isSelect) {
                    //处于编辑状态
                    if (fileBean.getMode() == SELECTOFF) {
                        fileBean.setMode(SELECTON);
                        select_file_list.add(fileBean.getPath());
                    } else {
                        fileBean.setMode(SELECTOFF);
                        select_file_list.remove(fileBean.getPath());
                    }
                    adapter_file.notifyItemChanged(position);
                } else {
                    // A tap outside multi-select replaces the selection with this one path before
                    // opening the menu.
                    select_file_list.clear();
                    select_file_list.add(fileBean.getPath());
                    iniMenuButtonDialog();
                }
            }
        });
        adapter_file.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                FileBean fileBean = adapter_file.getListSearchBean().get(position);
                // The first long press enters multi-select. setSelectMode unchecks every item, and
                // then the pressed item is checked and recorded.
                if (!isSelect) {
                    select_file_list.clear();
                    isSelect = true;
                    setSelectMode();
                    fileBean.setMode(SELECTON);
                    select_file_list.add(fileBean.getPath());
                    adapter_file.notifyDataSetChanged();
                } else {
                    // A later long press copies the pressed item's current state to every adapter
                    // item: if it is checked, all are selected; otherwise all are cleared.
                    // Removing before adding keeps each path only once. For example, with the list
                    // [a] and items a, b and c, the loop gives [a], then [a,b], then [a,b,c].
                    for (int i = 0; i < adapter_file.size(); i++) {
                        FileBean item = adapter_file.getItemBean(i);
                        if (fileBean.getMode() == SELECTON) {
                            item.setMode(SELECTON);
                            select_file_list.remove(item.getPath());
                            select_file_list.add(item.getPath());
                        } else {
                            item.setMode(SELECTOFF);
                            select_file_list.remove(item.getPath());
                        }
                        tv_title.setText("选择文件");
                    }
                    adapter_file.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Hides the placeholders and the list until the result arrives. The loading view appears only
     * when isFirstInit is true; a refresh relies on the swipe spinner instead.
     */
    private void initFilelistData() {
        if (isFirstInit) {
            loadingView.setVisibility(View.VISIBLE);
        }
        image_nofile.setVisibility(View.GONE);
        tv_nofile.setVisibility(View.GONE);
        btn_backlastpath_nofile.setVisibility(View.GONE);
        rv_file.setVisibility(View.GONE);
        initList();
    }

    /**
     * Disposing the previous load stops an older, slower scan from overwriting a newer result, for
     * example after a quick toggle and refresh.
     */
    private void initList() {
        if (listDisposable != null) {
            listDisposable.dispose();
        }
        listDisposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Reads the persisted flag when the subscription runs on the new thread, so a
                // toggle made just before the reload is picked up.
                emitter.onNext(MMKVUtil.getShowSystemAPP());
            }
        }).map(new Function<Boolean, List<FileBean>>() {
            @Override
            public List<FileBean> apply(Boolean showSystem) throws Exception {
                // Rebuilds the list when either cached package list on the application object is
                // still null, or on any load after the first (isFirstInit false, e.g.
                // pull-to-refresh). A first load with both caches set skips the PackageManager scan
                // and returns the cached list for the current setting.
                if (BaseApplication.getInstance().initFileBean.getPackageList() == null || BaseApplication.getInstance().initFileBean.getSystemPackageList() == null || !isFirstInit) {
                    List<FileBean> fileBeanList = new ArrayList<>();
                    PackageManager pm = getPackageManager();
                    // Lists installed packages, including those flagged as uninstalled. Each one
                    // is turned into a FileBean holding its label, package name, archive path and
                    // icon.
                    List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
                    for (int i = 0; i < packages.size(); i++) {
                        PackageInfo packageInfo = packages.get(i);
                        // Non-system apps are always added. Apps with FLAG_SYSTEM set are added
                        // only when showSystem is true.
                        if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                            FileBean fb = new FileBean(packageInfo.applicationInfo.loadLabel(pm).toString(), packageInfo.packageName, FileUtil.getPackageNamePath(context, packageInfo.packageName), NOEDITMODE);
                            fb.setIcon(packageInfo.applicationInfo.loadIcon(pm));
                            fileBeanList.add(fb);
                        } else {
                            if (showSystem) {
                                FileBean fb = new FileBean(packageInfo.applicationInfo.loadLabel(pm).toString(), packageInfo.packageName, FileUtil.getPackageNamePath(context, packageInfo.packageName), NOEDITMODE);
                                fb.setIcon(packageInfo.applicationInfo.loadIcon(pm));
                                fileBeanList.add(fb);
                            }
                        }
                    }
                    // Only the cache for the current setting is replaced, so the other setting's
                    // list stays as it was.
                    if (showSystem) {//显示系统APP
                        BaseApplication.getInstance().initFileBean.setSystemPackageList(fileBeanList);
                    } else {
                        BaseApplication.getInstance().initFileBean.setPackageList(fileBeanList);
                    }
                }
                // Returns either the list just built or, on a first load with both caches set, the
                // earlier cached one.
                if (showSystem) {
                    return BaseApplication.getInstance().initFileBean.getSystemPackageList();
                } else {
                    return BaseApplication.getInstance().initFileBean.getPackageList();
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FileBean>>() {
                    @Override
                    public void accept(List<FileBean> fileBeans) throws Exception {
                        // Replaces the adapter's data and scrolls to the top so the new list
                        // starts at its first row.
                        adapter_file.setListBean(fileBeans);
                        adapter_file.notifyDataSetChanged();
                        rv_file.setVisibility(View.VISIBLE);
                        rv_file.scrollToPosition(0);
                        // The first delivered result hides the loading view and clears
                        // isFirstInit, so later loads rescan.
                        if (isFirstInit) {
                            loadingView.setVisibility(View.GONE);
                            isFirstInit = false;
                        }
                        // An empty result shows the placeholder together with the button that
                        // closes the page.
                        if (adapter_file.getListSearchBean().size() == 0) {
                            image_nofile.setVisibility(View.VISIBLE);
                            tv_nofile.setVisibility(View.VISIBLE);
                            btn_backlastpath_nofile.setVisibility(View.VISIBLE);
                        }
                        // Stops the pull-to-refresh spinner if this load came from a swipe.
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * isExtractFinish stays false until one of the two consumers below runs, and back navigation
     * is blocked until then. Each archive is copied to the MMKV storage location as its package
     * name plus ".apk". For example, the package com.example.app becomes
     * <storage>/com.example.app.apk. The folder is created if it is missing.
     */
    private void doExtractApk() {
        isExtractFinish = false;
        // A copy of the selection as it is now; the copy loop runs on the new thread.
        final ArrayList<String> stringArrayList = new ArrayList<>(select_file_list);
        Observable.create(new ObservableOnSubscribe<ArrayList<String>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<String>> emitter) throws Exception {
                        for (String apkPath : stringArrayList) {
                            PackageManager pm = getPackageManager();
                            PackageInfo packageInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
                            ApplicationInfo appInfo = packageInfo.applicationInfo;
                            File apkOutPutDir = new File(MMKVUtil.getStorageLocation());
                            if (!apkOutPutDir.exists()) {
                                FileUtil.createDir(apkOutPutDir.getPath());
                            }
                            FileUtil.copyFile(apkPath, apkOutPutDir.getPath() + File.separator + appInfo.packageName + ".apk");
                        }
                // An archive that can't be read throws above and goes to the error consumer.
                emitter.onNext(stringArrayList);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<String>>() {
                    @Override
                    public void accept(ArrayList<String> stringArrayList) throws Exception {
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
        // Handles only the first back key-up, ignoring repeats. While an extraction runs, it shows
        // a toast and stays. In multi-select it leaves select mode and clears the selection;
        // otherwise it finishes. It returns false in every case.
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
        }
        return false;
    }

    /**
     * Acts on the current value of isSelect, so callers set the flag first. On entry every item
     * becomes SELECTOFF and the title shows the select prompt. On exit every item becomes
     * NOEDITMODE and the original title returns.
     */
    private void setSelectMode() {
        if (!isSelect) {
            // The send button is hidden on exit; this method never makes it visible.
            btn_file_send.setVisibility(View.GONE);
        }
        for (int i = 0; i < adapter_file.size(); i++) {
            FileBean item = adapter_file.getItemBean(i);
            // 设置选中模式状态
            if (isSelect) {
                item.setMode(SELECTOFF);
                tv_title.setText("选择APP");
            } else {
                item.setMode(NOEDITMODE);
                tv_title.setText(title);
            }
        }
        adapter_file.notifyDataSetChanged();
    }

    @OnClick({R.id.btn_back, R.id.btn_backlastpath_nofile, R.id.btn_file_send, R.id.btn_menu})
    public void onClick(View v) {
        switch (v.getId()) {
            // Same rules as the back key: blocked during extraction, leaves multi-select if
            // active, otherwise finishes.
            case R.id.btn_back:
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
            case R.id.btn_backlastpath_nofile:
                // Shown only with the empty placeholder, and closes the page without checking
                // isExtractFinish.
                finish();
                break;
            // Same Wi-Fi check and empty-selection check as the send action in the menu.
            case R.id.btn_file_send:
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
            case R.id.btn_menu:
                // In multi-select, opens the action menu for the checked apps; otherwise opens the
                // system-app setting dialog.
                if (isSelect) {
                    iniMenuButtonDialog();
                } else {
                    iniMenuCheckBoxDialog();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing the pending load stops its consumer from touching views after the activity is
        // destroyed.
        if (listDisposable != null) {
            listDisposable.dispose();
        }
        super.onDestroy();
    }
}
