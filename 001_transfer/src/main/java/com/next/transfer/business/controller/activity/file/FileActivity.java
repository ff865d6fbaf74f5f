/*
 * Browses directories on external storage as a file list with a horizontal breadcrumb of path
 * segments, and lets the user select files to send, rename, delete, cut or copy, then paste into
 * the current directory. The field filepath is the current directory shared by every navigation
 * path (item click, breadcrumb click, back key, back buttons); each one moves filepath, keeps the
 * breadcrumb adapter in step by adding or removing trailing entries, and calls initFilelistData,
 * which resets the empty-state views and hands a path to initPath for background listing.
 * Selection lives in three places that must agree: isSelect, select_file_list, and each FileInfo's
 * mode (0 not selectable, 1 selectable, 2 selected). The cut/copy clipboard is a JSON string in
 * MMKVUtil, and initTopButton turns it into a paste bar. Opening with the "isScan" extra, or with
 * a Uri carrying an "ip" query parameter, starts in selection mode and sends through sendFileList.
 */
package com.next.transfer.business.controller.activity.file;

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
import com.next.transfer.business.controller.activity.connectnetwork.ConnectNetworkActivity;
import com.next.transfer.business.controller.activity.sendpreview.SendPreviewActivity;
import com.next.transfer.business.controller.dialog.input.InputDialog;
import com.next.transfer.business.controller.dialog.menubutton.MenuButtonDialog;
import com.next.transfer.business.controller.dialog.menucheckbox.MenuCheckBoxDialog;
import com.next.transfer.business.controller.dialog.pastemenu.PasteMenuDialog;
import com.next.transfer.business.controller.dialog.tips.TipsDialog;
import com.next.transfer.business.model.fileInfo.FileInfo;
import com.next.transfer.business.model.fileInfo.FileOperation;
import com.next.transfer.business.model.menuButton.MenuButton;
import com.next.transfer.business.tool.datastorage.MMKVUtil;
import com.next.transfer.frame.controller.BaseActivity;
import com.next.transfer.frame.tool.callback.OnItemClickListener;
import com.next.transfer.frame.tool.callback.OnItemLongClickListener;
import com.next.transfer.frame.tool.file.FileUtil;
import com.next.transfer.frame.tool.input.InputUtil;
import com.next.transfer.frame.tool.system.LogUtil;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import skin.support.content.res.SkinCompatResources;

public class FileActivity extends BaseActivity {

