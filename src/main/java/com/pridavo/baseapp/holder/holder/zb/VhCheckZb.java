/*
 * Shows one indicator row with a check box, a name and a reporting-cycle label, and reports check
 * changes through EventBus instead of changing the model itself. setData fills the views from a
 * CheckZbDTO and installs fresh click listeners that capture this row's position. Both click paths
 * post an EvZb with action "action_checked", the position and the wanted state as "1" or "0".
 */
package com.pridavo.baseapp.holder.holder.zb;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.pridavo.baseapp.eventbus.EvZb;
import com.pridavo.baseapp.holder.BaseHolder;
import com.pridavo.baseapp.model.CheckZbDTO;
import com.pridavo.wjtjj.R;

import org.greenrobot.eventbus.EventBus;

public class VhCheckZb extends BaseHolder<CheckZbDTO> {

	@Bind(R.id.ll_cons)
	LinearLayout ll_cons;
	@Bind(R.id.cb_zb)
	CheckBox cb_zb;
	@Bind(R.id.tv_zb_name)
	TextView tv_zb_name;
	@Bind(R.id.tv_zb_cycle)
	TextView tv_zb_cycle;

	public VhCheckZb(View itemView) {
		super(itemView);
	}

	@Override
	public void init() {
		super.init();
	}

	@Override
	public void setData(CheckZbDTO data, final int mPosition) {
		super.setData(data, mPosition);
		// Any value other than "0" shows the box as checked, null included.
		cb_zb.setChecked(!TextUtils.equals("0", data.getIs_collect()));
		tv_zb_name.setText(data.getIndicator_name());
		String reporting_cycle = data.getReporting_cycle();
		// Codes 1, 2 and 3 get a label. Any other value clears it, so a reused row does not keep
		// the earlier item's label.
		if(TextUtils.equals("1", reporting_cycle)){
			tv_zb_cycle.setText("月报");
		}else if(TextUtils.equals("2", reporting_cycle)){
			tv_zb_cycle.setText("季报");
		}else if(TextUtils.equals("3", reporting_cycle)){
			tv_zb_cycle.setText("年报");
		}else{
			tv_zb_cycle.setText("");
		}

		// A tap on the box toggles it before this runs, so isChecked already gives the new state,
		// and checked sends "1".
		cb_zb.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EvZb evZb = new EvZb("action_checked");
				evZb.setPosition(mPosition);
				evZb.setIsCheck(cb_zb.isChecked() ? "1" :"0");
				EventBus.getDefault().post(evZb);
			}
		} );

		// A tap elsewhere on the row leaves the box unchanged, so the state sent is the opposite
		// of the current one; a checked box sends "0".
		ll_cons.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EvZb evZb = new EvZb("action_checked");
				evZb.setPosition(mPosition);
				evZb.setIsCheck(cb_zb.isChecked() ? "0" :"1");
				EventBus.getDefault().post(evZb);
			}
		} );
	}
}
