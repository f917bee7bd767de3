/*
 * Shows a remote document inside a Tencent TbsReaderView, downloading it into the cache folder
 * first unless a file with the same name is already there. bindView shows the loading view and
 * hosts the reader view; once write-storage permission is granted it calls initDoc. initDoc either
 * opens the cached file or downloads it with OkGo, and on success hands it to displayFile, which
 * swaps the loading view for the reader. The fileDownload flag, shared by these steps, tells
 * onDestroy whether a download may still be unfinished.
 */
package com.pridavo.baseapp.view.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.GetRequest;
import com.tencent.smtt.sdk.TbsReaderView;
import com.pridavo.baseapp.Constant;
import com.pridavo.baseapp.inter.LoadingState;
import com.pridavo.baseapp.inter.OnRetryListener;
import com.pridavo.baseapp.utils.FileUtils;
import com.pridavo.baseapp.widget.LoadingView;
import com.pridavo.wjtjj.R;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class X5WebActivity extends BaseActivity implements TbsReaderView.ReaderCallback {
    private String docUrl;
    private String docName;
    @Bind(R.id.tbsView)
    RelativeLayout tbsView;
    TbsReaderView mTbsReaderView;
    /**
     * Scratch folder handed to the reader as tempPath; displayFile creates it when absent, and
     * onDestroy may delete it after an interrupted download.
     */
    private String tbsReaderTemp = Environment.getExternalStorageDirectory() + "/TbsReaderTemp" ;
    private File unDownFile;
    @Bind(R.id.fl_loading)
    LoadingView fl_loading;
    @Override
    public int getContentLayout() {
        return R.layout.activity_x5_web;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        setTitlebarLeftIcon(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitlebarTitle(TextUtils.isEmpty(docName) ? "文档查看" : docName);
        fl_loading.withLoadedEmptyText("暂无数据").withEmptyIco(0).withBtnEmptyEnnable(true).
                withLoadingIco(R.drawable.ic_loading_progress).
                withLoadingText("文档加载中...").withbtnEmptyText("重新获取数据").withReLoad(false)
                .withOnRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry() {
                        fl_loading.setVisibility(View.VISIBLE);
                        fl_loading.setState(LoadingState.STATE_LOADING);
                        tbsView.setVisibility(View.GONE);
                        initDoc();
                    }
                }).build();
        fl_loading.setVisibility(View.VISIBLE);
        fl_loading.setState(LoadingState.STATE_LOADING);
        tbsView.setVisibility(View.GONE);
        // The reader view is created once, with this activity as its callback, and fills the
        // tbsView container; it stays hidden until displayFile makes the container visible.
        mTbsReaderView = new TbsReaderView(this,this);
        tbsView.addView(mTbsReaderView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // initDoc is reached only from this permission callback or from the retry button, since
        // the download is written to external storage.
        baseRequestPermissions(new CallBack() {
            @Override
            public void onNext() {
                initDoc();
            }
        },Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void getIntentValue() {
        super.getIntentValue();
        // Both extras are read from the launching intent; docName only feeds the title, where an
        // empty or missing value falls back to a fixed caption.
        docUrl = getIntent().getExtras().getString("fileUrl");
        docName = getIntent().getExtras().getString("fileName");
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o2) {

    }
    private String download = Constant.FILE_DOWN_CACHE;
    /**
     * Cleared on each progress callback and set once a complete file is available, either already
     * cached or just downloaded.
     */
    private boolean fileDownload = false;
    private void initDoc(){
        int i = docUrl.lastIndexOf("/");
        String httpUrl = docUrl.substring(i, docUrl.length());
        Log.d("print", "---substring---" + httpUrl);
        String[] split = docUrl.split("\\/");
        String time = split[split.length - 4] + split[split.length - 3] + split[split.length - 2] + split[split.length - 1];
        Log.d("print","截取带时间---"+time);
        unDownFile = new File(download, httpUrl);
        // A file of this name is taken as complete and opened without any network request.
        if (unDownFile.exists()) {
            fileDownload = true;
            Log.d("print","本地存在");
            displayFile(unDownFile.toString(),httpUrl);
        }else {
            // Tagging the request with the activity lets onDestroy cancel it through cancelTag.
            GetRequest request = OkGo.get(docUrl).tag(this);
            request.execute(new FileCallback(download, httpUrl) {  //文件下载时，可以指定下载的文件目录和文件名
                @Override
                public void onSuccess(File file, Call call, Response response) {
                    // file 即为文件数据，文件保存在指定目录
                    fileDownload = true;
                    Log.d("print","下载文件成功");
                    displayFile(download + file.getName(),file.getName());
                    Log.d("print",""+file.getName());
                }

                @Override
                public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

                    //这里回调下载进度
                    fileDownload = false;
                    // Only the bytes received so far are shown, formatted by FileUtils; totalSize
                    // is only logged.
                    fl_loading.setProgress("已加载 "+FileUtils.FormatFileSize(currentSize));
                    Log.d("print","总大小---"+totalSize+"---文件下载进度---"+currentSize);
                }
            });
        }
    }
    //使用腾讯的库打开文件
    private void displayFile(String filePath,String httpUrl) {
        // Only the last folder level is created with mkdir; a failure is logged and opening still
        // goes ahead.
        File file = new File(tbsReaderTemp);
        if (!file.exists())
        {
            //如果/sdcard/TbsReaderTemp不存在，创建/sdcard/TbsReaderTemp文件夹
            Log.d("print","准备创建/TbsReaderTemp！！");
            boolean mkdir = file.mkdir();
            if (!mkdir)
            {
                Log.d("print","创建/TbsReaderTemp失败！！！！！");
            }
        }
        Bundle bundle = new Bundle();
        Log.d("print","filePath"+filePath);
        Log.d("print","tempPath"+tbsReaderTemp);
        bundle.putString("filePath", filePath);
        bundle.putString("tempPath", tbsReaderTemp);
        // preOpen gets the extension without its dot and reports whether the reader can handle
        // that type; openFile runs only when it returns true.
        boolean result = mTbsReaderView.preOpen(getFileType(httpUrl), false);
        Log.d("print","查看文档---"+result);
        if (result) {
            if (null != mTbsReaderView) {
                mTbsReaderView.openFile(bundle);
            }
        }
        // The loading view is hidden and the reader shown whatever preOpen returned.
        fl_loading.setVisibility(View.GONE);
        fl_loading.setState(LoadingState.STATE_LOADING);
        tbsView.setVisibility(View.VISIBLE);
    }
    /**
     * Returns the text after the last dot, such as "gz" for "/data.tar.gz", or an empty string
     * when the name is null, empty or has no dot.
     */
    private String getFileType(String fileName) {
        String str = "";
        if (TextUtils.isEmpty(fileName)) {
            Log.d("print", "fileName---->null");
            return str;
        }
        Log.d("print", "fileName:" + fileName);
        int i = fileName.lastIndexOf('.');
        if (i <= -1) {
            Log.d("print", "i <= -1");
            return str;
        }
        str = fileName.substring(i + 1);
        Log.d("print", "fileName.substring(i + 1)------>" + str);
        return str;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTbsReaderView.onStop();
        // This runs only while no complete file exists. It cancels the tagged request and removes
        // the partial file and the temp folder, if initDoc ran at all (it waits for the storage
        // permission). Any exception from the deletes is ignored.
        if (!fileDownload) {
            //若是下载时退出这里会做取消下载并删除本地文件
            OkGo.getInstance().cancelTag(this);
            if (unDownFile != null && unDownFile.exists()) {
                try {
                    FileUtils.delFile(unDownFile.getAbsolutePath());
                    FileUtils.delFolder(tbsReaderTemp);
                } catch (Exception e) {
                }
            }
        }
    }
}
