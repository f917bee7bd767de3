/*
 * Shows a list of LiuyanBean messages as RecyclerView rows. onCreateViewHolder inflates
 * item_liuyan, and the ViewHolder looks up its three text views once. onBindViewHolder then copies
 * the name, content and time of the bean at that position into them. The constructor keeps a
 * reference to the list it is given.
 */
package com.pridavo.baseapp.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridavo.baseapp.model.LiuyanBean;
import com.pridavo.wjtjj.R;

import java.util.List;

public class LiuyanAdapter extends RecyclerView.Adapter<LiuyanAdapter.ViewHolder> {

    private List<LiuyanBean> mList;

    public LiuyanAdapter(List<LiuyanBean> mList) {
        this.mList = mList;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // item_liuyan's layout params apply.
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_liuyan, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LiuyanBean bean = mList.get(position);
        // A null name shows as empty text, while content and time go to setText as they are.
        holder.nameTv.setText(bean.msgName == null ? "" : bean.msgName);
        holder.contentTv.setText(bean.msgContent);
        holder.timeTv.setText(bean.msgTime);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView nameTv;
        public TextView contentTv;
        public TextView timeTv;

        public ViewHolder(View inflate) {
            super(inflate);

            nameTv = (TextView) inflate.findViewById(R.id.nameTv);
            contentTv = (TextView) inflate.findViewById(R.id.contentTv);
            timeTv = (TextView) inflate.findViewById(R.id.timeTv);
        }
    }
}
