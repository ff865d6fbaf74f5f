/*
 * Lets the user browse folders under external storage and return one of them as the chosen path.
 * The folder being shown lives in filepath, and adapter_filepath holds a breadcrumb of folder
 * names from the root entry downward. Each navigation step (tapping a folder, tapping a
 * breadcrumb, the back key, the up button) changes both together and then calls initFilelistData.
 * That method decides which path may be listed and hands it to initPath, which collects only
 * subfolders on a new thread and fills adapter_file on the main thread. The select button returns
 * filepath in the "path" extra with RESULT_OK.
 */
package com.next.transfer.business.controller.activity.selectdir;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.transfer.R;
import com.next.transfer.business.controller.activity.file.FileAdapter;
import com.next.transfer.business.controller.activity.file.FilePathAdapter;
import com.next.transfer.business.controller.dialog.menucheckbox.MenuCheckBoxDialog;
import com.next.transfer.business.model.fileInfo.FileInfo;
import com.next.transfer.business.tool.datastorage.MMKVUtil;
import com.next.transfer.frame.controller.BaseActivity;
import com.next.transfer.frame.tool.callback.OnItemClickListener;
import com.next.transfer.frame.tool.file.FileUtil;
import com.next.transfer.frame.tool.toast.ToastUtil;
import com.next.transfer.frame.view.loadingview.LoadingView;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import skin.support.content.res.SkinCompatResources;

public class SelectDirActivity extends BaseActivity {

    /**
     * Evaluated once, when the class is loaded. It is the starting folder, and it is also the
     * prefix for the Android/data and Android/obb permission checks in initFilelistData.
     */
    public final static String PATH_ALL = Environment.getExternalStorageDirectory().getPath();//内部存储

