/*
 * Shows the files of one category, picked by the "Mode" intent extra, in a RecyclerView and lets
 * the user choose some to send. initData reads the mode, sets the title and search box, then
 * initFilelist builds the adapter and calls initFilelistData. That call has initList scan storage
 * on a new thread and hand the result to the adapter on the main thread. Scanned lists are kept in
 * BaseApplication's initFileBean, so the first load reuses a cached list and each pull-to-refresh
 * rescans. A long press enters select mode, where taps toggle items and gather their paths in
 * send_file_list for the send button, and Back leaves select mode before it closes the page.
 */
package com.next.transfer.activity;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.transfer.R;
import com.next.transfer.adapter.FileAdapter;
import com.next.transfer.adapter.OnItemClickListener;
import com.next.transfer.adapter.OnItemLongClickListener;
import com.next.transfer.base.BaseActivity;
import com.next.transfer.base.BaseApplication;
import com.next.transfer.bean.FileBean;
import com.next.transfer.utils.FileUtil;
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

public class DocumentCassificationActivity extends BaseActivity {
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
    /**
     * Built in initFilelist. The item listeners, the search watcher and the load result all read
     * or write it, so it must exist before any of them run.
     */
    private FileAdapter adapter_file;


    /**
     * Paths of the chosen files, in the order they were picked, passed as they are to
     * SendPreviewActivity. The list is emptied after each successful load and each time select
     * mode is left.
     */
    private ArrayList<String> send_file_list = new ArrayList<>();
    /**
     * Category taken from the intent extra. It is set once in initData and read on the loader
     * thread to pick which scan runs.
     */
    private int mode = MODE_NORMAL;
    /**
     * True while select mode is on. It decides whether a tap opens a file or toggles it, and when
     * a load starts it sets the flag passed to the scanners.
     */
    private boolean isSelect = false;
    /**
     * Category title restored when select mode ends. It stays empty for MODE_NORMAL and
     * MODE_DOWNLOAD.
     */
    private String title = "";
    /**
     * Only a successful load clears it. Until then the loading view is shown and any list already
     * cached in BaseApplication is reused instead of rescanned.
     */
    private boolean isFirstInit = true;//判断是否是第一次初始化
    private Disposable listDisposable;//正在进行的列表加载，新的加载开始或页面关闭时取消

