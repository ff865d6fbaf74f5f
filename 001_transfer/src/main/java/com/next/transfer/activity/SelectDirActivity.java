/*
 * Lets the user browse folders under the external storage root and hands the chosen one back to
 * the caller as the "path" extra with RESULT_OK. Two adapters share the current folder held in
 * filepath: adapter_filepath holds the breadcrumb names from the root down to it, and adapter_file
 * holds its sub-folders. Each navigation step (tapping a folder, tapping a crumb, the back key or
 * the up button) changes filepath and the crumb list together, then calls initFilelistData. That
 * method checks access rights and passes the path to initPath, which lists it on a worker thread.
 * Sort order and hidden-file visibility are read from MMKVUtil on each load, so changing either
 * only needs a reload.
 */
package com.next.transfer.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.transfer.R;
import com.next.transfer.adapter.FileAdapter;
import com.next.transfer.adapter.FilePathAdapter;
import com.next.transfer.adapter.OnItemClickListener;
import com.next.transfer.base.BaseActivity;
import com.next.transfer.bean.FileBean;
import com.next.transfer.utils.FileUtil;
import com.next.transfer.utils.MMKVUtil;
import com.next.transfer.utils.MenuCheckBoxDialogManager;
import com.next.transfer.utils.ToastUtil;
import com.next.transfer.widget.LoadingView;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import skin.support.content.res.SkinCompatResources;

/**
 * 选择文件夹
 */
