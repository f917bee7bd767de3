/*
 * Shows one article in a WebView with its counts of follows, likes, views and comments, and lets
 * the user collect or like the article and open its comments. getIntentValue reads the ids and an
 * optional html path; bindView then sets the title, shows the loading view and starts two
 * requests, one for the article detail and one for the counts. The page URL is the host constant
 * plus the html path, taken from the intent if present, otherwise from the detail response.
 * Collect and like taps send the opposite of the icon's current selected state, then fetch the
 * counts again, and that second response is what updates the icons and numbers.
 */
package com.pridavo.baseapp.view.activity.dtzx;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.pridavo.baseapp.Constant;
import com.pridavo.baseapp.inter.LoadingState;
import com.pridavo.baseapp.inter.OnRetryListener;
import com.pridavo.baseapp.model.ArticleDTO;
import com.pridavo.baseapp.model.CommonResult;
import com.pridavo.baseapp.model.NumStateTypeDTO;
import com.pridavo.baseapp.net.BaseSubscriber;
import com.pridavo.baseapp.net.Network;
import com.pridavo.baseapp.utils.ProgressUtils;
import com.pridavo.baseapp.utils.T;
import com.pridavo.baseapp.view.activity.BaseActivity;
import com.pridavo.baseapp.widget.LoadingView;
import com.pridavo.wjtjj.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 详情webview
 */

public class DtzxDetailAcitivty extends BaseActivity {

    @Bind(R.id.iv_collect)
    ImageView iv_collect;
    @Bind(R.id.tv_collect)
    TextView tv_collect;
    @Bind(R.id.ll_comment)
    LinearLayout ll_comment;
    @Bind(R.id.ll_like)
    LinearLayout ll_like;
    @Bind(R.id.iv_like)
    ImageView iv_like;
    @Bind(R.id.tv_like)
    TextView tv_like;
    @Bind(R.id.ll_collect)
    LinearLayout ll_collect;
    @Bind(R.id.tv_review)
    TextView tv_review;
    @Bind(R.id.tv_comment)
    TextView tv_comment;
    @Bind(R.id.ll_view)
    LinearLayout ll_view;
    @Bind(R.id.ll_collect_container)
    LinearLayout ll_collect_container;
    /**
     * childId becomes "0" when the extra is missing or empty; parentId also decides the screen
     * title.
     */
    private String parentId;
    private String childId;
    private String articleId;

    @Bind(R.id.fl_loading)
    LoadingView fl_loading;

    /**
     * The path stays null until the intent or the detail response supplies one, and once set it is
     * never replaced, so loadWebWithUrl is called at most once from this screen's code.
     */
    private String htmlPath;
    @Bind(R.id.webView)
    WebView webView;

    @Override
    public int getContentLayout() {
        return R.layout.activity_dtzx_detail_acitivty;
    }


    @Override
    public void bindView(Bundle savedInstanceState) {

        //设置标题
        for (String s : Constant.HOME_GIRD.keySet()) {
            // The default title is set on each non-matching entry and the loop stops at the first
            // match. For example, with entries A then B where only B matches, A sets the default
            // title and B then overwrites it. With no match the default title remains, and with an
            // empty map no title is set at all.
            if (TextUtils.equals(parentId, Constant.HOME_GIRD.get(s).getParentType())) {
                setTitlebarTitle(Constant.HOME_GIRD.get(s).getmTitle());
                break;
            }
            setTitlebarTitle("文章详情");
        }

        //返回按钮
        setTitlebarLeftIcon(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // onRetry puts the screen back into the loading state, hides the WebView and repeats only
        // the detail request; the counts are not requested again.
        fl_loading
                .withLoadedEmptyText("暂无数据")
                .withEmptyIco(0)
                .withBtnEmptyEnnable(true)
                .withLoadingIco(R.drawable.ic_loading_progress)
                .withLoadingText("加载中...")
                .withbtnEmptyText("重新获取数据")
                .withReLoad(false)
                .withOnRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry() {
                        fl_loading.setVisibility(View.VISIBLE);
                        fl_loading.setState(LoadingState.STATE_LOADING);
                        webView.setVisibility(View.GONE);
                        getArticleDetail(articleId, parentId, childId);
                    }
                })
                .build();

