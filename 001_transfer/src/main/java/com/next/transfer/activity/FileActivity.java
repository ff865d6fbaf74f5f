/*
 * A file browser screen over external storage. It lists one directory at a time and keeps a
 * breadcrumb trail of the path. From it the user can select files to send, rename, delete, cut or
 * copy them into a saved clipboard, and paste into the current directory. initData picks the start
 * directory and flags, then initFilelist builds both adapters and wires every click. Each listing
 * reload goes through initFilelistData, which chooses a path for initPath; initPath builds rows on
 * a worker thread and installs them on the main thread. The shared state is filepath, the
 * breadcrumb entries, isSelect and select_file_list. The number of breadcrumb entries must always
 * be one more than filepath's depth below the storage root.
 */
package com.next.transfer.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.next.transfer.R;
import com.next.transfer.adapter.FileAdapter;
import com.next.transfer.adapter.FilePathAdapter;
import com.next.transfer.adapter.OnItemClickListener;
import com.next.transfer.adapter.OnItemLongClickListener;
import com.next.transfer.base.BaseActivity;
import com.next.transfer.bean.FileBean;
import com.next.transfer.bean.FileOperationBean;
import com.next.transfer.bean.MenuButtonBean;
import com.next.transfer.utils.FileUtil;
import com.next.transfer.utils.InputDialogManager;
import com.next.transfer.utils.InputUtil;
import com.next.transfer.utils.LogUtil;
import com.next.transfer.utils.MMKVUtil;
import com.next.transfer.utils.MenuButtonDialogManager;
import com.next.transfer.utils.MenuCheckBoxDialogManager;
import com.next.transfer.utils.PasteMenuDialogManager;
import com.next.transfer.utils.TipsDialogManager;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import skin.support.content.res.SkinCompatResources;

/**
 * Activity that owns the browsing state; sort order, hidden-file display, the file clipboard and
 * the send IP are read from and written to MMKVUtil.
 */
