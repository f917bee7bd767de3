/*
 * Lets the user choose which indicators to collect from a one-page list fetched from the server,
 * where a row's is_collect is "1" when chosen and "0" otherwise. Row changes arrive as
 * "action_checked" EvZb events, and the select-all box writes every row at once; after either path
 * the box is checked only while no row is "0". OK joins the chosen ids into one request, then
 * posts an "action_refresh" EvZb and closes the screen. Cancel reloads the list from the server,
 * throwing away local changes. The activity listens on the default EventBus from bindView until
 * onDestroy.
 */
package com.pridavo.baseapp.view.activity.all;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.google.gson.JsonObject;
import com.pridavo.baseapp.eventbus.EvZb;
import com.pridavo.baseapp.holder.holder.zb.VhCheckZb;
import com.pridavo.baseapp.model.CheckZbDTO;
import com.pridavo.baseapp.net.BaseSubscriber;
import com.pridavo.baseapp.net.Network;
import com.pridavo.baseapp.utils.ProgressUtils;
import com.pridavo.baseapp.utils.T;
import com.pridavo.baseapp.view.activity.BaseListActivity;
import com.pridavo.wjtjj.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 指标选择
 */

public class CheckZbActivity extends BaseListActivity {
    @Bind(R.id.ll_ok)
    LinearLayout ll_ok;
    @Bind(R.id.ll_cancel)
    LinearLayout ll_cancel;
    @Bind(R.id.cb_zb_all)
    CheckBox cb_zb_all;

    @Override
    public void bindView(Bundle savedInstanceState) {
        super.bindView(savedInstanceState);
        setTitlebarLeftIcon(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitlebarTitle("选择指标");

        ll_ok.setOnClickListener(this);
        ll_cancel.setOnClickListener(this);

        initRecyclerViewAdapter(R.layout.vh_check_zb, VhCheckZb.class, true,
                1);
        setViewRefreshLoadMorelistener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                getZb();
            }

            @Override
            public void onRetry() {
                getZb();
            }

            // Nothing loads on scroll, since getZb requests a single page (MAX_PAGE = 1).
            @Override
            public void onLoadMore(int page) {
            }
        });
        getZb();

        cb_zb_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled when this runs, and its new state is copied to every
                // row: checking it turns rows "1","0","0" into "1","1","1", each redrawn through
                // updateElement.
                List<CheckZbDTO> listzb = adapter.getData();
                for (int i = 0; i < listzb.size(); i++) {
                    listzb.get(i).setIs_collect(cb_zb_all.isChecked() ? "1" : "0");
                    adapter.updateElement(listzb.get(i), i);
                }

            }
        });
        // Pairs with the unregister in onDestroy; onEventMainThread receives events only between
        // the two.
        EventBus.getDefault().register(this);
    }


    private void getZb() {
        MAX_PAGE = 1;
        Observable<List<CheckZbDTO>> observable = Network.getAPIService().getCollectIndicator(getSessionid());
        sendListRequest(MAX_PAGE, observable);
        // The listener is installed again on every getZb call. It reads the adapter's current rows
        // to set the select-all box and dismisses the progress dialog, such as the one the cancel
        // button shows.
        setDoMoreThingListener(new OnDoMoreThingListener() {
            @Override
            public void onDoMore() {
                List<CheckZbDTO> listzb = adapter.getData();
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < listzb.size(); i++) {
                    stringBuffer.append(listzb.get(i).getIs_collect());
                }
                // All is_collect flags are joined and the box is checked only if no "0" appears:
                // "111" checks it and "101" clears it. An empty list gives an empty string and so
                // a checked box.
                cb_zb_all.setChecked(!stringBuffer.toString().contains("0"));
                ProgressUtils.dismiss();
            }
        });
    }

    /**
     * 获取指标去收藏功能
     */
    public void getToCollectIndicators(String indicator_id) {
        // Takes the session id from getDB().getUser() and sends fixed "1","1" type values.
        // indicator_id is the comma-joined list built in onClick and may be empty.
        Network.getAPIService().getToCollectIndicators(getDB().getUser().getSessionid(), "1", "1", indicator_id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ProgressUtils.show("请稍等...", CheckZbActivity.this, true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<JsonObject>() {

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // Other EventBus subscribers get "action_refresh" at once; this activity's
                        // own handler acts only on "action_checked", so it ignores this event.
                        EvZb evZb = new EvZb("action_refresh");
                        EventBus.getDefault().post(evZb);
                        int delayMillis = 1000;
                        Handler handler = new Handler();
                        // One second later, on the main thread, the dialog is dismissed, the toast
                        // is shown and the screen finishes.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ProgressUtils.dismiss();
                                T.showShort("操作成功");
                                finish();
                            }
                        }, delayMillis);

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

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_ok:
                List<CheckZbDTO> listzb = adapter.getData();
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < listzb.size(); i++) {
                    if (TextUtils.equals("1", listzb.get(i).getIs_collect())) {
                        stringBuffer.append(listzb.get(i).getId());
                        stringBuffer.append(",");
                    }
                }
                // Only rows with is_collect "1" add "id,", so the last comma is dropped: ids 3 and
                // 7 give "3,7," and then "3,7". With no chosen rows the buffer is empty, does not
                // end with ",", and "" is sent.
                int strLength = stringBuffer.toString().length();
                String indicatorIds = stringBuffer.toString().endsWith(",") ? stringBuffer.toString().substring(0, strLength - 1) : "";
                getToCollectIndicators(indicatorIds);
                break;
            case R.id.ll_cancel:
                // The onDoMore listener that getZb installs dismisses this dialog.
                ProgressUtils.show("请稍等...", CheckZbActivity.this, true);
                getZb();
                break;
        }
    }

    /**
     * 此方法在主线程执行
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EvZb evZb) {
        // Only "action_checked" events change state here. The event's position indexes the adapter
        // rows, and a position outside the list updates nothing.
        if (TextUtils.equals(evZb.getAction(), "action_checked")) {
            //更新当前选中的列表CheckZbDTO
            List<CheckZbDTO> listzb = adapter.getData();
            for (int i = 0; i < listzb.size(); i++) {
                if (i == evZb.getPosition()) {
                    CheckZbDTO checkZbDTO = listzb.get(i);
                    checkZbDTO.setIs_collect(evZb.getIsCheck());
                    adapter.updateElement(listzb.get(i), i);
                    break;
                }
            }
            //获取全部选中状态是否都是1 全选
            List<CheckZbDTO> listAll = adapter.getData();
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < listAll.size(); i++) {
                stringBuffer.append(listAll.get(i).getIs_collect());
            }
            cb_zb_all.setChecked(!stringBuffer.toString().contains("0"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//取消事件
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_check_zb;
    }

}
