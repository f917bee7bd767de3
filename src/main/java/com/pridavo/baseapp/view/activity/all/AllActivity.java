/*
 * Shows indicators in an ExcelPanel table, either all of them or only the user's chosen ones,
 * depending on the isAll extra. bindView sets up the title bar, the loading view and the adapter.
 * getZb then fetches the list for the current session, and setTable turns each ZbDTO into one row
 * of Cells. Tapping a cell or a left title opens AllDetails2Activity with that Cell. While the
 * screen exists it is registered on the default EventBus, and an EvZb with action_refresh reloads
 * the table.
 */
package com.pridavo.baseapp.view.activity.all;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import cn.zhouchaoyuan.excelpanel.ExcelPanel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pridavo.baseapp.Constant;
import com.pridavo.baseapp.adapter.AllZbAdapter;
import com.pridavo.baseapp.eventbus.EvZb;
import com.pridavo.baseapp.inter.LoadingState;
import com.pridavo.baseapp.inter.OnRetryListener;
import com.pridavo.baseapp.model.ZbDTO;
import com.pridavo.baseapp.model.allzb.Cell;
import com.pridavo.baseapp.model.allzb.ColTitle;
import com.pridavo.baseapp.model.allzb.RowTitle;
import com.pridavo.baseapp.net.BaseSubscriber;
import com.pridavo.baseapp.net.Network;
import com.pridavo.baseapp.view.activity.BaseActivity;
import com.pridavo.baseapp.widget.LoadingView;
import com.pridavo.wjtjj.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 指标表格: 全部(isAll=true) / 自选(isAll=false, 可进入指标选择)
 */
public class AllActivity extends BaseActivity {

    @Bind(R.id.excel_panel)
    ExcelPanel excel_panel;
    @Bind(R.id.fl_loading)
    LoadingView fl_loading;

    private boolean isAll;
    private AllZbAdapter adapter;

