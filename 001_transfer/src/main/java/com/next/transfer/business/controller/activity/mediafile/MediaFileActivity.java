/*
 * Shows one category of local files (pictures, music, video, documents, APKs or archives), chosen
 * by the "Mode" intent extra, and lets the user filter it by search text, pick files in a select
 * mode and pass the picked paths to SendPreviewActivity. initData sets up the views and calls
 * initFilelist, which builds the adapter and starts initList. initList scans the files on a new
 * thread and hands the list to the adapter on the main thread. Select state lives in three places
 * that the click handlers, back handling and reloads must keep in step: isSelect, each FileInfo's
 * mode (0 outside select mode, 1 unpicked, 2 picked) and send_file_list.
 */
package com.next.transfer.business.controller.activity.mediafile;

import android.content.Intent;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.next.transfer.R;
import com.next.transfer.business.controller.activity.connectnetwork.ConnectNetworkActivity;
import com.next.transfer.business.controller.activity.file.FileAdapter;
import com.next.transfer.business.controller.activity.sendpreview.SendPreviewActivity;
import com.next.transfer.business.model.fileInfo.FileInfo;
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
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import skin.support.content.res.SkinCompatResources;

public class MediaFileActivity extends BaseActivity {

    /**
     * Values of the "Mode" intent extra. MODE_NORMAL and MODE_DOWNLOAD get no title and load an
     * empty list in initList, and any unknown value falls into the same default branch.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_DOWNLOAD = 1;
    public static final int MODE_PICTURE = 2;
    public static final int MODE_MUSIC = 3;
    public static final int MODE_VIDEO = 4;
    public static final int MODE_WORD = 5;
    public static final int MODE_APK = 6;
    public static final int MODE_ZIP = 7;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.layout_search_normal)
    LinearLayout layout_search_normal;
    @BindView(R.id.image_search)
    ImageView image_search;
    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.btn_file_send)
    ScaleButton btn_file_send;
    @BindView(R.id.tv_nofile)
    TextView tv_nofile;
    @BindView(R.id.image_nofile)
    ImageView image_nofile;
    @BindView(R.id.btn_backlastpath_nofile)
    ScaleCardView btn_backlastpath_nofile;
    @BindView(R.id.loadingview)
    LoadingView loadingView;
    @BindView(R.id.rv_file)
    RecyclerView rv_file;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private FileAdapter adapter_file;

    /**
     * Shared record from the Factory that keeps each category's scanned list, so the first load on
     * this screen can reuse an earlier scan. initData closes the screen when the record reports it
     * is not initialised.
     */
    private InitFileListRecord initFileListRecord = (InitFileListRecord) Factory.getInstance().getTool("InitFileListRecord");
    /**
     * Paths picked for sending, in pick order. They are handed on as the "sendResult" extra and
     * emptied whenever select mode ends or the list reloads.
     */
    private ArrayList<String> send_file_list = new ArrayList<>();
    private int mode = MODE_NORMAL;
    /**
     * True while in select mode: taps toggle picks instead of opening files, and the send button
     * is shown.
     */
    private boolean isSelect = false;
    /**
     * Category title shown outside select mode; it stays empty for modes without a case in
     * initData.
     */
    private String title = "";
    /**
     * True until the first load finishes. While it is true, initList reuses the record's cached
     * list if there is one, and the loading view is shown; after that, every load rescans.
     */
    private boolean isFirstInit = true;
    // 正在进行的列表加载，新的加载开始或页面关闭时取消
    private Disposable listDisposable;