public class SelectDirActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_filepath)
    RecyclerView rv_filepath;
    /**
     * Breadcrumb names from the root to the current folder, index 0 being the root label; its size
     * minus one is how many levels filepath sits below PATH_ALL.
     */
    private FilePathAdapter adapter_filepath;

    @BindView(R.id.img_file_sort)
    ImageView img_sort;
    @BindView(R.id.tv_file_sort)
    TextView tv_sort;

    @BindView(R.id.tv_nofile)
    TextView tv_nofile;
    @BindView(R.id.image_nofile)
    ImageView image_nofile;
    @BindView(R.id.loadingview)
    LoadingView loadingView;
    @BindView(R.id.rv_file)
    RecyclerView rv_file;
    /**
     * Sub-folders of filepath shown in rv_file; replaced wholesale after each load.
     */
    private FileAdapter adapter_file;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Only the first load shows loadingView; later loads rely on the swipe spinner or nothing.
     */
    private boolean isFirstInit=true;
    private Disposable listDisposable;//正在进行的列表加载，新的加载开始或页面关闭时取消

    /**
     * Rebuilt on each menu tap, so its checkbox starts from the current stored hide-file value.
     */
    private MenuCheckBoxDialogManager menuCheckBoxDialogManager;
    /**
     * 当前路径
     */
    private String filepath;
    /**
     * 全路径
     */
    public static final String PATH_ALL = Environment.getExternalStorageDirectory().getPath();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_dir;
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
        // Takes its spinner colours from the skin resources only on API 23 and above.
        swipeRefreshLayout.setSize(1);
        swipeRefreshLayout.setProgressViewEndTarget(true,250);
        // Colours come through SkinCompatResources so they follow the active skin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            swipeRefreshLayout.setColorSchemeColors(SkinCompatResources.getColor(context, R.color.normal_text));
            swipeRefreshLayout.setProgressBackgroundColorSchemeColor(SkinCompatResources.getColor(context, R.color.mainBackground));
        }
        String title = getIntent().getStringExtra("title");
        // Browsing always starts at the storage root, whatever title the caller passed.
        filepath = PATH_ALL;
        if (title != null) {
            tv_title.setText(title);
        } else {
            tv_title.setText("选择文件夹");
        }
        // Sort mode 0 means by name and any other value means by date; the same test picks the
        // order in initPath.
        if (MMKVUtil.getFileSort()==0) {//根据本地存储信息判断
            tv_sort.setText(getString(R.string.file_list_sort_name));
            img_sort.setImageDrawable(SkinCompatResources.getDrawable(context, R.drawable.ic_sort_name));
        } else {
            tv_sort.setText(getString(R.string.file_list_sort_time));
            img_sort.setImageDrawable(SkinCompatResources.getDrawable(context, R.drawable.ic_sort_time));
        }
        initFilelist();
    }

    private void initMenuCheckBoxDialog() {
        // The checkbox starts at the stored hide-file value; each tap flips the stored value and
        // the checkbox together, then reloads so the list matches.
        menuCheckBoxDialogManager = new MenuCheckBoxDialogManager(MMKVUtil.getHideFile());
        menuCheckBoxDialogManager.setCheckBoxText(getString(R.string.file_menu_hide));
        menuCheckBoxDialogManager.layout_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MMKVUtil.getHideFile()) {
                    MMKVUtil.setHideFile(false);
                    menuCheckBoxDialogManager.setCheckBoxStatus(false);
                } else {
                    MMKVUtil.setHideFile(true);
                    menuCheckBoxDialogManager.setCheckBoxStatus(true);
                }
                initFilelistData();
            }
        });
        menuCheckBoxDialogManager.showDialog();
    }

    /**
     * 路径设置
     */
    private void initFilePath() {
        // Walks from filepath up to PATH_ALL, collecting folder names leaf first; e.g. PATH_ALL +
        // "/DCIM/Camera" adds "Camera" then "DCIM". The loop relies on filepath lying under
        // PATH_ALL, because it only stops on an exact match with that path.
        File file = new File(filepath);
        while (!file.getPath().equals(Environment.getExternalStorageDirectory().getPath())) {
            if (file.isDirectory()) {
                adapter_filepath.add(file.getName());
            }
            file = file.getParentFile();
        }
        // The root label goes last, so after the reverse the crumbs read root, DCIM, Camera.
        adapter_filepath.add("根目录");
        Collections.reverse(adapter_filepath.getListString());
    }

    /**
     * 文件列表初始化
     */
    private void initFilelist() {
        adapter_file = new FileAdapter(this);
        adapter_filepath=new FilePathAdapter(this);
        // The first load starts before the views are wired up; its result arrives later on the
        // main thread, by which time rv_file has its adapter.
        initFilelistData();
        initFilePath();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_file.setLayoutManager(layoutManager);
        rv_file.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 24dp gap below each folder row.
                outRect.bottom = AutoSizeUtils.dp2px(context, 24);
            }
        });
        // Change animations are turned off next, so rows reloaded through notifyDataSetChanged do
        // not cross-fade.
        rv_file.setAdapter(adapter_file);
        ((SimpleItemAnimator) rv_file.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager layoutManager_filepath = new LinearLayoutManager(this);
        layoutManager_filepath.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_filepath.setLayoutManager(layoutManager_filepath);
        rv_filepath.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 16dp between crumbs, but none after the last one, so the trailing crumb sits
                // flush with the end.
                outRect.right = AutoSizeUtils.dp2px(context, 16);
                if (parent.getChildLayoutPosition(view) == adapter_filepath.size() - 1) {
                    outRect.right = 0;
                }
            }
        });
        rv_filepath.setAdapter(adapter_filepath);
        //文件列表adapter
        adapter_file.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The bean is read from getListSearchBean at the tapped position; only a directory
                // opens, which pushes its name as a new crumb, scrolls the crumb bar to it and
                // makes it the current folder.
                FileBean bean=adapter_file.getListSearchBean().get(position);
                File file = new File(bean.getPath());
                if (file.isDirectory()) {
                    adapter_filepath.add(file.getName());
                    adapter_filepath.notifyDataSetChanged();
                    rv_filepath.scrollToPosition(adapter_filepath.size() - 1);
                    filepath = file.getPath();
                    initFilelistData();
                }
            }
        });
        //文件路径adapter
        adapter_filepath.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Pops every crumb after the tapped one, moving filepath up one parent per pop.
                // E.g. with crumbs root, DCIM, Camera (size 3), tapping root (position 0) gives
                // count 2, so filepath climbs two levels and two crumbs are removed.
                int count = adapter_filepath.size() - position - 1;
                for (int i = 0; i < count; i++) {
                    File file = new File(filepath);
                    File parentFile = file.getParentFile();
                    filepath = parentFile.getPath();
                    adapter_filepath.remove(adapter_filepath.size() - 1);
                }
                adapter_filepath.notifyDataSetChanged();
                initFilelistData();
            }
        });
    }

    /**
     * 获取某一路径目录的所有文件
     */
    private void initFilelistData() {
        // Resets the empty-view text, since a previous denied load may have left the no-permission
        // message.
        tv_nofile.setText(getString(R.string.file_nofile));
        if (isFirstInit) {
            //首次加载时显示loading，文件列表加载完成后隐藏
            loadingView.setVisibility(View.VISIBLE);
        }
        image_nofile.setVisibility(View.GONE);
        tv_nofile.setVisibility(View.GONE);
        rv_file.setVisibility(View.GONE);
        // Above Android 10, folders under Android/data or Android/obb need a separate grant;
        // without it an empty path is listed, which yields an empty list and shows the empty view
        // with the no-permission text.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if ((filepath.indexOf(PATH_ALL + "/Android/data") != -1 && !FileUtil.isGrantData(context)) ||
                    (filepath.indexOf(PATH_ALL + "/Android/obb") != -1 && !FileUtil.isGrantObb(context))) {
                tv_nofile.setText(getString(R.string.file_nopermission));
                initPath("");
            } else {
                initPath(filepath);
            }
        } else {
            initPath(filepath);
        }
    }

    /**
     * Lists path on a worker thread; an empty path gives an empty list. A load still running is
     * cancelled first, so an older folder never replaces a newer one.
     */
    private void initPath(String path) {
        // Disposes the earlier load so its late result cannot overwrite this one.
        if (listDisposable != null) {
            listDisposable.dispose();
        }
        listDisposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Emits the path once; map does the actual directory listing off the main thread.
                emitter.onNext(path);
            }
        }).map(new Function<String, List<FileBean>>() {
            @Override
            public List<FileBean> apply(String s) throws Exception {
                List<FileBean> list = new ArrayList<>();
                // Empty path short-circuits to an empty list; this is how the denied-access case
                // in initFilelistData shows nothing.
                if (s.length() == 0) {
                    return list;
                }
                boolean hide =  MMKVUtil.getHideFile();
                List<String> listFile;
                if(MMKVUtil.getFileSort()==0){
                    listFile = FileUtil.orderByName(s,hide);
                } else {
                    listFile = FileUtil.orderByDate(s,hide);
                }
                for (int i = 0; i < listFile.size(); i++) {
                    String path = listFile.get(i);
                    File file = new File(path);
                    // Plain files are skipped, so only folders can be picked.
                    if (file.isDirectory()) {
                        @SuppressLint("SimpleDateFormat")
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                        String time = formatter.format(file.lastModified());
                        FileBean fileBean = new FileBean(file.getName(), time, file.getPath(), 0);
                        fileBean.setIcon(FileUtil.getFileTypeIcon(context,file));
                        list.add(fileBean);
                    }
                }
                return list;
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<FileBean>>() {
            @Override
            public void accept(List<FileBean> list) throws Exception {
                // Shows the new list from the top; loading is hidden once, and the pull-to-refresh
                // spinner is stopped if this load came from a swipe.
                adapter_file.setListBean(list);
                adapter_file.notifyDataSetChanged();
                rv_file.setVisibility(View.VISIBLE);
                rv_file.scrollToPosition(0);
                if (isFirstInit) {
                    loadingView.setVisibility(View.GONE);
                    isFirstInit = false;
                }
                // The empty image and text were hidden in initFilelistData and are shown again
                // only when nothing was found.
                if (list.size() == 0) {
                    image_nofile.setVisibility(View.VISIBLE);
                    tv_nofile.setVisibility(View.VISIBLE);
                }
                if (swipeRefreshLayout.isRefreshing()){
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 处理多级目录返回
     *
     * @param keyCode keyCode
     * @param event   event
     * @return return
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back with more than one crumb goes up one folder instead of leaving; at the root it
        // closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            /*
             * 当有下级目录时，获取上级目录，并且adapter_filepath移除最后一个目录
             * 当无下级目录时，退出页面
             */
            if (adapter_filepath.size() > 1) {
                // The load starts before the crumb is removed; the load reads only filepath, so
                // the order does not matter here.
                File file = new File(filepath);
                File parentFile = file.getParentFile();
                filepath = parentFile.getPath();
                initFilelistData();
                adapter_filepath.remove(adapter_filepath.size() - 1);
                adapter_filepath.notifyDataSetChanged();
                rv_filepath.scrollToPosition(adapter_filepath.size() - 1);
            } else {
                finish();
            }
        }
        // Returns false in every case, including when it navigated up.
        return false;
    }

    @OnClick({R.id.btn_back, R.id.btn_backlastpath,
            R.id.btn_file_sort, R.id.btn_menu,R.id.btn_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // Same upward step as the back key, but at the root it shows a toast instead of
            // closing the screen.
            case R.id.btn_backlastpath:
                //文件路径会变，文件列表会变，文件仓库删最后一个
                if (adapter_filepath.size() > 1) {
                    File file = new File(filepath);

                    File parentFile = file.getParentFile();
                    filepath = parentFile.getPath();
                    initFilelistData();
                    adapter_filepath.remove(adapter_filepath.size() - 1);
                    adapter_filepath.notifyDataSetChanged();
                    rv_filepath.scrollToPosition(adapter_filepath.size() - 1);
                } else {
                    ToastUtil.show("已是根目录了");
                }
                break;
            // Flips the stored sort mode between 0 and 1, updates the label and icon to match,
            // then reloads with the new order.
            case R.id.btn_file_sort:
                //tv和img变
                if (MMKVUtil.getFileSort()== 0) {
                    img_sort.setImageDrawable(SkinCompatResources.getDrawable(context, R.drawable.ic_sort_time));
                    tv_sort.setText(getString(R.string.file_list_sort_time));
                    MMKVUtil.setFileSort(1);
                } else {
                    img_sort.setImageDrawable(SkinCompatResources.getDrawable(context, R.drawable.ic_sort_name));
                    tv_sort.setText(getString(R.string.file_list_sort_name));
                    MMKVUtil.setFileSort(0);
                }
                initFilelistData();
                break;
            case R.id.btn_menu:
                initMenuCheckBoxDialog();
                break;
            case R.id.btn_select:
                // Returns the folder currently being viewed, not a tapped row.
                Intent intent = new Intent();
                intent.putExtra("path",filepath);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a pending load so its main-thread callback does not touch views after the screen
        // is gone.
        if (listDisposable != null) {
            listDisposable.dispose();
        }
        super.onDestroy();
    }
}