    // 路径管理
    public static final String PATH_ALL = Environment.getExternalStorageDirectory().getPath();
    /**
     * Default start directory when the intent's "Mode" extra is MODE_DOWNLOAD; every other mode
     * starts at PATH_ALL.
     */
    public static final String PATH_DOWNLOAD = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
    public static final int REQUEST_CODE_FOR_DIR = 100;
    /**
     * Passed to initMenuButtonDialog as fileMode: SELECT_FILE makes the menu act on
     * select_file_list, SELECT_DIR makes it act on dirPath.
     */
    public static final int SELECT_FILE = 0;
    public static final int SELECT_DIR = 1;
    // 目录选择模式与显示类型
    public static final int MODE_NORMAL = 0;
    /**
     * In initData only MODE_DOWNLOAD changes the start directory; the other values are read into
     * mode but no shown branch compares against them.
     */
    public static final int MODE_DOWNLOAD = 1;
    public static final int MODE_PICTURE = 2;
    public static final int MODE_MUSIC = 3;
    public static final int MODE_VIDEO = 4;
    public static final int MODE_WORD = 5;
    public static final int MODE_APK = 6;
    public static final int MODE_ZIP = 7;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_file)
    RecyclerView rv_file;
    @BindView(R.id.rv_filepath)
    RecyclerView rv_filepath;
    @BindView(R.id.tv_file_sort)
    TextView tv_sort;
    @BindView(R.id.img_file_sort)
    ImageView img_sort;
    @BindView(R.id.image_nofile)
    ImageView image_nofile;
    @BindView(R.id.tv_nofile)
    TextView tv_nofile;
    @BindView(R.id.btn_backlastpath_nofile)
    ScaleCardView btn_backlastpath_nofile;
    @BindView(R.id.btn_file_send)
    ScaleButton btn_file_send;
    @BindView(R.id.tv_backlastpath_nofile)
    TextView tv_backlastpath_nofile;
    @BindView(R.id.btn_paste)
    ScaleCardView btn_paste;
    @BindView(R.id.tv_paste)
    TextView tv_paste;
    @BindView(R.id.img_paste)
    ImageView img_paste;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.loadingview)
    LoadingView loadingView;

    /**
     * Holds the rows of the current directory; initPath replaces its list after each background
     * load.
     */
    private FileAdapter adapter_file;
    /**
     * Breadcrumb names from "根目录" down to the current directory; its size minus one equals how
     * many levels filepath sits below the start of the walk, so every move of filepath must add or
     * remove entries to match.
     */
    private FilePathAdapter adapter_filepath;

    /**
     * Current directory; read by the background loader and by paste, changed only by the
     * navigation handlers and initData.
     */
    private String filepath;
    /**
     * Absolute paths of selected files. While isSelect is true, initFilelistData keeps it, so
     * files selected in one directory stay selected after moving to another.
     */
    public ArrayList<String> select_file_list = new ArrayList<>();

    // 类型管理
    private int mode = MODE_NORMAL;

    /**
     * Rebuilt each time the action menu opens, so its title reflects the selection count at that
     * moment.
     */
    private MenuButtonDialog menuButtonDialogManager;
    /**
     * Directory that was long-pressed; the target of every SELECT_DIR action in the menu.
     */
    private String dirPath = "";

    /**
     * True while the list is in multi-select mode; the background loader reads it when it runs to
     * decide which rows get mode 1.
     */
    private boolean isSelect = false;
    /**
     * Set by the intent or by a Uri with an "ip" parameter; it keeps selection mode on (back does
     * not leave it) and routes sending to sendFileList instead of the preview screen.
     */
    private boolean isScan = false;

    /**
     * Kept in a field so the confirm listener can close the dialog it belongs to.
     */
    private InputDialog inputDialogUtil;

    private TipsDialog pasteDialogUtil;

    // 初始标志位
    private boolean isFirstInit = true;

    /**
     * A new instance is created on every menu press while not selecting.
     */
    private MenuCheckBoxDialog menuCheckBoxDialogManager;

    // 正在进行的列表加载，新的加载开始或页面关闭时取消
    private Disposable listDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file;
    }

    @Override
    protected void initListener() {

        //设置刷新监听器
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initFilelistData();
            }
        });

    }

    @Override
    protected void initData() {
        //设置进度条尺寸的属性值
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        //对刷新进度进行设置
        swipeRefreshLayout.setProgressViewEndTarget(true, 250);

        //设置渐变色方案
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Spinner colours come from the skin resources; below API 23 the library defaults
            // stay.
            swipeRefreshLayout.setColorSchemeColors(SkinCompatResources.getColor(context, R.color.normal_text));
            swipeRefreshLayout.setProgressBackgroundColorSchemeColor(SkinCompatResources.getColor(context, R.color.mainBackground));
        }

        // 初始化
        mode = getIntent().getIntExtra("Mode", MODE_NORMAL);
        // Scan mode may also be switched on further down by a Uri "ip" parameter.
        isScan = getIntent().getBooleanExtra("isScan", false);
        if (mode == MODE_DOWNLOAD) {
            filepath = PATH_DOWNLOAD;
        } else {
            filepath = PATH_ALL;
        }

        // 从网页跳转程序中获取值
        Uri uri = getIntent().getData();
        // A Uri means the app was launched from a web link; its "path" parameter overrides the
        // start directory and its "ip" parameter stores the send target.
        if (uri != null) {
            LogUtil.i("网页跳转APP的Uri" + getIntent().getDataString());

            // Local variable that shadows the dirPath field; the field is not touched here.
            String dirPath = uri.getQueryParameter("path");
            if (!TextUtils.isEmpty(dirPath)) {
                final File file = new File(dirPath);
                // A path that does not exist only shows a toast and leaves the default start
                // directory.
                if (file.exists()) {
                    filepath = file.getPath();
                } else {
                    ToastUtil.show("目录不存在");
                }
            }
            String ip = uri.getQueryParameter("ip");
            if (!TextUtils.isEmpty(ip)) {
                MMKVUtil.setSendIP(ip);
                // Receiving an IP implies the user came to pick files for that target, so
                // selection mode is forced like the "isScan" extra.
                isScan = true;
            }
        }
        // A non-empty clipboard string means a cut or copy is pending, so the paste bar replaces
        // the sort label from the start.
        initTopButton(MMKVUtil.getFileClipBoard().length() != 0);

        select_file_list.clear();

        // In scan mode the list opens already selectable and the send button stays visible;
        // otherwise the send button is hidden until a long press enters selection mode.
        if (isScan) {
            isSelect = true;
            tv_title.setText("选择文件");
        } else {
            btn_file_send.setVisibility(View.GONE);
        }

        // Creates the adapters, starts the first load and builds the breadcrumb.
        initFilelist();

    }

    /**
     * Switches the top bar between the sort label and the paste bar. The sort icon has four
     * variants chosen by sort order (0 is name, anything else is time) and by whether a paste is
     * pending; the paste bar text counts the clipboard's paths.
     */
    private void initTopButton(boolean isPaste) {

        // Read unconditionally but only parsed when isPaste is true; with isPaste true and an
        // empty or malformed string the Gson result would not hold a path list.
        String paste_list = MMKVUtil.getFileClipBoard();

        if (MMKVUtil.getFileSort() == 0) {
            tv_sort.setText(getString(R.string.file_list_sort_name));
            if (!isPaste) {
                img_sort.setImageDrawable(SkinCompatResources.getDrawable(context,R.drawable.ic_sort_name));
            } else {
                img_sort.setImageDrawable(SkinCompatResources.getDrawable(context,R.drawable.ic_sort_paste_name));
            }
        } else {
            tv_sort.setText(getString(R.string.file_list_sort_time));
            if (!isPaste) {
                img_sort.setImageDrawable(SkinCompatResources.getDrawable(context,R.drawable.ic_sort_time));
            } else {
                img_sort.setImageDrawable(SkinCompatResources.getDrawable(context,R.drawable.ic_sort_paste_time));
            }
        }

        // With no paste pending the sort label shows; the send button is not restored here,
        // setSelectMode decides it.
        if (!isPaste) {
            tv_paste.setVisibility(View.GONE);
            btn_paste.setVisibility(View.GONE);
            tv_sort.setVisibility(View.VISIBLE);
        } else {
            tv_sort.setVisibility(View.GONE);
            btn_paste.setVisibility(View.VISIBLE);
            tv_paste.setVisibility(View.VISIBLE);

            // The send button is hidden while the paste bar occupies the bar.
            btn_file_send.setVisibility(View.GONE);

            // Operation code 0 is labelled with the cut menu string and icon, any other code with
            // the copy ones; for example three cut paths read as the cut label followed by "3个文件 I
            // 点击粘贴".
            FileOperation fileOperation = new Gson().fromJson(paste_list, new TypeToken<FileOperation>() {
            }.getType());
            if (fileOperation.getOperationCode() == 0) {
                tv_paste.setText(getString(R.string.file_menu_btn_4) + fileOperation.getPath().size() + "个文件 I 点击粘贴");
                img_paste.setImageResource(R.drawable.ic_cut_file);
            } else {
                tv_paste.setText(getString(R.string.file_menu_btn_5) + fileOperation.getPath().size() + "个文件 I 点击粘贴");
                img_paste.setImageResource(R.drawable.ic_copy_file);
            }
        }
    }

    // 隐藏文件的标识文件复选框
    private void initMenuCheckBoxDialog() {

        // Starts from the stored hide-file flag so the checkbox matches the current list.
        menuCheckBoxDialogManager = new MenuCheckBoxDialog(MMKVUtil.getHideFile());
        menuCheckBoxDialogManager.setCheckBoxText(getString(R.string.file_menu_hide));

        // Flips the persisted flag and the checkbox together, then reloads, because the loader
        // reads the flag afresh on every load.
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
                initFilelistData();
            }
        });

        menuCheckBoxDialogManager.showDialog();

    }

    private void initMenuButtonDialog(final int fileMode) {

        //初始化从自定义对话框回调过来的点击事件
        OnItemClickListener onItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    // 发送文件
                    case 0:
                        // For a directory the selection is replaced with the files
                        // FileUtil.AddPathFile collects from dirPath, so the send path below only
                        // ever works on select_file_list.
                        if (fileMode == SELECT_DIR) {
                            select_file_list.clear();
                            FileUtil.AddPathFile(select_file_list, dirPath);
                        }

                        menuButtonDialogManager.closeDialog();

                        // Without Wi-Fi the user is sent to the network screen and nothing is
                        // sent.
                        if (WiFiUtil.isWifiConnected(FileActivity.this)) {

                            // An empty directory or empty selection stops here with a toast; the
                            // menu is already closed.
                            if (select_file_list.size() == 0) {
                                ToastUtil.show("暂无可发送的文件");
                                return;
                            }

                            // Scan mode sends straight away; otherwise the list goes to the
                            // preview screen under the "sendResult" extra.
                            if (isScan) {
                                sendFileList(select_file_list);
                            } else {
                                Intent intent = new Intent(FileActivity.this, SendPreviewActivity.class);
                                intent.putStringArrayListExtra("sendResult", select_file_list);
                                startActivity(intent);
                            }

                        } else {
                            startActivity(new Intent(FileActivity.this, ConnectNetworkActivity.class));
                        }
                        break;
                    // 重命名
                    case 1:
                        // Rename works on one item; with several selected the toast shows and the
                        // menu stays open.
                        if (select_file_list.size() > 1) {
                            ToastUtil.show("请选择单个文件");
                            return;
                        }

                        menuButtonDialogManager.closeDialog();

                        inputDialogUtil = new InputDialog();
                        inputDialogUtil.showDialog();
                        final EditText edit_input = inputDialogUtil.edit_input;
                        inputDialogUtil.tv_title.setText(getString(R.string.file_menu_btn_1));

                        String path = "";
                        // For a file the name comes from the adapter rows whose mode is 2; if
                        // several match, the last one wins, and if none match path stays empty.
                        if (fileMode == SELECT_DIR) {
                            path = dirPath;
                        } else {
                            for (FileInfo file : adapter_file.getListBean()) {
                                if (file.getMode() == 2) {
                                    path = file.getPath();
                                }
                            }
                        }

                        // Prefills the current name so the user edits it rather than retyping.
                        inputDialogUtil.edit_input.setText(new File(path).getName());
                        InputUtil.openInputEdit(edit_input);

                        // Copied into a final local so the anonymous listener can capture it.
                        final String finalPath = path;
                        inputDialogUtil.btn_determine.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                inputDialogUtil.closeDialog();

                                // On success the media store is told about the old path so
                                // galleries drop the stale entry.
                                if (FileUtil.Rename(finalPath, edit_input.getText().toString())) {
                                    FileUtil.updateMedia(finalPath);
                                    ToastUtil.show("重命名成功");
                                } else {
                                    ToastUtil.show("重命名失败");
                                }

                                // Renaming ends selection mode: modes are reset first, then the
                                // reload clears the list because isSelect is now false.
                                isSelect = false;
                                setSelectMode();
                                initFilelistData();
                                select_file_list.clear();
                            }
                        });

                        break;
                    // 删除
                    case 2:
                        menuButtonDialogManager.closeDialog();

                        // A directory is deleted through a single FileUtil.delete call on dirPath;
                        // the selection list is left untouched.
                        if (fileMode == SELECT_DIR) {
                            //调用删除所有文件方法
                            if (FileUtil.delete(dirPath)) {
                                ToastUtil.show("已删除");
                            } else {
                                ToastUtil.show("删除失败");
                            }
                        } else {
                            // Counts failures per file. Example: 5 selected with 2 failing gives
                            // tips_num 2 and tips_num2 3, so the toast reads "删除成功3个，失败2个"; a
                            // single selected file that fails shows the plain failure toast.
                            int tips_num = 0;
                            for (String path2 : select_file_list) {
                                if (!FileUtil.delete(path2)) {
                                    tips_num++;
                                }
                            }

                            int tips_num2 = select_file_list.size() - tips_num;
                            if (tips_num > 0) {
                                if (select_file_list.size() <= 1) {
                                    ToastUtil.show("删除失败");
                                } else {
                                    ToastUtil.show("删除成功" + tips_num2 + "个，失败" + tips_num + "个");
                                }
                            } else {
                                ToastUtil.show("已删除");
                            }

                            // Selection mode stays on after deleting, but the list is emptied so
                            // the reloaded rows all come back as mode 1.
                            select_file_list.clear();
                        }

                        initFilelistData();

                        break;
                    case 3:
                        // Cut wraps the directory in a one-item list so doCutFile always receives
                        // a list.
                        if (fileMode == SELECT_DIR) {
                            ArrayList<String> fileList = new ArrayList<>();
                            fileList.add(dirPath);
                            FileUtil.doCutFile(fileList);
                        } else {
                            // An empty selection closes the menu with a toast and leaves the
                            // clipboard and paste bar unchanged.
                            if (select_file_list.size() == 0) {
                                ToastUtil.show("没有可剪切的文件");
                                menuButtonDialogManager.closeDialog();
                                return;
                            }

                            FileUtil.doCutFile(select_file_list);
                        }

                        menuButtonDialogManager.closeDialog();

                        // Re-reads the clipboard so the paste bar shows the new count and
                        // operation.
                        initTopButton(true);

                        // The paste tip appears until its button stores 1, after which it is never
                        // shown again.
                        if (MMKVUtil.getPasteTips() == 0) {

                            pasteDialogUtil = new TipsDialog(FileActivity.this,
                                    R.layout.view_paste,
                                    R.string.paste_title,
                                    R.string.paste_tips,
                                    R.string.paste_button);
                            pasteDialogUtil.btn_setting.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    MMKVUtil.setPasteTips(1);
                                    pasteDialogUtil.closeDialog();
                                }
                            });

                            pasteDialogUtil.showDialog();

                        }

                        break;
                    case 4:
                        // Copy mirrors the cut branch, using doCopyFile instead.
                        if (fileMode == SELECT_DIR) {
                            ArrayList<String> fileList = new ArrayList<>();
                            fileList.add(dirPath);
                            FileUtil.doCopyFile(fileList);
                        } else {
                            if (select_file_list.size() == 0) {
                                ToastUtil.show("没有可复制的文件");
                                menuButtonDialogManager.closeDialog();
                                return;
                            }

                            FileUtil.doCopyFile(select_file_list);
                        }

                        menuButtonDialogManager.closeDialog();

                        initTopButton(true);

                        if (MMKVUtil.getPasteTips() == 0) {

                            pasteDialogUtil = new TipsDialog(FileActivity.this,
                                    R.layout.view_paste,
                                    R.string.paste_title,
                                    R.string.paste_tips,
                                    R.string.paste_button);
                            pasteDialogUtil.btn_setting.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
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

        //导入集合数据
        List<MenuButton> listItem = new ArrayList<>();
        // Items 0 to 4 are send, rename, delete, cut, copy; these indexes are what the switch
        // above tests.
        listItem.add(new MenuButton(getString(R.string.file_menu_btn_0), R.drawable.ic_file_menu_send));
        listItem.add(new MenuButton(getString(R.string.file_menu_btn_1), R.drawable.ic_file_menu_rename));
        listItem.add(new MenuButton(getString(R.string.file_menu_btn_2), R.drawable.ic_file_menu_delete));
        listItem.add(new MenuButton(getString(R.string.file_menu_btn_4), R.drawable.ic_file_menu_cut));
        listItem.add(new MenuButton(getString(R.string.file_menu_btn_5), R.drawable.ic_file_menu_copy));

        int number = select_file_list.size();

        //创建自定义对话框
        menuButtonDialogManager = new MenuButtonDialog(listItem, onItemClickListener);
        //设置对话框标题
        if (number == 0 && fileMode == SELECT_DIR) {
            menuButtonDialogManager.setTitle("操作");
        } else {
            menuButtonDialogManager.setTitle("选中" + number + "个文件");
        }

        //显示自定义对话框
        menuButtonDialogManager.showDialog();

    }

    /**
     * 初始化文件路径列表
     */
    private void initFilePath() {

        // Walks from filepath up through its parents, adding each directory name until it reaches
        // the storage root or a path with no parent, then adds "根目录" and reverses. Example:
        // PATH_ALL + "/DCIM/Camera" adds "Camera", "DCIM", "根目录", which reversed gives 根目录 › DCIM
        // › Camera.
        File file = new File(filepath);
        // 路径不在存储根目录下时，到达文件系统根目录即停止，根目录由“根目录”一项表示
        while (file.getParentFile() != null) {
            if (file.getPath().equals(Environment.getExternalStorageDirectory().getPath())) {
                break;
            }
            // Components that are not existing directories are skipped, so the crumb count can be
            // smaller than the path depth.
            if (file.isDirectory()) {
                adapter_filepath.add(file.getName());
            }
            file = file.getParentFile();
        }
        adapter_filepath.add("根目录");

        // Reversing getListString in place puts the root first, matching the add-at-end order used
        // when navigating down.
        Collections.reverse(adapter_filepath.getListString());

    }

    /**
     * 初始化文件列表
     */
    private void initFilelist() {

        // Both adapters must exist before the first load and breadcrumb build below write into
        // them.
        adapter_file = new FileAdapter(FileActivity.this);
        adapter_filepath = new FilePathAdapter(FileActivity.this);

        // The file load runs in the background while the breadcrumb is built synchronously, so the
        // breadcrumb is ready before the list arrives.
        initFilelistData();
        initFilePath();

        //设置LinearLayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_file.setLayoutManager(linearLayoutManager);
        // Gives every row a 24dp gap beneath it and the last row 60dp, compared against the
        // adapter size at layout time.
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
        // Turning off change animations stops notifyItemChanged on a selection toggle from
        // cross-fading the row.
        SimpleItemAnimator animator = (SimpleItemAnimator) rv_file.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        LinearLayoutManager linearLayoutManager_filepath = new LinearLayoutManager(this);
        linearLayoutManager_filepath.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_filepath.setLayoutManager(linearLayoutManager_filepath);
        // 16dp between breadcrumb segments and none after the last.
        rv_filepath.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = AutoSizeUtils.dp2px(context, 16);
                if (parent.getChildLayoutPosition(view) == adapter_filepath.size() - 1) {
                    outRect.right = 0;
                }
            }
        });
        rv_filepath.setAdapter(adapter_filepath);

        //添加item点击事件
        adapter_file.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                FileInfo file = adapter_file.getListSearchBean().get(position);

                File f = new File(file.getPath());
                if (f.isDirectory()) {
                    adapter_filepath.add(f.getName());
                    adapter_filepath.notifyDataSetChanged();
                    rv_filepath.scrollToPosition(adapter_filepath.size() - 1);

                    filepath = f.getPath();
                    initFilelistData();

                } else {
                    if (isSelect) {
                        // Mode 1 becomes 2 and the path is added; any other mode becomes 1 and the
                        // path is removed, so the row and select_file_list always flip together.
                        if (file.getMode() == 1) {
                            file.setMode(2);
                            select_file_list.add(f.getPath());
                        } else {
                            file.setMode(1);
                            select_file_list.remove(f.getPath());
                        }
                        adapter_file.notifyItemChanged(position);

                    } else {
                        FileUtil.openFile(FileActivity.this, f);
                    }
                }

            }
        });

        // Climbs as many parents as there are segments after the clicked one, popping one crumb
        // per step. Example: 4 crumbs with position 1 clicked gives count 2, so filepath goes up
        // twice and 2 crumbs remain; clicking the last crumb gives 0 and just reloads.
        adapter_filepath.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                int count = adapter_filepath.size() - position - 1;

                for (int i = 0; i < count; i++) {
                    File file = new File(filepath).getParentFile();
                    filepath = file.getPath();
                    adapter_filepath.remove(adapter_filepath.size() - 1);
                }

                adapter_filepath.notifyDataSetChanged();

                initFilelistData();

            }
        });

        // Outside selection mode a long press on a directory opens its action menu, and on a file
        // enters selection mode with that file selected. Inside selection mode it selects or
        // deselects all files, depending on the pressed row.
        adapter_file.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                if (!isSelect) {
                    FileInfo listBean = adapter_file.getListSearchBean().get(position);
                    File file = new File(listBean.getPath());
                    if (file.isDirectory()) {
                        dirPath = file.getPath();

                        initMenuButtonDialog(SELECT_DIR);
                    } else {
                        // setSelectMode sets every file to 1 first, then the pressed file is
                        // raised to 2.
                        isSelect = true;
                        setSelectMode();

                        listBean.setMode(2);
                        select_file_list.add(file.getPath());

                        adapter_file.notifyDataSetChanged();
                    }
                } else {
                    // If the pressed row is selected, every file in the list becomes selected;
                    // otherwise every file is deselected. Directories are forced to mode 0 either
                    // way.
                    FileInfo listBean = adapter_file.getListSearchBean().get(position);
                    for (int i = 0; i < adapter_file.size(); i++) {
                        FileInfo fileInfo = adapter_file.getItemBean(i);
                        if (new File(fileInfo.getPath()).isDirectory()) {
                            fileInfo.setMode(0);
                        } else {
                            if (listBean.getMode() == 2) {
                                fileInfo.setMode(2);
                                // Remove-then-add keeps a path from appearing twice when it was
                                // already selected.
                                select_file_list.remove(fileInfo.getPath());
                                select_file_list.add(fileInfo.getPath());
                            } else {
                                fileInfo.setMode(1);
                                select_file_list.remove(fileInfo.getPath());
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
     * 刷新文件列表数据
     */
    public void initFilelistData() {

        // Restores the default empty-state texts because the permission branch below may have
        // swapped them on an earlier load.
        tv_nofile.setText(getString(R.string.file_nofile));
        tv_backlastpath_nofile.setText(getString(R.string.file_backlastpath));

        // The full-screen loading view only covers the first load; later loads keep the old list
        // hidden until the new one arrives.
        if (isFirstInit) {
            loadingView.setVisibility(View.VISIBLE);
        }

        // The empty state and list are hidden until the subscriber decides which to show.
        image_nofile.setVisibility(View.GONE);
        tv_nofile.setVisibility(View.GONE);
        btn_backlastpath_nofile.setVisibility(View.GONE);
        rv_file.setVisibility(View.GONE);

        // Leaving selection mode or navigating outside it drops any leftover selection; inside
        // selection mode it is kept across directories.
        if (!isSelect) {
            select_file_list.clear();
        }

        // On API 30 and above, Android/data and Android/obb need an explicit grant; without it an
        // empty path is loaded, which yields an empty list that shows the no-permission text and a
        // button reading get-permission.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {

            if ((filepath.indexOf(PATH_ALL + "/Android/data") != -1 && !FileUtil.isGrantData(context)) ||
                    (filepath.indexOf(PATH_ALL + "/Android/obb") != -1 && !FileUtil.isGrantObb(context))) {

                tv_nofile.setText(getString(R.string.file_nopermission));
                tv_backlastpath_nofile.setText(getString(R.string.file_getpermission));

                initPath("");

            } else {

                initPath(filepath);

            }

        } else {

            initPath(filepath);

        }

    }

    // 子线程刷新文件列表
    private void initPath(final String path) {

        // Disposing the previous load keeps a slower earlier listing from arriving after, and
        // overwriting, the newer one.
        if (listDisposable != null) {
            listDisposable.dispose();
        }
        // 子线程只读选中列表的副本，主线程可同时修改选中列表
        final List<String> selected = new ArrayList<>(select_file_list);
        // Emits the path once; the map runs on a new thread and the result is delivered on the
        // main thread.
        listDisposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                e.onNext(path);
            }
        })
                .map(new Function<String, List<FileInfo>>() {
                    @Override
                    public List<FileInfo> apply(String s) throws Exception {

                        // 所有文件列表
                        List<String> filelist = new ArrayList<>();
                        // RecyclerView列表
                        List<FileInfo> listSearchBeans = new ArrayList<>();

                        // An empty path is the no-permission signal and produces an empty list.
                        if (s.length() == 0) {
                            return listSearchBeans;
                        }

                        // Hide-file and sort settings are read at load time, so toggling either
                        // then reloading takes effect.
                        boolean isHide = MMKVUtil.getHideFile();
                        if (MMKVUtil.getFileSort() == 0) {
                            filelist.addAll(FileUtil.orderByName(s, isHide));
                        } else {
                            filelist.addAll(FileUtil.orderByDate(s, isHide));
                        }

                        for (int i = 0; i < filelist.size(); i++) {
                            String filePath = filelist.get(i);
                            File file = new File(filePath);

                            // Mode per row: 0 for directories or when not selecting, 1 for files
                            // while selecting, and 2 for any path found in the selection copy,
                            // overriding the other two.
                            int select_mode = 0;
                            if (isSelect) {
                                if (!file.isDirectory()) {
                                    select_mode = 1;
                                }
                            }

                            for (String select_path : selected) {
                                if (file.getPath().equals(select_path)) {
                                    select_mode = 2;
                                }
                            }

                            // Timestamps are shown as year/month/day hour:minute in the device's
                            // default locale and time zone.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                            String time = sdf.format(file.lastModified());
                            listSearchBeans.add(new FileInfo(file.getName(), time, file.getPath(), select_mode));

                        }

                        return listSearchBeans;

                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FileInfo>>() {
                    @Override
                    public void accept(List<FileInfo> listSearchBeans) throws Exception {
                        // Replaces the adapter's list on the main thread and always scrolls back
                        // to the top.
                        adapter_file.setListBean(listSearchBeans);
                        adapter_file.notifyDataSetChanged();

                        rv_file.setVisibility(View.VISIBLE);
                        rv_file.scrollToPosition(0);

                        // The first completed load hides the loading view and clears isFirstInit,
                        // so later loads never show it.
                        if (isFirstInit) {
                            loadingView.setVisibility(View.GONE);
                            isFirstInit = false;
                        }

                        // An empty result, whether empty, hidden-only or unreadable, shows the
                        // empty state with its back button.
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

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (isSelect && !isScan) {
                isSelect = false;
                setSelectMode();
                select_file_list.clear();
            } else {
                if (adapter_filepath.size() > 1) {
                    // One level up and one crumb removed together keep filepath and the breadcrumb
                    // in step.
                    File file = new File(filepath).getParentFile();
                    filepath = file.getPath();
                    initFilelistData();
                    adapter_filepath.remove(adapter_filepath.size() - 1);
                    adapter_filepath.notifyDataSetChanged();
                    rv_filepath.scrollToPosition(adapter_filepath.size() - 1);
                } else {
                    finish();
                }
            }
        }
        return false;
    }

    /**
     * 刷新是否可选择列表
     */
    private void setSelectMode() {
        // Updates every row's mode for the current isSelect. The title and send button change only
        // inside the loop, so a list with no files (or only directories when selecting) leaves
        // them as they were.
        for (int i = 0; i < adapter_file.size(); i++) {
            FileInfo listBean = adapter_file.getItemBean(i);
            if (isSelect) {
                if (new File(listBean.getPath()).isDirectory()) {
                    listBean.setMode(0);
                } else {
                    listBean.setMode(1);
                    tv_title.setText("选择文件");
                    // The send button is only shown when no paste is pending, matching
                    // initTopButton, which hides it under the paste bar.
                    if (MMKVUtil.getFileClipBoard().length() == 0) {
                        btn_file_send.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                listBean.setMode(0);
                tv_title.setText(getString(R.string.main_layout_title));
                btn_file_send.setVisibility(View.GONE);
            }
        }
        adapter_file.notifyDataSetChanged();
    }

    @OnClick({R.id.btn_back, R.id.btn_backlastpath, R.id.btn_backlastpath_nofile, R.id.btn_menu,
            R.id.btn_file_send, R.id.btn_file_sort, R.id.btn_paste})
    public void onClick(View view) {
        // Back leaves selection mode unless in scan mode, where it closes the screen.
        switch (view.getId()) {
            case R.id.btn_back:
                if (isSelect && !isScan) {
                    isSelect = false;
                    setSelectMode();
                    select_file_list.clear();
                } else {
                    finish();
                }
                break;
            case R.id.btn_backlastpath_nofile:
                // On API 30 and above inside an ungranted Android/data or Android/obb path, tries
                // to open the system documents UI by class name; if that activity is missing, or
                // the condition is false, the case falls through to going up one level.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q &&
                        ((filepath.indexOf(PATH_ALL + "/Android/data") != -1 && !FileUtil.isGrantData(context)) ||
                        (filepath.indexOf(PATH_ALL + "/Android/obb") != -1 && !FileUtil.isGrantObb(context)))) {
                    Intent intent = new Intent();
                    intent.setClassName("com.google.android.documentsui", "com.android.documentsui.files.FilesActivity");
                    try {
                        startActivity(intent);
                        break;
                    } catch (ActivityNotFoundException e) {
                        // 没有该文件管理器
                    }
                }
                // 否则与返回上级目录相同
            case R.id.btn_backlastpath:
                // More than one crumb means a parent is available; going up reloads before the
                // crumb is removed.
                if (adapter_filepath.size() > 1) {
                    File file = new File(filepath).getParentFile();
                    filepath = file.getPath();
                    initFilelistData();
                    adapter_filepath.remove(adapter_filepath.size() - 1);
                    adapter_filepath.notifyDataSetChanged();
                    rv_filepath.scrollToPosition(adapter_filepath.size() - 1);
                } else {
                    ToastUtil.show("已是根目录了");
                }
                break;
            case R.id.btn_menu:
                // The menu button opens file actions while selecting, and otherwise the hide-file
                // checkbox.
                if (isSelect) {
                    initMenuButtonDialog(SELECT_FILE);
                } else {
                    initMenuCheckBoxDialog();
                }
                break;
            case R.id.btn_file_send:

                // Same send rules as menu position 0: Wi-Fi required, non-empty selection, scan
                // mode sends directly.
                if (WiFiUtil.isWifiConnected(this)) {
                    if (select_file_list.size() == 0) {
                        ToastUtil.show("暂无可发送的文件");
                        break;
                    }

                    if (isScan) {
                        sendFileList(select_file_list);
                    } else {
                        Intent intent = new Intent(this, SendPreviewActivity.class);
                        intent.putStringArrayListExtra("sendResult", select_file_list);
                        startActivity(intent);
                    }
                } else {
                    startActivity(new Intent(this, ConnectNetworkActivity.class));
                }
                break;
            case R.id.btn_file_sort:
                // Flips the persisted sort order and its label, then reloads so the loader applies
                // it.
                if (MMKVUtil.getFileSort() == 0) {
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
            case R.id.btn_paste:

                // Pastes the pending clipboard into the current directory, then switches the bar
                // back to the sort label.
                FileUtil.doPasteFile(context, filepath);
                initTopButton(false);

                break;
        }
    }

    @OnLongClick(R.id.btn_paste)
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.btn_paste:
                String paste_list = MMKVUtil.getFileClipBoard();
                // Operation code 0 is worded as a move and any other as a copy, with the cancel
                // button labelled to match.
                FileOperation fileOperation = new Gson().fromJson(paste_list, new TypeToken<FileOperation>() {
                }.getType());

                final PasteMenuDialog pasteMenuDialogManager = new PasteMenuDialog();

                pasteMenuDialogManager.showDialog();

                String paste_tips;
                if (fileOperation.getOperationCode() == 0) {
                    paste_tips = "移动" + fileOperation.getPath().size() + "个文件";
                    pasteMenuDialogManager.btn_close.setText("取消移动");
                } else {
                    paste_tips = "复制" + fileOperation.getPath().size() + "个文件";
                    pasteMenuDialogManager.btn_close.setText("取消复制");
                }

                pasteMenuDialogManager.tv_title.setText(paste_tips);

                pasteMenuDialogManager.btn_paste.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FileUtil.doPasteFile(context, filepath);
                        initTopButton(false);
                        pasteMenuDialogManager.closeDialog();
                    }
                });
                pasteMenuDialogManager.btn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty string is the "nothing pending" value checked by initData and
                        // setSelectMode.
                        MMKVUtil.setFileClipBoard("");
                        initTopButton(false);
                        pasteMenuDialogManager.closeDialog();
                    }
                });

                break;
        }

        // Returning true consumes the long press so a normal click does not also paste.
        return true;
    }

    @Override
    protected void onDestroy() {
        // Disposes any load still in flight so its subscriber cannot touch views after the
        // activity is gone.
        if (listDisposable != null) {
            listDisposable.dispose();
        }
        super.onDestroy();
    }
}
