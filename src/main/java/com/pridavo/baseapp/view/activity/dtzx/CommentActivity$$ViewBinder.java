/*
 * Binds the comment screen's submit text view and comment input onto a CommentActivity, after the
 * base list binder has bound its own views, and sets both fields back to null on unbind.
 * findRequiredView throws when an id is missing from the layout, and castView converts the found
 * view to the field's type.
 */
package com.pridavo.baseapp.view.activity.dtzx;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavo.baseapp.view.activity.BaseListActivity$$ViewBinder;
import com.pridavo.wjtjj.R;

public class CommentActivity$$ViewBinder<T extends CommentActivity> extends BaseListActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_commit_comment, "field 'tv_commit_comment'");
        target.tv_commit_comment = finder.castView(view, R.id.tv_commit_comment, "field 'tv_commit_comment'");
        view = finder.findRequiredView(source, R.id.edt_comment, "field 'edt_comment'");
        target.edt_comment = finder.castView(view, R.id.edt_comment, "field 'edt_comment'");
    }

    @Override
    public void unbind(T target) {
        // The parent unbind runs before these two fields are cleared, the reverse of the order
        // used in bind.
        super.unbind(target);

        target.tv_commit_comment = null;
        target.edt_comment = null;
    }
}