public class FileActivity extends BaseActivity
{
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_paste)
    ImageView img_paste;
    @BindView(R.id.tv_paste)
    TextView tv_paste;
    @BindView(R.id.btn_paste)
    ScaleCardView btn_paste;
    @BindView(R.id.img_file_sort)
    ImageView img_sort;
    @BindView(R.id.tv_file_sort)
    TextView tv_sort;
    @BindView(R.id.loadingview)
    LoadingView loadingView;
    @BindView(R.id.rv_file)
    RecyclerView rv_file;
    @BindView(R.id.rv_filepath)
    RecyclerView rv_filepath;
    @BindView(R.id.image_nofile)
    ImageView image_nofile;
    @BindView(R.id.tv_nofile)
    TextView tv_nofile;
    @BindView(R.id.btn_backlastpath_nofile)
    ScaleCardView btn_backlastpath_nofile;
    @BindView(R.id.tv_backlastpath_nofile)
    TextView tv_backlastpath_nofile;
    @BindView(R.id.btn_file_send)
    ScaleButton btn_file_send;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The mode only chooses the start directory in initData: MODE_DOWNLOAD starts in the public
     * downloads folder, and any other value starts at the storage root.
     */
    public static final int MODE_NORMAL = 0;//普通模式
    public static final int MODE_DOWNLOAD = 1;//下载模式
    public static final int MODE_PICTURE = 2;//图片模式
    public static final int MODE_MUSIC = 3;//音频模式
    public static final int MODE_VIDEO = 4;//视频模式
    public static final int MODE_WORD = 5;//文档模式
    public static final int MODE_APK = 6;//软件模式
    public static final int MODE_ZIP = 7;//压缩包模式
    public static final int REQUEST_CODE_FOR_DIR = 100;
    /**
     * Evaluated once when the class loads; initFilelistData and onClick also use it as the prefix
     * for the Android/data and Android/obb access checks.
     */
    public static final String PATH_ALL = Environment.getExternalStorageDirectory().getPath();
    public static final String PATH_DOWNLOAD = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
    private FileAdapter adapter_file;
    private FilePathAdapter adapter_filepath;
    /**
     * Per-row modes stored in each FileBean. Folders always get NOEDITMODE; files get SELECTOFF or
     * SELECTON only while isSelect is true.
     */
    public static final int NOEDITMODE = 0;//普通/文件夹的浏览模式
    public static final int SELECTOFF = 1;//单个/多文件的选择模式
    public static final int SELECTON = 2;//单个/多文件的已选择模式
    /**
     * Argument of initMenuButtonDialog. With SELECT_DIR the actions work on dirPath, and with
     * SELECT_FILE they work on select_file_list.
     */
    public static final int SELECT_FILE = 0;//选择的是文件，不能操作文件夹
    public static final int SELECT_DIR = 1;//选中的是文件夹，可以操作文件夹
    /**
     * Absolute paths of the selected files, added and removed by exact string. initFilelistData
     * empties it whenever isSelect is false.
     */
    public ArrayList<String> select_file_list = new ArrayList<String>();//选择的文件列表
    private int mode = MODE_NORMAL;
    /**
     * Set by a long press on a folder just before initMenuButtonDialog(SELECT_DIR) reads it.
     */
    private String dirPath = "";//临时文件夹路径，操作时用
    /**
     * Current directory. Every navigation step changes it together with adapter_filepath so that
     * back navigation can pop one breadcrumb per parent step.
     */
    private String filepath;
    private MenuButtonDialogManager menuButtonDialogManager;//文件操作菜单
    private InputDialogManager inputDialogUtil;//重命名输入对话框
    /**
     * While true, tapping a file toggles its selection instead of opening it, and the menu button
     * opens the action menu.
     */
    private boolean isSelect = false;//是否处于文件选择模式
    /**
     * Scan mode starts in selection and stays there: back does not leave it, and sending hands the
     * list straight to sendFileList instead of opening the preview screen.
     */
    private boolean isScan = false;//是否为选择文件后直接发送的模式
    /**
     * Only the first listing shows the loading view; initPath clears the flag once that first
     * result arrives.
     */
    private boolean isFirstInit=true;//初始化是否显示loadingview
    /**
     * Disposing the previous load first keeps a slow, older listing from overwriting the rows of a
     * newer one.
     */
    private Disposable listDisposable;//正在进行的列表加载，新的加载开始或页面关闭时取消

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_file;
    }

    /**
     * Pull-to-refresh reloads the current directory; initPath's result handler stops the spinner.
     */
    @Override
    protected void initListener()
    {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                initFilelistData();
            }
        });
    }

    /**
     * The order matters: filepath must be final before initFilelist, because initFilePath builds
     * the breadcrumb from it.
     */
    @Override
    protected void initData()
    {
        swipeRefreshLayout.setSize(1);
        swipeRefreshLayout.setProgressViewEndTarget(true, 250);
        // The skin colours for the refresh spinner are applied only on Android 6.0 (M) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            swipeRefreshLayout.setColorSchemeColors(SkinCompatResources.getColor(context, R.color.normal_text));
            swipeRefreshLayout.setProgressBackgroundColorSchemeColor(SkinCompatResources.getColor(context, R.color.mainBackground));
        }
        mode = getIntent().getIntExtra("Mode", MODE_NORMAL);
        isScan = getIntent().getBooleanExtra("isScan", false);
        if (mode == MODE_DOWNLOAD)
        {
            filepath = PATH_DOWNLOAD;
        }
        else
        {
            filepath = PATH_ALL;
        }
        //解析网页跳转
        Uri uri = getIntent().getData();
        // A launching URI can carry a "path" query that overrides the start directory, and an "ip"
        // query that stores the send target and switches to scan mode.
        if (uri != null)
        {
            LogUtil.i("网页跳转APP的Uri" + getIntent().getDataString());
            //指定目录
            String path = uri.getQueryParameter("path");
            if (!TextUtils.isEmpty(path))
            {
                // A path that does not exist only produces a toast, and the start directory stays
                // as chosen above.
                if (new File(path).exists())
                {
                    filepath = new File(path).getPath();
                }
                else
                {
                    ToastUtil.show("目录不存在");
                }
            }
            //连接指定IP
            String ip = uri.getQueryParameter("ip");
            if (!TextUtils.isEmpty(ip))
            {
                // The IP is saved first, so that sending in scan mode uses it.
                MMKVUtil.setSendIP(ip);
                isScan = true;
            }
        }
        // A non-empty clipboard string means a cut or copy is pending, so the paste bar is shown.
        initTopButton(MMKVUtil.getFileClipBoard().length() != 0);
        select_file_list.clear();
        // Scan mode begins already in selection mode; otherwise the send button is hidden until
        // setSelectMode shows it.
        if (isScan)
        {
            isSelect = true;
            tv_title.setText("选择文件");
        }
        else
        {
            btn_file_send.setVisibility(View.GONE);
        }
        initFilelist();
    }

    /**
     * 初始化顶部按钮状态
     */
    private void initTopButton(boolean isPaste)
    {
        String str_file_clipboard = MMKVUtil.getFileClipBoard();
        if (MMKVUtil.getFileSort() == 0)
        {
            tv_sort.setText(getString(R.string.file_list_sort_name));
            // Each sort order has a second icon variant for when the paste bar is showing.
            if(!isPaste)
            { img_sort.setImageDrawable(SkinCompatResources.getDrawable(context, R.drawable.ic_sort_name));}
            else
            { img_sort.setImageDrawable(SkinCompatResources.getDrawable(context, R.drawable.ic_sort_paste_name));}
        }
        else
        {
            tv_sort.setText(getString(R.string.file_list_sort_time));
            if(!isPaste)
            { img_sort.setImageDrawable(SkinCompatResources.getDrawable(context, R.drawable.ic_sort_time));}
            else
            { img_sort.setImageDrawable(SkinCompatResources.getDrawable(context, R.drawable.ic_sort_paste_time));}
        }
        // Without a pending paste, the paste bar is hidden and the sort label is shown, and the
        // method stops there.
        if (!isPaste)
        {
            //普通模式下不显示粘贴按钮
            tv_paste.setVisibility(View.GONE);
            btn_paste.setVisibility(View.GONE);
            tv_sort.setVisibility(View.VISIBLE);
            return;
        }

        //粘贴模式下仅显示操作按钮（移动/复制），不显示排序
        tv_sort.setVisibility(View.GONE);
        btn_paste.setVisibility(View.VISIBLE);
        tv_paste.setVisibility(View.VISIBLE);
        // The send button is hidden while a paste is pending.
        btn_file_send.setVisibility(View.GONE);
        //更换粘贴按钮样式
        FileOperationBean fileOperationBean = new Gson().fromJson(str_file_clipboard, new TypeToken<FileOperationBean>()
        {
        }.getType());//获取剪贴板中的文件
        // Operation code 0 is a cut and anything else a copy. For example, a cut of 3 files shows
        // the cut label followed by "3个文件 I 点击粘贴".
        if (fileOperationBean.getOperationCode() == 0)
        {
            tv_paste.setText(getString(R.string.file_menu_btn_4) + fileOperationBean.getPath().size() + "个文件 I 点击粘贴");
            img_paste.setImageResource(R.drawable.ic_cut_file);
        }
        else
        {
            tv_paste.setText(getString(R.string.file_menu_btn_5) + fileOperationBean.getPath().size() + "个文件 I 点击粘贴");
            img_paste.setImageResource(R.drawable.ic_copy_file);
        }
    }

    private MenuCheckBoxDialogManager menuCheckBoxDialogManager;//主菜单的多选框菜单
    private TipsDialogManager pasteDialogUtil;//粘贴警告菜单

    /**
     * 未处于选择模式时显示的主菜单
     */
    private void initMenuCheckBoxDialog()
    {
        menuCheckBoxDialogManager = new MenuCheckBoxDialogManager(MMKVUtil.getHideFile());
        menuCheckBoxDialogManager.setCheckBoxText(getString(R.string.file_menu_hide));
        menuCheckBoxDialogManager.layout_checkbox.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Flips the saved flag and the check box together, then reloads; initPath reads
                // the flag again through MMKVUtil.getHideFile.
                if (MMKVUtil.getHideFile())
                {
                    MMKVUtil.setHideFile(false);
                    menuCheckBoxDialogManager.setCheckBoxStatus(false);
                }
                else
                {
                    MMKVUtil.setHideFile(true);
                    menuCheckBoxDialogManager.setCheckBoxStatus(true);
                }
                initFilelistData();
            }
        });
        menuCheckBoxDialogManager.showDialog();
    }

    /**
     * 文件/文件夹的操作菜单
     */
    private void initMenuButtonDialog(final int fileMode)
    {
        //单击事件
        OnItemClickListener onItemClickListener = new OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                switch (position)
                {
                    case 0://发送按钮
                        // Sending a folder replaces the current selection with the files that
                        // FileUtil.AddPathFile collects under dirPath.
                        if (fileMode == SELECT_DIR)
                        {
                            select_file_list.clear();
                            FileUtil.AddPathFile(select_file_list, dirPath);
                        }
                        menuButtonDialogManager.closeDialog();
                        // Without Wi-Fi the connect screen opens instead, and nothing is sent.
                        if (WiFiUtil.isWifiConnected(FileActivity.this))
                        {
                            if (select_file_list.size() == 0)
                            {
                                ToastUtil.show("暂无可发送的文件");
                                return;
                            }
                            // In scan mode the list goes straight to sendFileList; otherwise
                            // SendPreviewActivity receives it under the "sendResult" extra.
                            if (isScan)
                            {
                                sendFileList(select_file_list);
                            }
                            else
                            {
                                Intent intent = new Intent(FileActivity.this, SendPreviewActivity.class);
                                intent.putStringArrayListExtra("sendResult", select_file_list);
                                startActivity(intent);
                            }
                        }
                        else
                        {
                            startActivity(new Intent(FileActivity.this, ConnectNetworkActivity.class));
                        }
                        break;
                    case 1://重命名按钮
                        // More than one selected file blocks rename, and the menu stays open.
                        if (select_file_list.size() > 1)
                        {
                            ToastUtil.show("请选择单个文件");
                            return;
                        }
                        menuButtonDialogManager.closeDialog();
                        inputDialogUtil = new InputDialogManager();
                        inputDialogUtil.showDialog();
                        final EditText edit_input = inputDialogUtil.edit_input;
                        inputDialogUtil.tv_title.setText(getString(R.string.file_menu_btn_1));
                        String pathTemp = "";
                        // For files, the loop below takes the last row marked SELECTON; with
                        // exactly one selected, that is the file being renamed.
                        if (fileMode == SELECT_DIR)
                        {
                            pathTemp = dirPath;
                        }
                        else
                        {
                            for (FileBean fileBean : adapter_file.getListBean())
                            {
                                if (fileBean.getMode() == SELECTON)
                                {
                                    pathTemp = fileBean.getPath();
                                }
                            }
                        }
                        final String finalPath = pathTemp;
                        // The input field is prefilled with the current name only, not the full
                        // path.
                        inputDialogUtil.edit_input.setText(new File(finalPath).getName());
                        InputUtil.openInputEdit(edit_input);
                        inputDialogUtil.btn_determine.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                inputDialogUtil.closeDialog();
                                // FileUtil.Rename gets the old full path and the new name typed by
                                // the user; on success the media library is updated for the old
                                // path.
                                if (FileUtil.Rename(finalPath, edit_input.getText().toString()))
                                {
                                    //更新媒体库
                                    FileUtil.updateMedia(finalPath);
                                    ToastUtil.show("重命名成功");
                                }
                                else
                                {
                                    ToastUtil.show("重命名失败");
                                }
                                // Whatever the result, selection mode ends, the rows are reset,
                                // and the directory is reloaded.
                                isSelect = false;
                                setSelectMode();
                                initFilelistData();
                                select_file_list.clear();
                            }
                        });
                        break;
                    case 2://删除按钮
                        menuButtonDialogManager.closeDialog();
                        // A folder is deleted as one path through FileUtil.delete.
                        if (fileMode == SELECT_DIR)
                        {
                            if(FileUtil.delete(dirPath))
                            {
                                ToastUtil.show("已删除");
                            }
                            else
                            {
                                ToastUtil.show("删除失败");
                            }
                        }
                        else
                        {
                            // Failures are counted per path. For example, 5 selected with 2
                            // failures gives "删除成功3个，失败2个"; a failure on a single selected file
                            // shows the plain failure toast.
                            int fail = 0;
                            for (String path : select_file_list)
                            {
                                if (!FileUtil.delete(path))
                                {
                                    fail++;
                                }
                            }
                            int success = select_file_list.size() - fail;
                            if (fail > 0)
                            {
                                if (select_file_list.size() <= 1)
                                {
                                    ToastUtil.show("删除失败");
                                }
                                else
                                {
                                    ToastUtil.show("删除成功" + success + "个，失败" + fail + "个");
                                }
                            }
                            else
                            {
                                ToastUtil.show("已删除");
                            }
                            // The list is emptied but isSelect is left unchanged, so the reload
                            // shows the remaining files as SELECTOFF.
                            select_file_list.clear();
                        }
                        initFilelistData();
                        break;
                    case 3://剪切按钮
                        // A folder is wrapped in a one-element list so that FileUtil.doCutFile
                        // receives the same list form as a file selection.
                        if (fileMode == SELECT_DIR)
                        {
                            List<String> list_copy = new ArrayList<>();
                            list_copy.add(dirPath);
                            FileUtil.doCutFile(list_copy);
                        }
                        else
                        {
                            if (select_file_list.size() == 0)
                            {
                                ToastUtil.show("没有可剪切的文件");
                                menuButtonDialogManager.closeDialog();
                                return;
                            }
                            FileUtil.doCutFile(select_file_list);
                        }
                        menuButtonDialogManager.closeDialog();
                        // initTopButton(true) reads the clipboard back and shows the paste bar
                        // labelled as a cut.
                        initTopButton(true);
                        //第一次剪切或复制，弹出粘贴简介
                        if(MMKVUtil.getPasteTips()==0)
                        {
                            pasteDialogUtil=new TipsDialogManager(FileActivity.this, R.layout.view_paste,R.string.paste_title,R.string.paste_tips,R.string.paste_button);
                            pasteDialogUtil.btn_setting.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View view)
                                {
                                    MMKVUtil.setPasteTips(1);
                                    pasteDialogUtil.closeDialog();
                                }
                            });
                            pasteDialogUtil.showDialog();
                        }
                        break;
                    // Same flow as the cut case, but through FileUtil.doCopyFile, so the paste bar
                    // is labelled as a copy.
                    case 4://复制按钮
                        if (fileMode == SELECT_DIR)
                        {
                            List<String> list_copy = new ArrayList<>();
                            list_copy.add(dirPath);
                            FileUtil.doCopyFile(list_copy);
                        }
                        else
                        {
                            if (select_file_list.size() == 0)
                            {
                                ToastUtil.show("没有可复制的文件");
                                menuButtonDialogManager.closeDialog();
                                return;
                            }
                            FileUtil.doCopyFile(select_file_list);
                        }
                        menuButtonDialogManager.closeDialog();
                        initTopButton(true);
                        //第一次剪切或复制，弹出粘贴简介
                        if(MMKVUtil.getPasteTips()==0)
                        {
                            pasteDialogUtil=new TipsDialogManager(FileActivity.this, R.layout.view_paste,R.string.paste_title,R.string.paste_tips,R.string.paste_button);
                            pasteDialogUtil.btn_setting.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View view)
                                {
                                    MMKVUtil.setPasteTips(1);
                                    pasteDialogUtil.closeDialog();
                                }
                            });
                            pasteDialogUtil.showDialog();
                        }
                        break;
                }
            }
        };
        // Button order defines the positions handled by the switch above: send, rename, delete,
        // cut, copy.
        List<MenuButtonBean> list = new ArrayList<>();
        list.add(new MenuButtonBean(getString(R.string.file_menu_btn_0), R.drawable.ic_file_menu_send));
        list.add(new MenuButtonBean(getString(R.string.file_menu_btn_1), R.drawable.ic_file_menu_rename));
        list.add(new MenuButtonBean(getString(R.string.file_menu_btn_2), R.drawable.ic_file_menu_delete));
        list.add(new MenuButtonBean(getString(R.string.file_menu_btn_4), R.drawable.ic_file_menu_cut));
        list.add(new MenuButtonBean(getString(R.string.file_menu_btn_5), R.drawable.ic_file_menu_copy));
        int num = select_file_list.size();
        menuButtonDialogManager = new MenuButtonDialogManager(list,onItemClickListener);
        // A folder menu with nothing selected is titled "操作"; otherwise the title shows the
        // selection count, for example "选中2个文件".
        if (num == 0 && fileMode == SELECT_DIR)
        {
            menuButtonDialogManager.setTitle("操作");
        }
        else
        {
            menuButtonDialogManager.setTitle("选中" + num + "个文件");
        }
        menuButtonDialogManager.showDialog();
    }

    /**
     * Builds the breadcrumb from filepath: it walks up through the parents, adding each directory
     * name, then adds "根目录" and reverses the list. For example, PATH_ALL + "/DCIM/Camera" adds
     * Camera, then DCIM, stops at the root, and becomes [根目录, DCIM, Camera].
     */
    private void initFilePath()
    {
        File file = new File(filepath);
        // 路径不在存储根目录下时，到达文件系统根目录即停止，根目录由“根目录”一项表示
        while (file.getParentFile() != null && !file.getPath().equals(Environment.getExternalStorageDirectory().getPath()))
        {
            if (file.isDirectory())
            {
                adapter_filepath.add(file.getName());
            }
            file = file.getParentFile();
        }
        adapter_filepath.add("根目录");
        Collections.reverse(adapter_filepath.getListString());
    }

    /**
     * Creates both adapters, starts the first load, builds the breadcrumb, sets up the vertical
     * file list and the horizontal path list, and wires the click and long-press handlers.
     */
    private void initFilelist()
    {
        adapter_file = new FileAdapter(this);
        adapter_filepath = new FilePathAdapter(this);
        initFilelistData();
        initFilePath();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_file.setLayoutManager(layoutManager);
        rv_file.addItemDecoration(new RecyclerView.ItemDecoration()
        {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
            {
                super.getItemOffsets(outRect, view, parent, state);
                // Each row gets 24dp below it, and the last row gets 60dp so the end of the list
                // has extra space.
                outRect.bottom = AutoSizeUtils.dp2px(context, 24);
                if (parent.getChildLayoutPosition(view) == adapter_file.size() - 1)
                {
                    outRect.bottom = AutoSizeUtils.dp2px(context, 60);
                }
            }
        });
        rv_file.setAdapter(adapter_file);
        ((SimpleItemAnimator) rv_file.getItemAnimator()).setSupportsChangeAnimations(false);//关闭recyclerview刷新动画
        LinearLayoutManager layoutManager_filepath = new LinearLayoutManager(this);
        layoutManager_filepath.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_filepath.setLayoutManager(layoutManager_filepath);
        rv_filepath.addItemDecoration(new RecyclerView.ItemDecoration()
        {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
            {
                super.getItemOffsets(outRect, view, parent, state);
                // Breadcrumb items are 16dp apart, with no gap after the last one.
                outRect.right = AutoSizeUtils.dp2px(context, 16);
                if (parent.getChildLayoutPosition(view) == adapter_filepath.size() - 1)
                {
                    outRect.right = 0;
                }
            }
        });
        rv_filepath.setAdapter(adapter_filepath);
        adapter_file.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // Positions index getListSearchBean(), the same list that initPath's empty check
                // reads.
                FileBean clickedBean = adapter_file.getListSearchBean().get(position);
                File file = new File(clickedBean.getPath());
                // Entering a folder pushes its name onto the breadcrumb and updates filepath
                // before reloading, which keeps the breadcrumb depth in step with the path.
                if (file.isDirectory())
                {
                    //文件加载逻辑
                    adapter_filepath.add(file.getName());
                    adapter_filepath.notifyDataSetChanged();
                    rv_filepath.scrollToPosition(adapter_filepath.size() - 1);
                    filepath = file.getPath();
                    initFilelistData();
                }
                else
                {
                    if (isSelect)
                    {
                        // Tapping toggles a single file: SELECTOFF becomes SELECTON and its path
                        // is added; any other mode becomes SELECTOFF and its path is removed. Only
                        // that row is redrawn.
                        if (clickedBean.getMode() == SELECTOFF)
                        {
                            clickedBean.setMode(SELECTON);
                            select_file_list.add(file.getPath());
                        }
                        else
                        {
                            clickedBean.setMode(SELECTOFF);
                            select_file_list.remove(file.getPath());
                        }
                        adapter_file.notifyItemChanged(position);
                    }
                    else
                    {
                        // Outside selection mode, a file opens through FileUtil.openFile.
                        FileUtil.openFile(FileActivity.this, file);
                    }
                }
            }
        });
        adapter_filepath.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // The count of entries after the tapped one is also the number of parent steps.
                // For example, with [根目录, A, B, C] and a tap on A (position 1), 4 - 1 - 1 = 2
                // steps move filepath from .../A/B/C to .../A, and two removals leave [根目录, A].
                int backlastpath_num = adapter_filepath.size() - position - 1;
                File file = new File(filepath);
                for (int i = 0; i < backlastpath_num; i++)
                {
                    file = file.getParentFile();
                    filepath = file.getPath();
                    adapter_filepath.remove(adapter_filepath.size() - 1);
                }
                adapter_filepath.notifyDataSetChanged();
                initFilelistData();
            }
        });
        adapter_file.setOnItemLongClickListener(new OnItemLongClickListener()
        {
            @Override
            public void onItemLongClick(View view, int position)
            {
                // Outside selection mode, a long press opens the folder menu on a folder or starts
                // selection on a file; inside selection mode it selects or clears every file.
                FileBean pressedBean = adapter_file.getListSearchBean().get(position);
                if (!isSelect)
                {
                    File file = new File(pressedBean.getPath());
                    if (file.isDirectory())
                    {
                        //文件夹菜单逻辑
                        dirPath = file.getPath();
                        initMenuButtonDialog(SELECT_DIR);
                    }
                    else
                    {
                        //文件选择逻辑
                        isSelect = true;
                        setSelectMode();
                        pressedBean.setMode(SELECTON);
                        select_file_list.add(file.getPath());
                        adapter_file.notifyDataSetChanged();
                    }
                }
                else
                {
                    //长按已选中的文件则全选，否则全部取消选择
                    for (int i = 0; i < adapter_file.size(); i++)
                    {
                        FileBean fileBean = adapter_file.getItemBean(i);
                        File file=new File(fileBean.getPath());
                        if(file.isDirectory())
                        {
                            fileBean.setMode(NOEDITMODE);
                        }
                        else
                        {
                            // Each file receives the pressed row's current mode, so the pressed
                            // row itself never changes and the check gives the same answer on
                            // every pass. Removing before adding keeps each path in the list only
                            // once.
                            if (pressedBean.getMode() == SELECTON)
                            {
                                fileBean.setMode(SELECTON);
                                select_file_list.remove(fileBean.getPath());
                                select_file_list.add(fileBean.getPath());
                            }
                            else
                            {
                                fileBean.setMode(SELECTOFF);
                                select_file_list.remove(fileBean.getPath());
                            }
                        }
                        tv_title.setText("选择文件");
                    }
                    adapter_file.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Resets the empty-state texts and hides the list and empty views until initPath's result
     * arrives. It also clears the selection when not selecting, then picks the path to load.
     */
    public void initFilelistData()
    {
        tv_nofile.setText(getString(R.string.file_nofile));
        tv_backlastpath_nofile.setText(getString(R.string.file_backlastpath));
        if(isFirstInit)
        {
            loadingView.setVisibility(View.VISIBLE);
        }
        image_nofile.setVisibility(View.GONE);
        tv_nofile.setVisibility(View.GONE);
        btn_backlastpath_nofile.setVisibility(View.GONE);
        rv_file.setVisibility(View.GONE);
        if (!isSelect)
        {
            select_file_list.clear();
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
        {
            // On versions above Android 10 (Q), a path inside Android/data or Android/obb without
            // granted access loads the empty path. The empty state then shows the no-permission
            // text and the grant button text set here.
            if ((filepath.indexOf(PATH_ALL + "/Android/data") != -1 && !FileUtil.isGrantData(context)) || (filepath.indexOf(PATH_ALL + "/Android/obb") != -1 && !FileUtil.isGrantObb(context)))
            {
                tv_nofile.setText(getString(R.string.file_nopermission));
                tv_backlastpath_nofile.setText(getString(R.string.file_getpermission));
                initPath("");
            }
            else
            {
                initPath(filepath);
            }
        }
        else
        {
            initPath(filepath);
        }
    }

    /**
     * Cancels any pending load and lists the path on a new thread. It sorts by name or by date
     * according to the saved sort, honours the hidden flag, and turns each entry into a FileBean
     * with a minute-precision time and an icon. An empty path returns an empty list, which leaves
     * the empty state visible.
     */
    private void initPath(final String path)
    {
        /*主要过程，调用 orderByName 或 orderByDate 获取到了文件路径（path）。
        然后，调用 new File（file） 把路径变成了文件（FileClass）对象。
        最后，设置了一个图标这样 adapter 就对应着显示了。*/
        // 子线程只读选中列表的副本，主线程可同时修改选中列表
        final List<String> selected = new ArrayList<>(select_file_list);
        if (listDisposable != null)
        {
            listDisposable.dispose();
        }
        listDisposable = Observable.create(new ObservableOnSubscribe<String>()
        {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception
            {
                e.onNext(path);

            }
        }).map(new Function<String, List<FileBean>>()
        {
            @Override
            public List<FileBean> apply(String s) throws Exception
            {
                List<String> filelist = new ArrayList<>();
                List<FileBean> infolist = new ArrayList<>();
                if (s.length() == 0)
                {
                    return infolist;
                }
                boolean isHide = MMKVUtil.getHideFile();
                if (MMKVUtil.getFileSort() == 0)
                {
                    filelist.addAll(FileUtil.orderByName(s, isHide));
                }
                else
                {
                    filelist.addAll(FileUtil.orderByDate(s, isHide));
                }
                for (int i = 0; i < filelist.size(); i++)
                {
                    String filePath = filelist.get(i);
                    File file = new File(filePath);
                    // A row starts as NOEDITMODE, becomes SELECTOFF for a file while isSelect is
                    // true, and becomes SELECTON if its path is in the snapshot. A file still
                    // present after a reload therefore keeps its selection.
                    int mode = NOEDITMODE;
                    if(isSelect)
                    {
                        if(!file.isDirectory())
                        {
                            mode = SELECTOFF;
                        }
                    }
                    for (String path : selected)
                    {
                        if (file.getPath().equals(path))
                        {
                            mode = SELECTON;
                        }
                    }
                    String str_path_lastmodify = new SimpleDateFormat("yyyy/MM/dd HH:mm").format(file.lastModified());
                    FileBean bean = new FileBean(file.getName(), str_path_lastmodify, file.getPath(), mode);
                    bean.setIcon(FileUtil.getFileTypeIcon(context, file));
                    infolist.add(bean);
                }
                return infolist;
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<FileBean>>()
        {
            // Runs on the main thread: it installs the rows, shows the list scrolled to the top,
            // and ends the first-load indicator.
            @Override
            public void accept(List<FileBean> fileBeans) throws Exception
            {
                adapter_file.setListBean(fileBeans);
                adapter_file.notifyDataSetChanged();
                rv_file.setVisibility(View.VISIBLE);
                rv_file.scrollToPosition(0);
                if(isFirstInit)
                {
                    loadingView.setVisibility(View.GONE);
                    isFirstInit=false;
                }
                // The empty-state views appear only when the shown list has no entries.
                if (adapter_file.getListSearchBean().size() == 0)
                {
                    image_nofile.setVisibility(View.VISIBLE);
                    tv_nofile.setVisibility(View.VISIBLE);
                    btn_backlastpath_nofile.setVisibility(View.VISIBLE);
                }
                if (swipeRefreshLayout.isRefreshing())
                {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Back key: outside scan mode it first leaves selection mode; otherwise it moves up one
     * directory while the breadcrumb holds more than the root, and closes the screen only at the
     * root. It always returns false.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
        {
            if (isSelect&&!isScan)
            {
                isSelect = false;
                setSelectMode();
                select_file_list.clear();
            }
            else
            {
                if (adapter_filepath.size() > 1)
                {
                    File f = new File(filepath);
                    // Each parent step is paired with removing the last breadcrumb, so the two
                    // keep the same depth.
                    filepath = f.getParentFile().getPath();
                    initFilelistData();
                    adapter_filepath.remove(adapter_filepath.size() - 1);
                    adapter_filepath.notifyDataSetChanged();
                    rv_filepath.scrollToPosition(adapter_filepath.size() - 1);
                }
                else
                {
                    finish();
                }
            }

        }
        return false;
    }

    /**
     * Applies isSelect to every row. Entering marks files SELECTOFF and folders NOEDITMODE, and
     * shows the send button only when the clipboard is empty. Leaving resets all rows and restores
     * the title. The title and send button change only if at least one row is a file (entering) or
     * any row exists (leaving). The selection list is not touched here, so callers clear it
     * themselves.
     */
    private void setSelectMode()
    {
        for (int i = 0; i < adapter_file.size(); i++)
        {
            FileBean fileBean = adapter_file.getItemBean(i);
            if (isSelect)
            {
                File file=new File(fileBean.getPath());
                if(file.isDirectory())
                {
                    fileBean.setMode(NOEDITMODE);
                }
                else
                {
                    fileBean.setMode(SELECTOFF);
                    tv_title.setText("选择文件");
                    if(MMKVUtil.getFileClipBoard().length()==0)
                    {btn_file_send.setVisibility(View.VISIBLE);}
                }
            }
            else
            {
                fileBean.setMode(NOEDITMODE);
                tv_title.setText(getString(R.string.main_layout_title));
                btn_file_send.setVisibility(View.GONE);
            }
        }
        adapter_file.notifyDataSetChanged();
    }

    /**
     * Dispatches the toolbar buttons, the no-file button and the send button by view id.
     */
    @OnClick({R.id.btn_menu, R.id.btn_file_sort, R.id.btn_paste, R.id.btn_file_send, R.id.btn_back, R.id.btn_backlastpath,R.id.btn_backlastpath_nofile})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // Unlike the back key, this button never moves up a directory: it leaves selection
            // mode or closes the screen.
            case R.id.btn_back:
                if (isSelect&&!isScan)
                {
                    isSelect = false;
                    setSelectMode();
                    select_file_list.clear();
                }
                else
                {
                    finish();
                }
                break;
            // Moves up one directory, keeping filepath and the breadcrumb in step; at the root it
            // only shows a toast.
            case R.id.btn_backlastpath:
                if (adapter_filepath.size() > 1)
                {
                    File f = new File(filepath);
                    filepath = f.getParentFile().getPath();
                    initFilelistData();
                    adapter_filepath.remove(adapter_filepath.size() - 1);
                    adapter_filepath.notifyDataSetChanged();
                    rv_filepath.scrollToPosition(adapter_filepath.size() - 1);
                }
                else
                {
                    ToastUtil.show("已是根目录了");
                }
                break;
            case R.id.btn_backlastpath_nofile:
                // Uses the same condition as initFilelistData, so this button opens the system
                // Files screen exactly when the no-permission text is shown. If that screen is not
                // installed, the exception is caught and nothing happens.
                if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) && ((filepath.indexOf(PATH_ALL + "/Android/data") != -1 && !FileUtil.isGrantData(context)) || (filepath.indexOf(PATH_ALL + "/Android/obb") != -1 && !FileUtil.isGrantObb(context))))
                {
                    Intent intent = new Intent();
                    intent.setClassName("com.google.android.documentsui", "com.android.documentsui.files.FilesActivity");
                    try
                    {
                        startActivity(intent);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        // 没有该文件管理器
                    }
                }
                else
                {
                    if (adapter_filepath.size() > 1)
                    {
                        File f = new File(filepath);
                        filepath = f.getParentFile().getPath();
                        initFilelistData();
                        adapter_filepath.remove(adapter_filepath.size() - 1);
                        adapter_filepath.notifyDataSetChanged();
                        rv_filepath.scrollToPosition(adapter_filepath.size() - 1);
                    }
                    else
                    {
                        ToastUtil.show("已是根目录了");
                    }
                }
                break;
            // Toggles the saved sort between 0 (name) and 1 (time), updates the label and icon,
            // and reloads so initPath sorts the new way.
            case R.id.btn_file_sort:
                if (MMKVUtil.getFileSort() == 0)
                {
                    img_sort.setImageDrawable(SkinCompatResources.getDrawable(context, R.drawable.ic_sort_time));
                    tv_sort.setText(getString(R.string.file_list_sort_time));
                    MMKVUtil.setFileSort(1);
                }
                else
                {
                    img_sort.setImageDrawable(SkinCompatResources.getDrawable(context, R.drawable.ic_sort_name));
                    tv_sort.setText(getString(R.string.file_list_sort_name));
                    MMKVUtil.setFileSort(0);
                }
                initFilelistData();
                break;
            // In selection mode the menu acts on the selected files; otherwise it opens the
            // hide-files menu.
            case R.id.btn_menu:
                if (isSelect)
                {
                    initMenuButtonDialog(SELECT_FILE);
                }
                else
                {
                    initMenuCheckBoxDialog();
                }
                break;
            // Pastes the clipboard into the current directory, then hides the paste bar.
            case R.id.btn_paste:
                FileUtil.doPasteFile(context, filepath);
                initTopButton(false);
                break;
            // Same send flow as menu entry 0, without the folder expansion.
            case R.id.btn_file_send:
                if (WiFiUtil.isWifiConnected(this))
                {
                    if (select_file_list.size() == 0)
                    {
                        ToastUtil.show("暂无可发送的文件");
                        return;
                    }
                    if (isScan)
                    {
                        sendFileList(select_file_list);
                    }
                    else
                    {
                        Intent intent = new Intent(this, SendPreviewActivity.class);
                        intent.putStringArrayListExtra("sendResult", select_file_list);
                        startActivity(intent);
                    }
                }
                else
                {
                    startActivity(new Intent(this, ConnectNetworkActivity.class));
                }
                break;
        }
    }

    /**
     * A long press on the paste bar offers paste or cancel; returning true consumes the press, so
     * the normal click does not also paste.
     */
    @OnLongClick({R.id.btn_paste})
    public boolean onLongClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_paste:
                //用户可以选择粘贴或清空剪贴板
                final String str_file_clipboard = MMKVUtil.getFileClipBoard();
                FileOperationBean fileOperationBean = new Gson().fromJson(str_file_clipboard, new TypeToken<FileOperationBean>()
                {
                }.getType());//获取剪贴板中的文件
                final PasteMenuDialogManager pasteMenuDialogManager=new PasteMenuDialogManager();
                pasteMenuDialogManager.showDialog();
                String str_operation="复制";
                // Code 0 is shown as a move, for example "移动3个文件"; any other code is shown as a
                // copy.
                if(fileOperationBean.getOperationCode()==0)
                {
                    str_operation="移动";
                    pasteMenuDialogManager.btn_close.setText("取消移动");
                }
                else
                {
                    pasteMenuDialogManager.btn_close.setText("取消复制");
                }
                pasteMenuDialogManager.tv_title.setText(str_operation+fileOperationBean.getPath().size()+"个文件");
                pasteMenuDialogManager.btn_paste.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        FileUtil.doPasteFile(context, filepath);
                        initTopButton(false);
                        pasteMenuDialogManager.closeDialog();
                    }
                });
                pasteMenuDialogManager.btn_close.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Cancelling writes an empty clipboard string, which initData and
                        // setSelectMode read as no pending paste.
                        MMKVUtil.setFileClipBoard("");
                        initTopButton(false);
                        pasteMenuDialogManager.closeDialog();
                    }
                });
                break;
        }
        return true;
    }

    /**
     * Disposing the pending load stops its result handler from touching views after the screen is
     * destroyed.
     */
    @Override
    protected void onDestroy()
    {
        if (listDisposable != null)
        {
            listDisposable.dispose();
        }
        super.onDestroy();
    }
}
