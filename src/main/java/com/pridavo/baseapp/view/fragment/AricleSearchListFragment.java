/*
 * Runs a keyword search over articles inside a pull-to-refresh list. The search key on the
 * keyboard starts a request, and the refresh and retry callbacks repeat it with the current text.
 * Each request goes through getAricles, which registers an OnArticleListener with the base class
 * and then calls sendListRequest. The base class hands non-empty article results back to that
 * listener, which tags the items and handles paging itself. An empty keyword never reaches the
 * network; it shows a toast and the empty state instead.
 */
package com.pridavo.baseapp.view.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.pridavo.baseapp.holder.holder.dtzx.VhDtzx;
import com.pridavo.baseapp.inter.LoadingState;
import com.pridavo.baseapp.model.ArticleDTO;
import com.pridavo.baseapp.net.Network;
import com.pridavo.baseapp.utils.T;
import com.pridavo.wjtjj.R;

import java.util.ArrayList;
import java.util.List;

public class AricleSearchListFragment extends BaseListFragment implements View.OnClickListener {

    /**
     * Bundle keys shared by newInstance, which writes the arguments, and bindView, which reads
     * them back.
     */
    private static final String ARG_PARENT_TYPE = "parentType";
    private static final String ARG_CHILD_TYPE = "childType";
    private static final String ARG_IS_COLLECT = "isCollect";
    private String parentType;
    private String childType;
    private String isCollect;
    @Bind(R.id.et_keywords)
    EditText et_keywords;

    /**
     * Use this factory rather than the constructor, because bindView reads getArguments(), which
     * stays unset unless a bundle was attached as done here.
     */
    @SuppressLint("ValidFragment")
    public static AricleSearchListFragment newInstance(String parentType, String childType, String isCollect) {
        AricleSearchListFragment fragment = new AricleSearchListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARENT_TYPE, parentType);
        args.putString(ARG_CHILD_TYPE, childType);
        args.putString(ARG_IS_COLLECT, isCollect);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void bindView(Bundle state) {

        // Runs from onActivityCreated, after ButterKnife has bound et_keywords and xContentLayout.
        // initRecyclerViewAdapter must come before the listeners, because it creates the adapter
        // and loadingView that their callbacks use.
        parentType = getArguments().getString(ARG_PARENT_TYPE);
        childType = getArguments().getString(ARG_CHILD_TYPE);
        isCollect = getArguments().getString(ARG_IS_COLLECT);
        setNoTitlebar();
        initRecyclerViewAdapter(R.layout.vh_dtzx, VhDtzx.class,false,0);
        setOnRefreshListener();
        setEdit();
    }

    private void setOnRefreshListener() {
        setViewRefreshLoadMorelistener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The same check appears in onRetry and in the search action. Whitespace-only text
                // counts as empty, so " " shows the hint toast and the empty state without sending
                // a request.
                if(TextUtils.isEmpty(et_keywords.getText().toString().trim())){

                    T.showShort("输入标题或内容");
                    xContentLayout.showLoading();
                    loadingView.setState(LoadingState.STATE_EMPTY);
                }else{
                    // The base class resets MAX_PAGE to 1 before this callback runs, so a
                    // pull-to-refresh always reloads from the first page. An empty child type is
                    // sent to the server as "0".
                    getAricles(MAX_PAGE, PAGE_SIZE,parentType, TextUtils.isEmpty(childType)?"0":childType,isCollect);
                }

            }

            @Override
            public void onLoadMore(int page) {

            }