    /**
     * Absolute path of the folder on screen. It is kept in step with the last breadcrumb entry and
     * is handed back as the result on select.
     */
    private String filepath;//文件路径
    /**
     * Lists the subfolders of filepath. Its list is replaced as a whole by each completed load in
     * initPath.
     */
    private FileAdapter adapter_file;
    /**
     * Breadcrumb whose first entry is the root label. A size greater than 1 is how the back key
     * and the up button tell that the user is not at the root.
     */
    private FilePathAdapter adapter_filepath;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_filepath)
    RecyclerView rv_filepath;//文件路径列表
    @BindView(R.id.img_file_sort)
    ImageView img_sort;//排序图标
    @BindView(R.id.tv_file_sort)
    TextView tv_sort;//排序说明
    @BindView(R.id.tv_nofile)
    TextView tv_nofile;//无文件
    @BindView(R.id.image_nofile)
    ImageView image_nofile;//无文件图标
    @BindView(R.id.loadingview)
    LoadingView loadingView;//加载动画
    @BindView(R.id.rv_file)
    RecyclerView rv_file;//文件列表
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_button_des)
    TextView tv_button_des;

    /**
     * Only the very first load shows the full loading view. Later loads rely on the
     * pull-to-refresh spinner, and the first completed load clears this flag.
     */
    private boolean isFirstInit = true;//是否第一次进入该页面
    /**
     * Disposing the earlier load keeps a slower, older listing from overwriting the list of a
     * folder chosen later.
     */
    private Disposable listDisposable;//正在进行的列表加载，新的加载开始或页面关闭时取消
    private MenuCheckBoxDialog menuCheckBoxDialogManager;//菜单对话框

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_dir;
    }

    /**
     * Pull-to-refresh reloads the current folder. The spinner it starts is stopped in initPath's
     * result handler, not here.
     */
    @Override
    protected void initListener() {

        //文件刷新动画监听事件
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //初始化列表
                initFilelistData();
            }
        });

    }

    @Override
    protected void initData() {
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setProgressViewEndTarget(true, 250);//设置刷新动画的位置偏移
        // The refresh spinner colours are only set from the skin resources on API 23 and above;
        // older versions keep the default colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            swipeRefreshLayout.setColorSchemeColors(SkinCompatResources.getColor(context, R.color.normal_text));//设置刷新的颜色
            swipeRefreshLayout.setProgressBackgroundColorSchemeColor(SkinCompatResources.getColor(context, R.color.mainBackground));//设置背景的颜色
        }

        // Both extras are optional. A missing or empty title falls back to the default label, and
        // a missing buttonDes leaves the layout's own button text.
        String title = getIntent().getStringExtra("title");
        String buttonDes = getIntent().getStringExtra("buttonDes");

        // Must be set before initFilelist runs, because initFilePath builds the breadcrumb from
        // this value.
        filepath = PATH_ALL;//文件的路径初始化，即展示内部存储目录的文件信息

        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        } else {
            tv_title.setText("选择文件夹");
        }

        if (!TextUtils.isEmpty(buttonDes)) {
            tv_button_des.setText(buttonDes);
        }

        //0代表名称排序，1代表时间排序
        if (MMKVUtil.getFileSort() == 0) {
            tv_sort.setText(getString(R.string.file_list_sort_name));
            img_sort.setImageDrawable(SkinCompatResources.getDrawable(context, R.drawable.ic_sort_name));
        } else {
            tv_sort.setText(getString(R.string.file_list_sort_time));
            img_sort.setImageDrawable(SkinCompatResources.getDrawable(context, R.drawable.ic_sort_time));
        }

        //初始化文件列表
        initFilelist();
    }

    /**
     * 初始化菜单对话框
     */
    private void initMenuCheckBoxDialog() {
        //菜单对话框
        menuCheckBoxDialogManager = new MenuCheckBoxDialog(MMKVUtil.getHideFile());
        menuCheckBoxDialogManager.setCheckBoxText(getString(R.string.file_menu_hide));

        // Each press flips the saved hide-file setting and the checkbox together, then reloads so
        // the listing reflects the new setting at once. A new dialog is built on every menu press,
        // seeded with the current setting.
        menuCheckBoxDialogManager.layout_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MMKVUtil.getHideFile()) {
                    MMKVUtil.setHideFile(false);
                    menuCheckBoxDialogManager.setCheckBoxStatus(false);
                } else {
                    MMKVUtil.setHideFile(true);
                    menuCheckBoxDialogManager.setCheckBoxStatus(true);
                }
                //初始化文件列表
                initFilelistData();
            }
        });
        menuCheckBoxDialogManager.showDialog();//显示对话框
    }

    /**
     * 初始化文件路径
     */
    private void initFilePath() {
        // Walks from filepath up to the storage root, collecting directory names child-first, then
        // adds the root label and reverses the list. Example: root/DCIM/Camera collects Camera,
        // then DCIM, then the root label, and reversing gives root label, DCIM, Camera. When
        // filepath is the root itself, the loop body never runs and only the root label remains.
        File file = new File(filepath);
        while (!file.getPath().equals(Environment.getExternalStorageDirectory().getPath())) {
            if (file.isDirectory()) {
                adapter_filepath.add(file.getName());
            }
            file = file.getParentFile();
        }
        adapter_filepath.add("根目录");
        Collections.reverse(adapter_filepath.getListString());//将集合的元素反转
    }

    /**
     * 初始化文件列表
     */
    private void initFilelist() {
        // Both adapters must exist before initFilelistData and initFilePath run, since both write
        // into them. The RecyclerViews are attached afterwards.
        adapter_file = new FileAdapter(SelectDirActivity.this);
        adapter_filepath = new FilePathAdapter(SelectDirActivity.this);

        //文件的具体路径初始化
        initFilelistData();
        //文件路径初始化
        initFilePath();

        //文件列表
        LinearLayoutManager filelistlayoutManager = new LinearLayoutManager(SelectDirActivity.this);
        rv_file.setLayoutManager(filelistlayoutManager);//绑定布局管理器
        rv_file.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves 24dp below every folder row.
                outRect.bottom = AutoSizeUtils.dp2px(context, 24);
            }
        });//绑定间隔线
        rv_file.setAdapter(adapter_file);//绑定适配器
        ((SimpleItemAnimator) rv_file.getItemAnimator()).setSupportsChangeAnimations(false);//局部刷新动画取消
        //文件路径
        LinearLayoutManager filepathlayoutManager = new LinearLayoutManager(SelectDirActivity.this);
        filepathlayoutManager.setOrientation(RecyclerView.HORIZONTAL);//设置水平布局
        rv_filepath.setLayoutManager(filepathlayoutManager);//绑定布局管理器
        rv_filepath.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Puts 16dp after each breadcrumb item, but 0 after the last one, so the trail
                // ends flush.
                outRect.right = AutoSizeUtils.dp2px(context, 16);
                if (parent.getChildLayoutPosition(view) == adapter_filepath.size() - 1) {
                    outRect.right = 0;
                }
            }
        });//绑定间隔线
        rv_filepath.setAdapter(adapter_filepath);//绑定适配器

        //文件列表点击事件监听
        adapter_file.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The isDirectory check looks at the file system again at tap time. Only then does
                // the breadcrumb get the folder name appended and filepath move one level down
                // before the reload.
                FileInfo fileinfo = adapter_file.getListSearchBean().get(position);//获取item内容
                File file = new File(fileinfo.getPath());
                if (file.isDirectory()) {
                    //文件路径列表添加子目录
                    adapter_filepath.add(file.getName());
                    adapter_filepath.notifyDataSetChanged();
                    //滚动至底部
                    rv_filepath.scrollToPosition(adapter_filepath.size() - 1);

                    filepath = file.getPath();
                    //初始化文件列表
                    initFilelistData();
                }
            }
        });
        //文件路径点击事件监听
        adapter_filepath.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // count is the number of levels below the tapped crumb. Example: with a breadcrumb
                // of [root, DCIM, Camera] (size 3), tapping DCIM at position 1 gives 3-1-1 = 1, so
                // filepath climbs one parent and Camera is removed. Tapping the last crumb gives
                // 0, which just reloads the current folder.
                int count = adapter_filepath.size() - position - 1;
                //path重新处理返回之前的路径
                for (int i = 0; i < count; i++) {
                    File file = new File(filepath);
                    file = file.getParentFile();
                    filepath = file.getPath();
                    //文件路径列表移除数据
                    adapter_filepath.remove(adapter_filepath.size() - 1);
                }
                adapter_filepath.notifyDataSetChanged();
                //初始化文件列表
                initFilelistData();
            }
        });
    }

    /**
     * 初始化列表数据
     */
    private void initFilelistData() {
        // Resets the hint text, because the permission branch below may have replaced it on an
        // earlier load.
        tv_nofile.setText(getString(R.string.file_nofile));
        //第一次启动，启动加载动画，隐藏列表，无文件图标，提示
        //不是第一次启动，显示刷新动画即可
        if (isFirstInit) {
            loadingView.setVisibility(View.VISIBLE);
        }
        image_nofile.setVisibility(View.GONE);//隐藏无文件图标
        tv_nofile.setVisibility(View.GONE);//隐藏无文件提示
        // The list stays hidden until the background load finishes; the result handler in initPath
        // shows it again.
        rv_file.setVisibility(View.GONE);//隐藏文件列表

        //Android 11 及以上，Android/data 与 Android/obb 目录需要授权才能访问
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // Because && binds tighter than ||, each folder is paired with its own grant check.
            // indexOf matches the prefix anywhere in filepath, so subfolders of data or obb are
            // blocked too. A blocked folder is listed as the empty path, which yields an empty
            // list, so the empty state shows the no-permission text.
            if (filepath.indexOf(PATH_ALL + "/Android/data") != -1 && !FileUtil.isGrantData(context) ||
                    filepath.indexOf(PATH_ALL + "/Android/obb") != -1 && !FileUtil.isGrantObb(context)) {
                tv_nofile.setText(getString(R.string.file_nopermission));
                initPath("");//初始化文件的内容
            } else {
                initPath(filepath);//初始化文件的内容
            }
        } else {
            initPath(filepath);//初始化文件的内容
        }
    }

    /**
     * 根据文件的具体路径来初始化文件的相关信息
     *
     * @param path 文件路径
     */
    private void initPath(final String path) {
        // Only the newest load may update the list, so any load still running is cancelled first.
        if (listDisposable != null) {
            listDisposable.dispose();
        }
        // Emits the path once; the map step then does the file-system work on the thread chosen by
        // subscribeOn.
        listDisposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                emitter.onNext(path);
            }
        })
                .map(new Function<String, List<FileInfo>>() {
                    @Override
                    public List<FileInfo> apply(String path) throws Exception {
                        List<FileInfo> listBean = new ArrayList<FileInfo>();
                        //路径为空时返回空列表
                        if (path.length() == 0) {
                            return listBean;
                        }
                        //是否隐藏
                        boolean isHide = MMKVUtil.getHideFile();
                        List<String> listPath;
                        // The sort mode and the hide setting are read when the load runs. A sort
                        // toggle or a menu change therefore applies to the reload it triggers.
                        if (MMKVUtil.getFileSort() == 0) {//按名称排序
                            listPath = FileUtil.orderByName(path, isHide);
                        } else {//按时间排序
                            listPath = FileUtil.orderByDate(path, isHide);
                        }
                        //遍历文件，只保留文件夹
                        for (int i = 0; i < listPath.size(); i++) {
                            String item = listPath.get(i);
                            //具体的文件
                            File file = new File(item);
                            if (file.isDirectory()) {//文件夹
                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                                // Formats the folder's last-modified time in milliseconds with the
                                // pattern above, for the row's date text.
                                String date = formatter.format(file.lastModified());
                                FileInfo fileInfo = new FileInfo(file.getName(), date, file.getPath(), 0);
                                fileInfo.setIcon(FileUtil.getFileTypeIcon(context, file));
                                listBean.add(fileInfo);
                            }
                        }
                        return listBean;
                    }
                }).subscribeOn(Schedulers.newThread())//
                .observeOn(AndroidSchedulers.mainThread())//
                .subscribe(new Consumer<List<FileInfo>>() {
                    @Override
                    public void accept(List<FileInfo> listBean) throws Exception {
                        // Replaces the whole list and redraws it; there is no per-item diffing.
                        adapter_file.setListBean(listBean);
                        adapter_file.notifyDataSetChanged();
                        rv_file.setVisibility(View.VISIBLE);//显示文件列表
                        // A newly opened folder starts at its first entry instead of keeping the
                        // previous scroll offset.
                        rv_file.scrollToPosition(0);//滚动到顶部
                        //loading试图效果处理
                        if (isFirstInit) {
                            loadingView.setVisibility(View.GONE);
                            isFirstInit = false;
                        }
                        //图标、文字
                        if (listBean.size() == 0) {
                            image_nofile.setVisibility(View.VISIBLE);//显示无文件图标
                            tv_nofile.setVisibility(View.VISIBLE);//显示无文件提示
                        }
                        //隐藏刷新效果
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * The back key goes up one folder while the breadcrumb holds more than the root entry, and
     * closes the screen at the root. Key repeats are ignored. The method returns false in every
     * case, so the event is never reported as consumed here.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) {//非重复按键
                    if (adapter_filepath.size() > 1) {
                        //返回到上一级目录
                        File file = new File(filepath);
                        file = file.getParentFile();
                        filepath = file.getPath();
                        initFilelistData();
                        //文件路径列表移除数据
                        adapter_filepath.remove(adapter_filepath.size() - 1);
                        adapter_filepath.notifyDataSetChanged();
                        //滚动至底部
                        rv_filepath.scrollToPosition(adapter_filepath.size() - 1);
                    } else {
                        finish();
                    }
                }
                break;
        }
        return false;
    }

    @OnClick({R.id.btn_back, R.id.btn_file_sort, R.id.btn_backlastpath, R.id.btn_menu, R.id.btn_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // Flips the icon, the label and the saved mode together, then reloads so the current
            // folder is re-sorted.
            case R.id.btn_file_sort:
                //0代表名称排序，1代表时间排序
                if (MMKVUtil.getFileSort() == 0) {
                    img_sort.setImageDrawable(SkinCompatResources.getDrawable(context, R.drawable.ic_sort_time));
                    tv_sort.setText(getString(R.string.file_list_sort_time));
                    MMKVUtil.setFileSort(1);
                } else {
                    img_sort.setImageDrawable(SkinCompatResources.getDrawable(context, R.drawable.ic_sort_name));
                    tv_sort.setText(getString(R.string.file_list_sort_name));
                    MMKVUtil.setFileSort(0);
                }
                //初始化文件列表
                initFilelistData();
                break;
            // Works like the back key, except that at the root it shows a toast instead of closing
            // the screen.
            case R.id.btn_backlastpath:
                if (adapter_filepath.size() > 1) {
                    //返回到上一级目录
                    File file = new File(filepath);
                    file = file.getParentFile();
                    filepath = file.getPath();
                    initFilelistData();
                    //文件路径列表移除数据
                    adapter_filepath.remove(adapter_filepath.size() - 1);
                    adapter_filepath.notifyDataSetChanged();
                    //滚动至底部
                    rv_filepath.scrollToPosition(adapter_filepath.size() - 1);
                } else {
                    ToastUtil.show("已是根目录了");
                }
                break;
            case R.id.btn_menu:
                //菜单按钮
                initMenuCheckBoxDialog();
                break;
            // Returns whatever filepath holds at that moment, including a folder whose listing was
            // blocked for lack of permission.
            case R.id.btn_select:
                Intent intent = new Intent();
                intent.putExtra("path", filepath);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Cancels any load still running, so its result handler does not touch this screen's views
     * after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (listDisposable != null) {
            listDisposable.dispose();
        }
        super.onDestroy();
    }
}
