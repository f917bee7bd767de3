/*
 * A home page header that shows an auto-advancing banner carousel with a page indicator.
 * Construction inflates header_home, binds its views and requests the banner list over the
 * network. The result arrives on the main thread and goes to setBannerData, which attaches a click
 * action to each banner, sets the pager adapter and indicator, and restarts the timer. The timer
 * thread only sends an empty message, and the handler moves the pager one page forward from
 * mVpPosition, which the page listener keeps current. Attaching to a window replays the stored
 * banners to restart the timer, and detaching cancels it.
 */
package com.pridavo.baseapp.view.childview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rd.PageIndicatorView;
import com.pridavo.baseapp.Constant;
import com.pridavo.baseapp.adapter.PicPagerAdapter;
import com.pridavo.baseapp.app.App;
import com.pridavo.baseapp.model.BannerDTO;
import com.pridavo.baseapp.model.PcNjDTO;
import com.pridavo.baseapp.model.allzb.Cell;
import com.pridavo.baseapp.net.BaseSubscriber;
import com.pridavo.baseapp.net.Network;
import com.pridavo.baseapp.view.activity.X5WebActivity;
import com.pridavo.baseapp.view.activity.all.AllDetails2Activity;
import com.pridavo.baseapp.view.activity.dtzx.DtzxDetailAcitivty;
import com.pridavo.wjtjj.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Description: 首页头部组件
 */
public class HomeHeadView extends RelativeLayout {
    /**
     * Delay in milliseconds both before the first automatic page turn and between later turns.
     */
    private static final int mAutoTime = 8000;

    @Bind(R.id.area_viewPager)
    FrameLayout area_viewPager;

    @Bind(R.id.main_viewPager)
    ViewPager main_viewPager;
    @Bind(R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;
    private List<BannerDTO> mPicAdapterList;
    private PicPagerAdapter mPicPagerAdapter;
    /**
     * Index of the currently selected banner, written by the page change listener and read by the
     * handler to pick the next page.
     */
    private int mVpPosition = 0;

    /**
     * Replaced on each setBannerData call, because a cancelled java.util.Timer cannot schedule new
     * tasks.
     */
    Timer timer = new Timer();
    /**
     * Built without a Looper, so it handles messages on the thread that constructs the view; the
     * page change therefore runs there, not on the timer thread.
     */
    Handler mTopHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // An empty list skips the turn, which also avoids a modulo by zero. With 3 banners at
            // position 2, the next page is (2 + 1) % 3 = 0, back to the first.
            if (mPicAdapterList.size() > 0) {
                main_viewPager.setCurrentItem((mVpPosition + 1) %
                        mPicAdapterList.size());
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // by default.
            return false;
        }
    });
    private Context mContext;

    public HomeHeadView(Context context) {
        this(context, null);
    }

    public HomeHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setupView(mContext);
        // The banner request starts as soon as the view is built, before it is attached to any
        // window.
        getBanner();
    }

    private List<PcNjDTO> mPcNjDTO = new ArrayList<>();

    public List<PcNjDTO> getmPcNjDTO() {
        return mPcNjDTO;
    }

    private void setupView(Context context) {
        View mView = View.inflate(context, R.layout.header_home, this);
        ButterKnife.bind(this, mView);
    }

    public void setBannerData(List<BannerDTO> banners) {
        // mPicAdapterList is replaced before the loop reads banners, so passing the current list,
        // as onAttachedToWindow does, still copies the old contents into the new list.
        mPcNjDTO.clear();
        mPicAdapterList = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            final BannerDTO pBanner = banners.get(i);
            // The picture path is copied into the image URL field of each banner before the banner
            // goes to the adapter.
            pBanner.setImgUrl(pBanner.getPicPath());
            pBanner.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The banner type selects the destination. 1 or 2 opens the indicator detail
                    // page with a Cell built from the banner, 3 or 4 opens the web page for a file
                    // URL under Constant.HOST_FILE_APP, and 5 through 9 open the article detail
                    // page with the type as parent id. Any other number does nothing, and a type
                    // that is not a number makes parseInt throw on click.
                    switch (Integer.parseInt(pBanner.getType())) {
                        case 1:
                        case 2:
                            Cell cell = new Cell();
                            cell.setReportingCycle(pBanner.getReportingCycle());
                            cell.setIndicatorId(pBanner.getIndicatorId());
                            cell.setIndicatorName(pBanner.getIndicatorName());
                            mContext.startActivity(new Intent(mContext, AllDetails2Activity.class)
                                    .putExtra("cell", cell));
                            break;
                        case 3:
                        case 4:
                            mContext.startActivity(new Intent(mContext, X5WebActivity.class)
                                    .putExtra("fileUrl", Constant.HOST_FILE_APP + pBanner.getFilePath()));
                            break;
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                            mContext.startActivity(new Intent(mContext, DtzxDetailAcitivty.class)
                                    .putExtra("parentId", pBanner.getType())
                                    .putExtra("childId", pBanner.getNoticeType())
                                    .putExtra("articleId", pBanner.getPathOrId())
                                    .putExtra("htmlPath", pBanner.getHtmlPath()));
                            break;
                    }
                }
            });
            mPicAdapterList.add(pBanner);
        }

        // A new adapter is created on every call, so replaying the banners also rebuilds the
        // pages.
        mPicPagerAdapter = new PicPagerAdapter(mContext, mPicAdapterList);
        main_viewPager.setAdapter(mPicPagerAdapter);
        pageIndicatorView.setUnselectedColor(Color.GRAY);
        pageIndicatorView.setSelectedColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        pageIndicatorView.setViewPager(main_viewPager);
        // setOnPageChangeListener replaces any earlier listener, so repeated calls keep a single
        // listener that records the selected position.
        main_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mVpPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // The old timer is cancelled first so that repeated calls never leave two timers turning
        // pages.
        timer.cancel();
        timer = new Timer();
        // The task runs on the timer's own thread and only posts message 0 to the handler, leaving
        // the page change to the handler's thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mTopHandler.sendEmptyMessage(0);
            }
        }, mAutoTime, mAutoTime);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 重新显示时恢复轮播：已有的轮播图重设一次，计时随之重建
        if (mPicAdapterList != null) {
            setBannerData(mPicAdapterList);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 离开窗口（页面关闭）时停止轮播计时，计时线程不再持有本视图和页面
        timer.cancel();
    }

    /**
     * Requests the banner list with the current user's session id. The call runs on the io
     * scheduler, and its result is delivered on the Android main thread.
     */
    public void getBanner() {
        Network.getAPIService()
                .getBanner(
                        App.getInstance().getDB().getUser().getSessionid(),
                        "")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<BannerDTO>>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(List<BannerDTO> bannerDTOs) {
                        setBannerData(bannerDTOs);
                    }
                });
    }
}