    @Override
    public void getIntentValue() {
        super.getIntentValue();
        // A missing extra defaults to true, so callers that pass nothing get the full list.
        isAll = getIntent().getBooleanExtra("isAll", true);
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        setTitlebarLeftIcon(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // HOME_GIRD key "0" gives the title for the full list and "1" the title for the chosen
        // list.
        setTitlebarTitle(Constant.HOME_GIRD.get(isAll ? "0" : "1").getmTitle());
        // Only the chosen-list mode gets a right-hand button to change the selection.
        if (!isAll) {
            setRightTitle(getString(R.string.all_choose_zb));
            setRightTitlelistener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(AllActivity.this, CheckZbActivity.class));
                }
            });
        }

        // Both an empty reply and a failed request end in the empty state, whose button calls
        // getZb again.
        fl_loading.withLoadedEmptyText("暂无数据")
                .withEmptyIco(0)
                .withBtnEmptyEnnable(true)
                .withLoadingIco(R.drawable.ic_loading_progress)
                .withLoadingText("加载中...")
                .withbtnEmptyText("重新获取数据")
                .withReLoad(false)
                .withOnRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry() {
                        getZb();
                    }
                })
                .build();

        // 点单元格或左侧标题: 打开该指标详情(tag 为该行的 Cell)
        adapter = new AllZbAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AllActivity.this, AllDetails2Activity.class)
                        .putExtra("cell", (Cell) v.getTag()));
            }
        });
        // The adapter must be attached before getZb, because setTable writes into it when the
        // reply arrives.
        excel_panel.setAdapter(adapter);
        getZb();
        // Registered after the first load starts; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void getZb() {
        // Loading shows and the table hides first, so a retry or refresh never leaves the old
        // table on screen.
        fl_loading.setVisibility(View.VISIBLE);
        fl_loading.setState(LoadingState.STATE_LOADING);
        excel_panel.setVisibility(View.GONE);
        // Both calls return the same row type. A reply without data reaches onNext as an empty
        // list.
        Observable<List<ZbDTO>> observable = isAll ? Network.getAPIService().getAllZb(getSessionid())
                : Network.getAPIService().getCollectZb(getSessionid());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<ZbDTO>>() {
                    @Override
                    public void onNext(List<ZbDTO> list) {
                        // The table stays hidden, and the empty state offers a retry.
                        if (list.size() == 0) {
                            fl_loading.setState(LoadingState.STATE_EMPTY);
                            return;
                        }
                        setTable(list);
                        fl_loading.setVisibility(View.GONE);
                        excel_panel.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super shows the Toast with the reason, then the empty state appears so
                        // that the user can retry.
                        super.onError(e);
                        fl_loading.setState(LoadingState.STATE_EMPTY);
                    }
                });
    }

    /**
     * 列: Constant.ZbKey 中有标题(ZbInit)的字段, 第 0 个(指标名称)放在左侧标题; 行: 每个指标
     */
    private void setTable(List<ZbDTO> list) {
        // keys and rowTitles grow together, so position i of each row's cells matches header i.
        List<String> keys = new ArrayList<>();
        List<RowTitle> rowTitles = new ArrayList<>();
        // Starts at 1 because key 0 is the name, which appears in the left title. Keys whose
        // ZbInit title is empty or missing get no column.
        for (int k = 1; k < Constant.ZbKey.length; k++) {
            String title = Constant.ZbInit.get(Constant.ZbKey[k]);
            if (!TextUtils.isEmpty(title)) {
                RowTitle rowTitle = new RowTitle();
                rowTitle.setIndexName(title);
                rowTitles.add(rowTitle);
                keys.add(Constant.ZbKey[k]);
            }
        }
        List<ColTitle> colTitles = new ArrayList<>();
        List<List<Cell>> cells = new ArrayList<>();
        Gson gson = new Gson();
        for (ZbDTO zb : list) {
            ColTitle colTitle = new ColTitle();
            colTitle.setIndexAttr(zb.getVal_2());
            colTitle.setIndexBh(zb.getIndicatorCode());
            colTitles.add(colTitle);
            // Computed once per row, so all of its cells share the colour of that row's change
            // value.
            int color = getDataColor(zb.getVal1());
            // Gson serialises the row by field name, so values.get("val_1") reads field val_1.
            // Default Gson leaves out null fields, so get returns null for them and the cell is
            // empty.
            JsonObject values = gson.toJsonTree(zb).getAsJsonObject();
            List<Cell> row = new ArrayList<>();
            for (String key : keys) {
                JsonElement value = values.get(key);
                // Every cell carries the row's cycle, id, name, code and colour, so the detail
                // page can be opened from any cell.
                row.add(new Cell(value == null ? "" : value.getAsString(), zb.getReportingCycle(), zb.getId(),
                        zb.getVal_2(), zb.getIndicatorCode(), color));
            }
            cells.add(row);
        }
        adapter.setAllData(rowTitles, colTitles, cells);
    }

    /**
     * 数据颜色随增减%: 增为红, 减为绿, 其它为默认色
     */
    private int getDataColor(String change) {
        // Returns a colour resource id, not a colour value. Examples: "3.2" gives red, "-1.5"
        // gives green, and "0" gives black_2.
        try {
            double d = Double.parseDouble(change);
            if (d > 0) {
                return R.color.red;
            } else if (d < 0) {
                return R.color.green;
            }
        } catch (Exception e) {
            // 空值或非数字
        }
        // Also reached for null, empty or non-numeric input, because parseDouble throws and the
        // catch falls through to here.
        return R.color.black_2;
    }

    /**
     * CheckZbActivity 确定后发 action_refresh: 重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EvZb evZb) {
        // Other actions, such as action_checked, are ignored here.
        if (TextUtils.equals(evZb.getAction(), "action_refresh")) {
            getZb();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in bindView. Without it the bus would keep the destroyed screen
        // and keep calling it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_all;
    }
}
