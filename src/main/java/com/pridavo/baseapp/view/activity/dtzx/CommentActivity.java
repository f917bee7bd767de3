/*
 * Shows the comment list for one article and lets the user post a new comment on it.
 * getIntentValue stores the parent, child and article ids from the intent extras, and bindView
 * uses them for the first list request, so they must be filled before bindView runs. The list is
 * loaded through BaseListActivity's sendListRequest, and retry and pull-to-refresh repeat the same
 * request. Posting trims the input, rejects empty text and sends it with the same three ids;
 * afterwards, and whenever the list is touched, focus moves from the input to the submit button
 * and the keyboard is hidden.
 */
package com.pridavo.baseapp.view.activity.dtzx;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.pridavo.baseapp.holder.holder.dtzx.VhComment;
import com.pridavo.baseapp.model.CommentDTO;
import com.pridavo.baseapp.model.CommonResult;
import com.pridavo.baseapp.net.BaseSubscriber;
import com.pridavo.baseapp.net.Network;
import com.pridavo.baseapp.utils.ContextUtils;
import com.pridavo.baseapp.utils.ProgressUtils;
import com.pridavo.baseapp.utils.T;
import com.pridavo.baseapp.view.activity.BaseListActivity;
import com.pridavo.wjtjj.R;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 评论
 */

public class CommentActivity extends BaseListActivity {

    @Bind(R.id.tv_commit_comment)
    TextView tv_commit_comment;
    @Bind(R.id.edt_comment)
    EditText edt_comment;
    /**
     * The three ids stay null when the intent has no extras, and they are passed unchanged to both
     * the list request and the upload.
     */
    private String parentId;
    private String childId;
    private String articleId;

    @Override
    public int getContentLayout() {
        return R.layout.activity_comment;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        super.bindView(savedInstanceState);
        setTitlebarLeftIcon(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setTitlebarTitle("评论");
        getComment(parentId, childId, articleId);
        initRecyclerViewAdapter(R.layout.vh_comment, VhComment.class, false, 0);

        tv_commit_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming first means an input of only spaces counts as empty, so it gets a toast
                // and no request is sent.
                String content = edt_comment.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    T.showShort("评论不能为空");
                    return;
                }
                uploadComment(content);
            }
        });

        setViewRefreshLoadMorelistener(new BaseListActivity.OnRefreshLoadMoreListener() {

            @Override
            public void onRetry() {
                getComment(parentId, childId, articleId);
            }

            @Override
            public void onRefresh() {
                //下拉刷新
                getComment(parentId, childId, articleId);
            }

            // Left empty, so load-more fetches nothing; every load goes through getComment, which
            // always passes a MAX_PAGE of 1.
            @Override
            public void onLoadMore(int currentPage) {
            }
        });

        /*用于点击空白区域，隐藏键盘，焦点到提交评论按钮上*/
        if (recyclerView != null) {
            // Returning false leaves the touch unconsumed, so the list still scrolls or handles
            // the tap after the keyboard is hidden.
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent ev) {
                    clearEditFoucs();
                    return false;
                }
            });
        }
    }

    @Override
    public void getIntentValue() {
        super.getIntentValue();
        if (getIntent().getExtras() != null) {
            parentId = getIntent().getExtras().getString("parentId");
            childId = getIntent().getExtras().getString("childId");
            articleId = getIntent().getExtras().getString("articleId");
        }
    }

    /**
     * 评论
     */
    private void getComment(String parentId, String childId, String articleId) {
        // MAX_PAGE is reset to 1 on every call, so the first load, retry and refresh all send the
        // same page value to sendListRequest.
        MAX_PAGE = 1;
        Observable<List<CommentDTO>> observable = Network.getAPIService().getComment(getSessionid(), parentId, childId, articleId);
        sendListRequest(MAX_PAGE, observable);
    }

    /**
     * 上传评论
     *
     * @param content
     */
    private void uploadComment(String content) {
        // The request runs on the io scheduler, doOnSubscribe shows the progress dialog when the
        // subscription starts, and results come back on the main thread so the views can be
        // changed. The list is not reloaded on success, so the new comment appears only after a
        // later refresh.
        Network.getAPIService().uploadComment(getSessionid(), parentId, childId, articleId, content).subscribeOn(Schedulers.io()).
                doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ProgressUtils.show("提交中...", CommentActivity.this, true);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<CommonResult>() {
            @Override
            public void onNext(CommonResult commonResult) {
                T.showShort("提交成功,请等待审核");
                ProgressUtils.dismiss();
                // Clearing the field means a second tap on submit finds empty text and is
                // rejected.
                edt_comment.setText("");
                clearEditFoucs();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The dialog is dismissed here as well as in onNext, so it closes on both
                // outcomes; onCompleted does not dismiss it.
                ProgressUtils.dismiss();
                clearEditFoucs();
            }
        });
    }

    /**
     * 清除提交评论的焦点
     */
    private void clearEditFoucs() {
        // Both views are set back to null by the binder's unbind, so these checks cover a touch or
        // network callback that arrives after that.
        if (edt_comment == null) return;
        if (tv_commit_comment == null) return;
        ContextUtils.HideKeyboard(edt_comment);
        edt_comment.clearFocus();
        // requestFocus alone fails in touch mode for a view that is not focusable in touch mode;
        // requestFocusFromTouch also covers that case.
        tv_commit_comment.requestFocus();
        tv_commit_comment.requestFocusFromTouch();
    }
}