    @Override
    protected void initListener(){
        // Pull-to-refresh reloads the list. Once the first load is done, isFirstInit is false, so
        // this always rescans storage instead of reusing the cache.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initFilelistData();
            }
        });
    }

    @Override
    protected void initData() {
        // The screen closes at once if the record is not initialised, and the return skips all the
        // view setup below.
        if (!initFileListRecord.isInitSuc()) {
            finish();
            return;
        }
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setProgressViewEndTarget(true, 250);
        // Skin colours for the refresh spinner are applied only on API 23 and up; older versions
        // keep the default colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            swipeRefreshLayout.setColorSchemeColors(SkinCompatResources.getColor(context, R.color.normal_text));
            swipeRefreshLayout.setProgressBackgroundColorSchemeColor(SkinCompatResources.getColor(context, R.color.mainBackground));
        }
        mode = getIntent().getIntExtra("Mode", MODE_NORMAL);
        edit_search.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // While the search box has focus, the idle search layout is swapped for the search icon,
        // and swapped back when focus is lost.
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
            public void afterTextChanged(Editable editable) {
                // Each edit re-filters the adapter. The empty image and text follow the filtered
                // list, so a search with no matches shows them even when the full list has files.
                adapter_file.search(editable.toString());
                if (adapter_file.getListSearchBean().size() == 0) {
                    image_nofile.setVisibility(View.VISIBLE);
                    tv_nofile.setVisibility(View.VISIBLE);
                } else {
                    image_nofile.setVisibility(View.GONE);
                    tv_nofile.setVisibility(View.GONE);
                }
            }
        });
        // Each setup starts with no picks.
        send_file_list.clear();
        switch (mode) {
            case MODE_PICTURE:
                title = getString(R.string.more_path_0);
                break;
            case MODE_MUSIC:
                title = getString(R.string.more_path_1);
                break;
            case MODE_VIDEO:
                title = getString(R.string.more_path_2);
                break;
            case MODE_WORD:
                title = getString(R.string.more_path_3);
                break;
            case MODE_APK:
                title = getString(R.string.more_path_4);
                break;
            case MODE_ZIP:
                title = getString(R.string.more_path_5);
                break;
        }
        tv_title.setText(title);
        // The send button appears only in select mode, which setSelectMode turns on.
        btn_file_send.setVisibility(View.GONE);
        initFilelist();
    }

    private void initFilelist() {
        // The adapter must exist before initFilelistData runs, because the load's result and the
        // item decoration both read it.
        adapter_file = new FileAdapter(this);
        initFilelistData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_file.setLayoutManager(linearLayoutManager);
        rv_file.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row gets 24dp below it, and the last row gets 60dp instead; with 5 items,
                // the row at position 4 gets 60dp.
                outRect.bottom = AutoSizeUtils.dp2px(context, 24);
                if (parent.getChildLayoutPosition(view) == adapter_file.size() - 1)
                    outRect.bottom = AutoSizeUtils.dp2px(context, 60);
            }
        });
        rv_file.setAdapter(adapter_file);
        ((SimpleItemAnimator) rv_file.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter_file.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // pos indexes the filtered list, so the tapped item is read from getListSearchBean
                // rather than from the full list.
                FileInfo f = adapter_file.getListSearchBean().get(pos);
                File file = new File(f.getPath());
                if (isSelect) {
                    // In select mode a tap flips the item between 1 (unpicked) and 2 (picked) and
                    // adds or removes its path to match; outside select mode the file is opened.
                    if (f.getMode() == 1) {
                        f.setMode(2);
                        send_file_list.add(file.getPath());
                    } else {
                        f.setMode(1);
                        send_file_list.remove(file.getPath());
                    }
                    adapter_file.notifyItemChanged(pos);
                } else
                    FileUtil.openFile(MediaFileActivity.this, file);
            }
        });
        adapter_file.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int pos) {
                FileInfo f = adapter_file.getListSearchBean().get(pos);
                // The first long press enters select mode. setSelectMode resets every item to 1,
                // so the pressed item is marked 2 and its path added only after that call.
                if (!isSelect) {
                    File file = new File(f.getPath());
                    isSelect = true;
                    setSelectMode();
                    f.setMode(2);
                    send_file_list.add(file.getPath());
                    adapter_file.notifyDataSetChanged();
                } else {
                    // Inside select mode, a long press copies the pressed item's state to every
                    // item: if it is picked, all become picked; otherwise all are unpicked.
                    // Removing each path before adding it keeps it listed once, so with A already
                    // picked and items A, B, the list ends as A, B rather than A, A, B.
                    for (int i = 0; i < adapter_file.size(); ++i) {
                        FileInfo item = adapter_file.getItemBean(i);
                        if (f.getMode() == 2) {
                            item.setMode(2);
                            send_file_list.remove(item.getPath());
                            send_file_list.add(item.getPath());
                        } else {
                            item.setMode(1);
                            send_file_list.remove(item.getPath());
                        }
                        tv_title.setText("选择文件");
                    }
                    adapter_file.notifyDataSetChanged();
                }
            }
        });
    }

    private void initFilelistData() {
        // The loading view shows only for the first load, since later loads come from
        // pull-to-refresh with its own spinner. The list and all empty-state views stay hidden
        // until the result arrives.
        if (isFirstInit)
            loadingView.setVisibility(View.VISIBLE);
        image_nofile.setVisibility(View.GONE);
        tv_nofile.setVisibility(View.GONE);
        btn_backlastpath_nofile.setVisibility(View.GONE);
        rv_file.setVisibility(View.GONE);
        initList();
    }

    private void initList() {
        // Cancelling the previous load means only the latest result reaches the adapter, so a slow
        // earlier scan cannot overwrite a newer list.
        if (listDisposable != null) {
            listDisposable.dispose();
        }
        listDisposable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                // The flag passed to the FileUtil scans comes from isSelect when the load
                // subscribes: 1 in select mode, 0 otherwise.
                if (isSelect)
                    e.onNext(1);
                else
                    e.onNext(0);
            }
        })
                .map(new Function<Integer, List<FileInfo>>() {
                    @Override
                    public List<FileInfo> apply(Integer selectFlag) throws Exception {
                        // Runs on the new thread. Each category reuses the record's cached list
                        // only on the first load, and only if one exists; otherwise it scans,
                        // stores the result in the record and returns it.
                        switch (mode) {
                            default:
                            case MODE_NORMAL:
                            case MODE_DOWNLOAD:
                                return new ArrayList<>();
                            case MODE_PICTURE:
                                if (initFileListRecord.getPictureList() == null || !isFirstInit)
                                    initFileListRecord.setPictureList(FileUtil.getPictureList(MediaFileActivity.this, selectFlag));
                                return initFileListRecord.getPictureList();
                            case MODE_MUSIC:
                                if (initFileListRecord.getMusicList() == null || !isFirstInit)
                                    initFileListRecord.setMusicList(FileUtil.getMusicList(MediaFileActivity.this, selectFlag));
                                return initFileListRecord.getMusicList();
                            case MODE_VIDEO:
                                if (initFileListRecord.getVideoList() == null || !isFirstInit)
                                    initFileListRecord.setVideoList(FileUtil.getVideoList(MediaFileActivity.this, selectFlag));
                                return initFileListRecord.getVideoList();
                            case MODE_WORD: {
                                if (initFileListRecord.getTextList() == null || !isFirstInit) {
                                    // Documents, APKs and archives are found by file-name endings
                                    // through FileUtil.getFileList, with one list of endings per
                                    // category.
                                    String[] extArr = {
                                            ".txt",  // 文本文档
                                            ".doc",  // Microsoft Word 文档
                                            ".xls",  // Microsoft Excel 文档
                                            ".docx", // Microsoft Word 文档 (Open XML)
                                            ".xlsx", // Microsoft Excel 文档 (Open XML)
                                            ".txt",  // 文本文档
                                            ".pdf",  // Adobe Acrobat 文档
                                            ".pps",  // PowerPoint 幻灯片
                                            ".ppt",  // PowerPoint 文档
                                            ".pptx", // PowerPoint 表示文稿 (Open XML)
                                    };
                                    initFileListRecord.setTextList(FileUtil.getFileList(MediaFileActivity.this, extArr, selectFlag));
                                }
                                return initFileListRecord.getTextList();
                            }
                            case MODE_APK: {
                                if (initFileListRecord.getApkList() == null || !isFirstInit) {
                                    String[] extArr = {
                                            ".apk",  // 安卓安装文档
                                    };
                                    initFileListRecord.setApkList(FileUtil.getFileList(MediaFileActivity.this, extArr, selectFlag));
                                }
                                return initFileListRecord.getApkList();
                            }
                            case MODE_ZIP: {
                                if (initFileListRecord.getZipList() == null || !isFirstInit) {
                                    String[] extArr = {
                                            ".zip",  // zip
                                            ".7z",  // 7z
                                            ".rar", // rar
                                            ".z",  // z
                                    };
                                    initFileListRecord.setZipList(FileUtil.getFileList(MediaFileActivity.this, extArr, selectFlag));
                                }
                                return initFileListRecord.getZipList();
                            }
                        }

                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FileInfo>>() {
                    // Runs on the main thread with the new list. The adapter must receive the list
                    // before the empty checks, because the second check reads the adapter's
                    // filtered list.
                    @Override
                    public void accept(List<FileInfo> list) throws Exception {
                        adapter_file.setListBean(list);
                        adapter_file.notifyDataSetChanged();
                        // The new items come unchosen, so the chosen paths of the old items go.
                        send_file_list.clear();
                        rv_file.setVisibility(View.VISIBLE);
                        rv_file.scrollToPosition(0);
                        // Ending the first load hides the loading view and clears isFirstInit, so
                        // every later load rescans.
                        if (isFirstInit) {
                            loadingView.setVisibility(View.GONE);
                            isFirstInit = false;
                        }
                        // An empty category shows the empty image and text plus the button that
                        // closes the screen, and it leaves select mode because there is nothing to
                        // pick.
                        if (list.size() == 0) {
                            image_nofile.setVisibility(View.VISIBLE);
                            tv_nofile.setVisibility(View.VISIBLE);
                            btn_backlastpath_nofile.setVisibility(View.VISIBLE);
                            if (isSelect) {
                                isSelect = false;
                                setSelectMode();
                            }
                        }
                        // A non-empty list can still have an empty filtered view while search text
                        // is set; in that case only the image and text are shown.
                        if (adapter_file.getListSearchBean().size() == 0) {
                            image_nofile.setVisibility(View.VISIBLE);
                            tv_nofile.setVisibility(View.VISIBLE);
                        }
                        // Stops the spinner after a pull-to-refresh load.
                        if (swipeRefreshLayout.isRefreshing())
                            swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // On the back key, a press in select mode ends select mode and drops all picks, and a
        // press outside it closes the screen. Returning false leaves the event unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            //监控/拦截/屏蔽返回键
            if (isSelect) {
                isSelect = false;
                setSelectMode();
                send_file_list.clear();
            } else {
                finish();
            }
        }
        return false;
    }

    /**
     * Shows or hides the send button and sets every item to 1 (select mode) or 0 (normal), along
     * with the matching title. Callers clear send_file_list themselves where needed.
     */
    private void setSelectMode() {
        if (isSelect) {
            btn_file_send.setVisibility(View.VISIBLE);
        } else {
            btn_file_send.setVisibility(View.GONE);
        }
        for (int i = 0; i < adapter_file.size(); ++i) {
            final FileInfo f = adapter_file.getItemBean(i);
            if (isSelect) {
                f.setMode(1);
                tv_title.setText("选择文件");
            } else {
                f.setMode(0);
                tv_title.setText(title);
            }
        }
        adapter_file.notifyDataSetChanged();
    }

    @OnClick({R.id.btn_back, R.id.btn_backlastpath_nofile, R.id.btn_file_send})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_file_send:
                // Sending needs Wi-Fi; without it the user is taken to ConnectNetworkActivity and
                // the picks are kept. With Wi-Fi but no picks, a toast is shown and nothing
                // starts.
                if (WiFiUtil.isWifiConnected(this)) {
                    if (send_file_list.size() == 0) {
                        ToastUtil.show("暂无可发送的文件");
                        return;
                    }
                    Intent intent = new Intent(MediaFileActivity.this, SendPreviewActivity.class);
                    intent.putStringArrayListExtra("sendResult", send_file_list);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, ConnectNetworkActivity.class);
                    startActivity(intent);
                }
                break;
            // Behaves like the back key: it leaves select mode first and closes the screen
            // otherwise.
            case R.id.btn_back:
                if (isSelect) {
                    isSelect = false;
                    setSelectMode();
                    send_file_list.clear();
                } else {
                    finish();
                }
                break;
            // The empty-state button just closes the screen.
            case R.id.btn_backlastpath_nofile:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_media_file;
    }

    @Override
    protected void onDestroy() {
        // Disposing keeps a pending load from touching views after the activity is gone.
        if (listDisposable != null) {
            listDisposable.dispose();
        }
        super.onDestroy();
    }

}