            @Override
            public void onRetry() {

                // Called from the loading view's retry button after the base class has reset
                // MAX_PAGE to 1 and switched to the loading state. With an empty keyword, the
                // state is set straight back to empty.
                if(TextUtils.isEmpty(et_keywords.getText().toString().trim())){

                    T.showShort("输入标题或内容");
                    xContentLayout.showLoading();
                    loadingView.setState(LoadingState.STATE_EMPTY);
                }else{
                    getAricles(MAX_PAGE, PAGE_SIZE,parentType, TextUtils.isEmpty(childType)?"0":childType,isCollect);
                }
            }
        });
    }

    @Override
    protected void initRecyclerViewAdapter(int layoutId, Class holderClass,boolean isGrid,int spanCount) {
        super.initRecyclerViewAdapter(layoutId, holderClass,isGrid,spanCount);
    }



    @Override
    public int getContentLayout() {
        return R.layout.fragment_search;
    }
    /**
     * The listener must be registered before sendListRequest, because the base class reads
     * onArticleListener when the results arrive. chileType arrives already mapped to "0" when the
     * child type is empty.
     */
    private void getAricles(int pageNo, int pageSize,final String parentType, String chileType,String isCollect) {
        // The keyword is read once, so the request and the tags added in success use the same text
        // even if the box changes while the request is in flight.
        final String keyWords = et_keywords.getText().toString().trim();

        setArticleListener(new BaseListFragment.OnArticleListener() {
            @Override
            public void success(List<ArticleDTO> article) {
                List<ArticleDTO> art=new ArrayList<ArticleDTO>();
                for (int i=0;i<article.size();i++){
                    ArticleDTO articleDTO=article.get(i);
                    // The field is named explicitly because the parameter parentType shadows it.
                    // Both hold the same value for the calls made in this class.
                    articleDTO.setParentId(AricleSearchListFragment.this.parentType);
                    // Every item is stamped with the keyword that was searched for.
                    articleDTO.setKeyWords(keyWords);
                    // Tests the field, not the request value, so the "0" sent to the server is
                    // never written onto the items.
                    if(!TextUtils.isEmpty(childType)){
                        articleDTO.setChildId(childType);
                    }
                    art.add(articleDTO);
                }
                // Mirrors the paging in BaseListFragment.sendListRequest, which skips its own
                // handling for article lists. On the first page the old results are cleared before
                // the new ones are added.
                if (MAX_PAGE == 1) {
                    adapter.clearData();
                    if (art.size() == 0) {
                        xContentLayout.showLoading();
                        loadingView.setState(LoadingState.STATE_EMPTY);
                    } else {
                        xContentLayout.showContent();
                    }
                }
                // Example: with PAGE_SIZE 1000, a response of exactly 1000 items raises MAX_PAGE
                // from 1 to 2. A response of 37 items leaves it at 1, so setPage receives (1, 1).
                if (art.size() == PAGE_SIZE) {
                    MAX_PAGE++;
                }
                adapter.addData(art);
                xContentLayout.getRecyclerView().setPage(pageNo, MAX_PAGE);
            }

            @Override
            public void failed() {

            }
        });

        // Page and size go out as strings, together with the session id from BaseFragment and the
        // keyword captured above.
        sendListRequest(pageNo, Network.getAPIService().getArticle(getSessionid(),String.valueOf(pageNo), String.valueOf(pageSize),
                parentType, chileType,isCollect,keyWords));
    }

    private void setEdit() {
        et_keywords.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable; the order is left,
                // top, right, bottom.
                Drawable drawable = et_keywords.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null)
                    return false;
                //如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                // A tap counts as hitting the icon when it lands in the drawable-wide strip just
                // inside the right padding. Example: width 600, right padding 20 and a 48 px icon
                // clear the text for any x above 532.
                if (event.getX() > et_keywords.getWidth()
                        - et_keywords.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    et_keywords.setText("");

                }
                // Returns false in every case, so the EditText still handles the touch itself, for
                // example for focus and cursor placement.
                return false;
            }
        });
        et_keywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action of the soft keyboard starts a query; other editor actions
                // fall through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    if(TextUtils.isEmpty(et_keywords.getText().toString().trim())){

                        T.showShort("输入标题或内容");
                        xContentLayout.showLoading();
                        loadingView.setState(LoadingState.STATE_EMPTY);
                    }else{
                        //网络请求
                        xContentLayout.setVisibility(View.VISIBLE);

                        // A new search starts from the first page and replaces the old results.
                        MAX_PAGE = 1;
                        getAricles(MAX_PAGE, PAGE_SIZE,parentType, TextUtils.isEmpty(childType)?"0":childType,isCollect);
                    }
                }
                // Returning false also lets the default editor-action handling run.
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {

    }
}