        // The loading view stays on top and the WebView stays hidden until onPageFinished swaps
        // them.
        fl_loading.setVisibility(View.VISIBLE);
        fl_loading.setState(LoadingState.STATE_LOADING);
        webView.setVisibility(View.GONE);

        // The detail and counts requests run at the same time and their callbacks can arrive in
        // either order; they change separate views, the loading view and WebView versus the icons
        // and count texts.
        getArticleDetail(articleId, parentId, childId);
        //获取详情中订阅量、点赞量等数值
        getNumStateType(parentId, childId, articleId);

        /*评论*/
        ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CommentActivity reads these three extras under the same keys, and childId here
                // is already "0" if the intent had none.
                startActivity(new Intent(DtzxDetailAcitivty.this, CommentActivity.class)
                        .putExtra("parentId", parentId)
                        .putExtra("childId", childId)
                        .putExtra("articleId", articleId));
            }
        });

        //加载数据
        if (htmlPath != null) {
            // When the intent carries a path, the page starts loading without waiting for the
            // detail response, and that response then leaves the page alone.
            loadWebWithUrl(Constant.HOST_APP + htmlPath);
        } else {
            // When there is no path yet, the empty state is shown at once, but a later detail
            // response that carries a path still loads the page.
            fl_loading.setVisibility(View.VISIBLE);
            fl_loading.setState(LoadingState.STATE_EMPTY);
            webView.setVisibility(View.GONE);
        }
    }

    @Override
    public void getIntentValue() {
        super.getIntentValue();
        if (getIntent().getExtras() != null) {
            parentId = getIntent().getExtras().getString("parentId");
            childId = getIntent().getExtras().getString("childId");
            // This substitution happens only when extras exist; without extras all four fields
            // stay null.
            if (TextUtils.isEmpty(childId))
                childId = "0";
            articleId = getIntent().getExtras().getString("articleId");
            htmlPath = getIntent().getExtras().getString("htmlPath");
        }
    }

    /**
     * 文章收藏 和取消收藏
     *
     * @param isCollect
     */
    private void getToCollect(final String isCollect) {
        // The flag is "1" to collect and "0" to cancel, chosen in getNumStateType from the icon's
        // selected state. The call runs on the io scheduler, shows the dialog on subscribe and
        // returns on the main thread.
        Network.getAPIService()
                .getToCollect(getSessionid(), parentId, childId, articleId, isCollect).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ProgressUtils.show("请稍等...", DtzxDetailAcitivty.this, true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<CommonResult>() {
            @Override
            public void onNext(CommonResult commonResult) {
                ProgressUtils.dismiss();
                // Any other flag value gets no toast but still refreshes the counts.
                if (TextUtils.equals("0", isCollect)) {
                    T.showShort("取消成功");
                } else if (TextUtils.equals("1", isCollect)) {
                    T.showShort("收藏成功");
                }
                // Nothing here flips the icon directly; it changes only when this second counts
                // request returns.
                getNumStateType(parentId, childId, articleId);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ProgressUtils.dismiss();
            }
        });
    }

    /**
     * 文章点赞 和取消点赞
     *
     * @param isLike
     */
    private void getToLike(final String isLike) {
        // Mirrors getToCollect with the like endpoint and its own toasts; the dialog is dismissed
        // in both onNext and onError.
        Network.getAPIService().
                getToLike(getSessionid(), parentId, childId, articleId, isLike).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ProgressUtils.show("请稍等...", DtzxDetailAcitivty.this, true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<CommonResult>() {
            @Override
            public void onNext(CommonResult commonResult) {
                ProgressUtils.dismiss();
                if (TextUtils.equals("0", isLike)) {
                    T.showShort("取消成功");
                } else if (TextUtils.equals("1", isLike)) {
                    T.showShort("点赞成功");
                }
                getNumStateType(parentId, childId, articleId);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ProgressUtils.dismiss();
            }
        });
    }

    /*请求详情页面的富文本数据*/
    private void getArticleDetail(String articleId, String parentId, String childId) {
        // The empty doOnSubscribe shows no dialog, because the callers already put the loading
        // view in its loading state.
        Network.getAPIService().getArticleDetail(getSessionid(), articleId, parentId, childId).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ArticleDTO>() {
                    @Override
                    public void onNext(ArticleDTO articleDTO) {
                        // 打开时没有正文地址的，取详情给出的地址
                        if (htmlPath == null) {
                            htmlPath = articleDTO.getHtmlPath();
                            if (htmlPath != null) {
                                loadWebWithUrl(Constant.HOST_APP + htmlPath);
                            } else {
                                // A response without a path leaves htmlPath null, so the empty
                                // state stays and a retry asks for the detail again.
                                fl_loading.setState(LoadingState.STATE_EMPTY);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The empty state is shown only when no path is known; with a known path
                        // the page may already be loading, and the loading view is left for
                        // onPageFinished to hide.
                        if (htmlPath == null) {
                            fl_loading.setState(LoadingState.STATE_EMPTY);
                        }
                    }
                });
    }

    /**
     * 获取详情中订阅量、点赞量等数值
     */
    private void getNumStateType(String parentId, String childId, String articleId) {
        Network.getAPIService().getNumStateType(getSessionid(), parentId, childId, articleId).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<NumStateTypeDTO>() {
                    @Override
                    public void onNext(final NumStateTypeDTO numStateTypeDTO) {
                        /* collectionState 收藏状态：0 未收藏 1 有收藏 */
                        String collectionState = numStateTypeDTO.getIsCollect();
                        // Only exactly "0" leaves the icon unselected; null or any other value
                        // selects it.
                        if (TextUtils.equals(collectionState, "0")) {
                            iv_collect.setSelected(false);
                        } else {
                            iv_collect.setSelected(true);
                        }
                        // The listener is set again on every counts response, so the icon does
                        // nothing until the first response arrives. The flag is read at tap time,
                        // so a selected icon sends "0" and an unselected one sends "1".
                        iv_collect.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getToCollect(iv_collect.isSelected() ? "0" : "1");
                            }
                        });

                        String isLikes = numStateTypeDTO.getIsLike();
                        if (TextUtils.equals(isLikes, "0")) {
                            iv_like.setSelected(false);
                        } else {
                            iv_like.setSelected(true);
                        }
                        iv_like.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getToLike(iv_like.isSelected() ? "0" : "1");
                            }
                        });

                        // These four texts are filled only here, so they keep their layout text
                        // until the first successful counts response.
                        tv_collect.setText(numStateTypeDTO.getFollowNum());
                        tv_like.setText(numStateTypeDTO.getPraiseNum());
                        tv_review.setText(numStateTypeDTO.getBrowseNum());
                        tv_comment.setText(numStateTypeDTO.getCommentNum());

                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Nothing is reset on error; the icons keep their previous state, and
                        // before any success they still have no click listener.
                        super.onError(e);
                    }
                });
    }

    /**
     * Each call sets up the WebView before loading: JavaScript on, network images allowed and,
     * from Android 5.0, mixed http and https content always allowed.
     */
    protected void loadWebWithUrl(String url) {

        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setBlockNetworkImage(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //适配android 5.0
            s.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        //设置缓存策略
        if (hasNet()) {
            // With a connection the cache is bypassed; offline, cached content is used first and
            // the network only when nothing is cached.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            //设置缓存优先从缓存
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        //输入url加载网络页面
        webView.loadUrl(url);

        //加载进来是直接在内部跳转
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading every link in the same WebView and returning true keeps navigation
                // inside this screen instead of passing the link to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs for every finished page, including links followed inside the WebView.
                fl_loading.setVisibility(View.GONE);
                fl_loading.setState(LoadingState.STATE_EMPTY);
                webView.setVisibility(View.VISIBLE);
                // The collect and like bar appears 2000 ms after a page finishes. The Handler uses
                // the Looper of the calling thread, which is the main thread for WebViewClient
                // callbacks.
                Handler h = new Handler();
                Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        ll_collect_container.setVisibility(View.VISIBLE);
                    }
                };
                h.postDelayed(run, 2000);
            }
        });

    }

}