    /**
     * Category codes read from the "Mode" extra. MODE_NORMAL and MODE_DOWNLOAD set no title and
     * run no scan, so they show an empty list.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_DOWNLOAD = 1;
    public static final int MODE_PICTURE = 2;
    public static final int MODE_MUSIC = 3;
    public static final int MODE_VIDEO = 4;
    public static final int MODE_WORD = 5;
    public static final int MODE_APK = 6;
    public static final int MODE_ZIP = 7;

    /**
     * Per-item states stored through FileBean.setMode: NOEDITMODE outside select mode, and
     * SELECTOFF or SELECTON for an unchosen or chosen item inside it.
     */
    public static final int NOEDITMODE = 0X00;
    public static final int SELECTOFF = 0X01;
    public static final int SELECTON = 0X02;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_document_cassification;
    }


    @Override
    protected void initListener() {
        // Pull-to-refresh reruns the whole load. Since isFirstInit is false by then, storage is
        // rescanned rather than the cached list reused.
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
        swipeRefreshLayout.setProgressViewEndTarget(true, 250);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            swipeRefreshLayout.setColorSchemeColors(SkinCompatResources.getColor(context, R.color.normal_text));
            swipeRefreshLayout.setProgressBackgroundColorSchemeColor(SkinCompatResources.getColor(context, R.color.mainBackground));
        }
        // A missing extra falls back to MODE_NORMAL.
        mode = getIntent().getIntExtra("Mode", MODE_NORMAL);

        edit_search.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // While the search box has focus, the placeholder row is hidden and the search icon shown;
        // losing focus swaps them back.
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
                adapter_file.search(s.toString());//将键值改变传递给adapter
                // The empty-state views follow the adapter's search list, not the full list, so a
                // term that matches nothing shows them even when the category has files.
                if (adapter_file.getListSearchBean().size() == 0) {
                    image_nofile.setVisibility(View.VISIBLE);
                    tv_nofile.setVisibility(View.VISIBLE);
                } else {
                    image_nofile.setVisibility(View.GONE);
                    tv_nofile.setVisibility(View.GONE);
                }
            }
        });

        send_file_list.clear();
        switch (mode) {
            case MODE_NORMAL:
                break;
            case MODE_DOWNLOAD:
                break;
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
        // The send button appears only in select mode, and setSelectMode switches it.
        btn_file_send.setVisibility(View.GONE);
        initFilelist();
    }

    private void initFilelist() {
        // The adapter is created before initFilelistData starts the load, because the load result
        // and every listener below write into it.
        adapter_file = new FileAdapter(this);
        initFilelistData();
        LinearLayoutManager layoutManager_file = new LinearLayoutManager(this);
        rv_file.setLayoutManager(layoutManager_file);
        rv_file.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = AutoSizeUtils.dp2px(context, 24);//每个内容底部留24dp的空白，最后一项留60dp
                // Example: with 10 items, position 9 is the last and gets 60dp instead of 24dp.
                // The size is read from the adapter at each layout, so it follows changes to the
                // list.
                if (parent.getChildLayoutPosition(view) == adapter_file.size() - 1) {
                    outRect.bottom = AutoSizeUtils.dp2px(context, 60);
                }
            }
        });
        rv_file.setAdapter(adapter_file);
        SimpleItemAnimator animator = (SimpleItemAnimator) rv_file.getItemAnimator();
        // With change animations off, notifyItemChanged after a tap redraws the row's selection at
        // once, with no crossfade. The cast assumes the RecyclerView's item animator is a
        // SimpleItemAnimator.
        animator.setSupportsChangeAnimations(false);

        adapter_file.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is looked up in the adapter's search list.
                FileBean file_bean = adapter_file.getListSearchBean().get(position);
                File file = new File(file_bean.getPath());
                // In select mode the item flips between SELECTOFF and SELECTON and its path is
                // added to or removed from send_file_list. Otherwise the tap opens the file
                // through FileUtil.openFile.
                if (isSelect) {
                    if (file_bean.getMode() == SELECTOFF) {
                        file_bean.setMode(SELECTON);//设置“选中”状态
                        send_file_list.add(file.getPath());
                    } else {
                        file_bean.setMode(SELECTOFF);//设置"未选中"状态
                        send_file_list.remove(file.getPath());
                    }
                    // Only this row is rebound.
                    adapter_file.notifyItemChanged(position);
                } else {
                    FileUtil.openFile(DocumentCassificationActivity.this, file);
                }
            }
        });

        adapter_file.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                FileBean file_bean = adapter_file.getListSearchBean().get(position);
                //进入选择模式，并选中长按的条目
                if (!isSelect) {
                    File file = new File(file_bean.getPath());
                    isSelect = true;
                    // setSelectMode resets every item to SELECTOFF, so it must run before the
                    // pressed item is marked SELECTON. In the other order the pressed item would
                    // end up unchosen.
                    setSelectMode();
                    file_bean.setMode(SELECTON);//设置“选中”状态
                    send_file_list.add(file.getPath());
                    adapter_file.notifyDataSetChanged();//刷新列表
                } else {
                    // Already in select mode, a long press acts on every item. If the pressed item
                    // is chosen, all items become chosen; otherwise all are unchosen. Example:
                    // with 3 items and the pressed one chosen, all 3 paths end up in
                    // send_file_list, each once.
                    for (int i = 0; i < adapter_file.size(); i++) {
                        FileBean fileBean = adapter_file.getItemBean(i);
                        if (file_bean.getMode() == SELECTON) {
                            //长按已选中的条目时，将所有内容都加入到send_file_list中
                            fileBean.setMode(SELECTON);//设置“选中”状态
                            // Removing before adding keeps each path in the list at most once,
                            // even if it was already chosen.
                            send_file_list.remove(fileBean.getPath());
                            send_file_list.add(fileBean.getPath());
                        } else {
                            //否则全部取消选中
                            fileBean.setMode(SELECTOFF);
                            send_file_list.remove(fileBean.getPath());
                        }
                        tv_title.setText("选择文件");
                    }
                    adapter_file.notifyDataSetChanged();//刷新列表
                }

            }
        });
    }

    //初始化数据
    private void initFilelistData() {
        // The full-screen loading view shows only on the first load; later loads rely on the
        // refresh spinner.
        if (isFirstInit) {
            loadingView.setVisibility(View.VISIBLE);
        }
        image_nofile.setVisibility(View.GONE);
        tv_nofile.setVisibility(View.GONE);
        btn_backlastpath_nofile.setVisibility(View.GONE);

        // The list stays hidden until the new result arrives. The empty-state views are reset
        // first, so an old empty state does not linger during the load.
        rv_file.setVisibility(View.GONE);
        initList();
    }

    private void initList() {
        // Cancels a load still in flight so an older scan cannot replace a newer result.
        if (listDisposable != null) {
            listDisposable.dispose();
        }
        listDisposable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Exception {
                // The flag emitted here (1 in select mode, 0 otherwise) is the selectFlag the map
                // step passes to the FileUtil scanners.
                if (isSelect) {
                    emitter.onNext(1);//如果处于选择状态，将状态信息发送出去
                } else {
                    emitter.onNext(0);//如果处于未选择状态，将状态信息发送出去
                }
            }
        }).map(new Function<Integer, List<FileBean>>() {
            @Override
            public List<FileBean> apply(@NonNull Integer selectFlag) throws Exception {
                List<FileBean> listFileBean = new ArrayList<>();
                // Runs on the thread given by subscribeOn, not the main thread, so it touches no
                // views.
                switch (mode) {
                    case MODE_NORMAL:
                        break;
                    case MODE_DOWNLOAD:
                        break;
                    case MODE_PICTURE:
                        // Scans only when the shared cache is empty or this is a refresh. On the
                        // first load a list left in BaseApplication by an earlier scan is reused.
                        // Every category case below follows the same pattern.
                        if (BaseApplication.getInstance().initFileBean.getPictureList() == null || !isFirstInit) {
                            BaseApplication.getInstance().initFileBean.setPictureList(FileUtil.getPictureList(DocumentCassificationActivity.this, selectFlag));
                        }
                        listFileBean = BaseApplication.getInstance().initFileBean.getPictureList();
                        break;
                    case MODE_MUSIC:
                        if (BaseApplication.getInstance().initFileBean.getMusicList() == null || !isFirstInit) {
                            BaseApplication.getInstance().initFileBean.setMusicList(FileUtil.getMusicList(DocumentCassificationActivity.this, selectFlag));
                        }
                        listFileBean = BaseApplication.getInstance().initFileBean.getMusicList();
                        break;
                    case MODE_VIDEO:
                        if (BaseApplication.getInstance().initFileBean.getVideoList() == null || !isFirstInit) {
                            BaseApplication.getInstance().initFileBean.setVideoList(FileUtil.getVideoList(DocumentCassificationActivity.this, selectFlag));
                        }
                        listFileBean = BaseApplication.getInstance().initFileBean.getVideoList();
                        break;
                    case MODE_WORD:
                        if (BaseApplication.getInstance().initFileBean.getTextList() == null || !isFirstInit) {
                            String[] strs = {".txt", ".doc", ".xls", ".docx", ".xlsx", ".txt", ".pdf", ".pps", ".ppt", ".pptx"};
                            BaseApplication.getInstance().initFileBean.setTextList(FileUtil.getFileList(DocumentCassificationActivity.this, strs, selectFlag));
                        }
                        listFileBean = BaseApplication.getInstance().initFileBean.getTextList();
                        break;
                    case MODE_APK:
                        if (BaseApplication.getInstance().initFileBean.getApkList() == null || !isFirstInit) {
                            String[] strs = {".apk"};
                            BaseApplication.getInstance().initFileBean.setApkList(FileUtil.getFileList(DocumentCassificationActivity.this, strs, selectFlag));
                        }
                        listFileBean = BaseApplication.getInstance().initFileBean.getApkList();
                        break;
                    case MODE_ZIP:
                        if (BaseApplication.getInstance().initFileBean.getZipList() == null || !isFirstInit) {
                            String[] strs = {".zip", ".7z", ".rar", ".z"};
                            BaseApplication.getInstance().initFileBean.setZipList(FileUtil.getFileList(DocumentCassificationActivity.this, strs, selectFlag));
                        }
                        listFileBean = BaseApplication.getInstance().initFileBean.getZipList();
                        break;
                }
                // For MODE_NORMAL and MODE_DOWNLOAD this is the new empty list.
                return listFileBean;
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FileBean>>() {
                    @Override
                    public void accept(List<FileBean> lists) throws Exception {
                        // Runs on the main thread because of observeOn, so views can be updated
                        // here.
                        adapter_file.setListBean(lists);
                        adapter_file.notifyDataSetChanged();
                        // The new items come unchosen, so the chosen paths of the old items go.
                        send_file_list.clear();
                        rv_file.setVisibility(View.VISIBLE);
                        rv_file.scrollToPosition(0);//列表显示在最上方
                        // isFirstInit is cleared here, and only on success, so later loads rescan
                        // storage and the loading view is hidden for good.
                        if (isFirstInit) {
                            loadingView.setVisibility(View.GONE);
                            isFirstInit = false;
                        }
                        // An empty category also shows the back button. Select mode is left
                        // because there is nothing to choose.
                        if (lists.size() == 0) {
                            image_nofile.setVisibility(View.VISIBLE);
                            tv_nofile.setVisibility(View.VISIBLE);
                            btn_backlastpath_nofile.setVisibility(View.VISIBLE);
                            if (isSelect) {
                                isSelect = false;
                                setSelectMode();
                            }
                        }

                        // The adapter's search list gets its own check, the same rule
                        // afterTextChanged applies.
                        if (adapter_file.getListSearchBean().size() == 0) {
                            image_nofile.setVisibility(View.VISIBLE);
                            tv_nofile.setVisibility(View.VISIBLE);
                        }

                        // Stops the pull-to-refresh spinner whether the load came from a refresh
                        // or from the first open.
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed scan (e.g. storage access denied) shows the empty state.
                        loadingView.setVisibility(View.GONE);
                        image_nofile.setVisibility(View.VISIBLE);
                        tv_nofile.setVisibility(View.VISIBLE);
                        // Stopping the spinner here too keeps a failed refresh from spinning on.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * 监听Back键抬起事件:
     * 注意:
     * 返回值表示:是否能完全处理该事件
     * 在此处返回false,所以会继续传播该事件.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the first key-up of a press counts; repeats are ignored. In select mode Back leaves
        // it and drops the choices, and otherwise it closes the page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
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
     * Brings every item to the base state of the current mode. Entering sets all items to
     * SELECTOFF with the title "选择文件"; leaving sets NOEDITMODE with the category title. Because
     * the title is set inside the loop, it keeps its old text when there are no items.
     */
    private void setSelectMode() {
        if (isSelect) {//切换到选择模式
            btn_file_send.setVisibility(View.VISIBLE);
        } else {//关闭选择模式
            btn_file_send.setVisibility(View.GONE);
        }
        //将所有条目设置为统一状态
        for (int i = 0; i < adapter_file.size(); i++) {
            FileBean fileBean = adapter_file.getItemBean(i);
            if (isSelect) {
                fileBean.setMode(SELECTOFF);//设置"未选中"状态
                tv_title.setText("选择文件");
            } else {
                fileBean.setMode(NOEDITMODE);
                tv_title.setText(title);
            }
        }
        adapter_file.notifyDataSetChanged();//刷新列表
    }

    @OnClick({
            R.id.btn_back, R.id.btn_backlastpath_nofile, R.id.btn_file_send
    })
    public void onClick(View view) {
        // btn_back behaves like the Back key. btn_backlastpath_nofile, which this code shows only
        // for an empty category, always closes the page.
        switch (view.getId()) {
            case R.id.btn_back:
                if (isSelect) {
                    isSelect = false;
                    setSelectMode();
                    send_file_list.clear();
                } else {
                    finish();
                }
                break;
            case R.id.btn_backlastpath_nofile:
                finish();
                break;
            case R.id.btn_file_send:
                //未连接WiFi时启动网络连接界面进行连接
                if (WiFiUtil.isWifiConnected(this)) {
                    //启动发送界面进行发送
                    if (send_file_list.size() == 0) {
                        ToastUtil.show("暂无可发送的文件");
                        return;
                    }

                    Intent intentSend = new Intent(this, SendPreviewActivity.class);
                    // The chosen paths go under the "sendResult" key.
                    intentSend.putStringArrayListExtra("sendResult", send_file_list);
                    startActivity(intentSend);
                } else {
                    startActivity(new Intent(this, ConnectNetworkActivity.class));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops a pending load from touching views after the page is gone.
        if (listDisposable != null) {
            listDisposable.dispose();
        }
        super.onDestroy();
    }
}
