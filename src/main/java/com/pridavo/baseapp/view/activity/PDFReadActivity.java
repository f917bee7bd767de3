/*
 * Downloads a PDF from the file host and shows it page by page. bindView asks for storage
 * permissions, sets up the title bar and finds the root and progress bar. It then creates a
 * RemotePDFViewPager for HOST_FILE_APP plus the pdfUrl extra, with this activity as its download
 * listener. On success the pager gets an adapter and replaces the root's contents; on failure the
 * progress bar is hidden and a short message is shown.
 */
package com.pridavo.baseapp.view.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.pridavo.baseapp.Constant;
import com.pridavo.baseapp.utils.PermissionUtil;
import com.pridavo.baseapp.utils.T;
import com.pridavo.wjtjj.R;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class PDFReadActivity extends BaseActivity implements DownloadFile.Listener {
    private RemotePDFViewPager remotePDFViewPager;
    private PDFPagerAdapter adapter;

    private String pdfUrl;
    private RelativeLayout pdf_root;
    private ProgressBar pb_bar;

    @Override
    public void bindView(Bundle savedInstanceState) {
        PermissionUtil.checkPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE});
        setTitlebarLeftIcon(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setTitlebarTitle("文档预览");
        initView();
        setDownloadListener();
    }

    @Override
    public void getIntentValue() {
        super.getIntentValue();
        // setDownloadListener builds the download URL from this value, so it must be set before
        // that runs.
        pdfUrl = getIntent().getExtras().getString("pdfUrl");
    }

    protected void initView() {
        pdf_root = (RelativeLayout) findViewById(R.id.remote_pdf_root);
        pb_bar = (ProgressBar) findViewById(R.id.pb_bar);
    }

    protected void setDownloadListener() {
        String url = Constant.HOST_FILE_APP + pdfUrl;
        remotePDFViewPager = new RemotePDFViewPager(this, url, this);
        remotePDFViewPager.setId(R.id.pdfViewPager);
    }


    @Override
    public void onSuccess(String url, String destinationPath) {
        pb_bar.setVisibility(View.GONE);
        // The adapter opens the downloaded file by the name taken from the URL.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        updateLayout();
    }

    @Override
    public void onFailure(Exception e) {
        pb_bar.setVisibility(View.GONE);
        T.showShort("文档加载失败");
    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_pdfread;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter exists only after a successful download, so otherwise there is nothing to
        // close.
        if (adapter != null) {
            adapter.close();
        }
    }

    private void updateLayout() {
        // Clears everything in the root, including the progress bar, before adding the pager at
        // full width.
        pdf_root.removeAllViewsInLayout();
        pdf_root.addView(remotePDFViewPager, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }


}
