/*
 * Article list row. setData shows the issuer, a shortened publish time and the title, with search
 * keywords highlighted when they appear in it. A tap opens the detail screen with the current
 * article's ids and html path.
 */
package com.pridavo.baseapp.holder.holder.dtzx;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.pridavo.baseapp.holder.BaseHolder;
import com.pridavo.baseapp.model.ArticleDTO;
import com.pridavo.baseapp.utils.Utils;
import com.pridavo.baseapp.view.activity.dtzx.DtzxDetailAcitivty;
import com.pridavo.wjtjj.R;

public class VhDtzx extends BaseHolder<ArticleDTO> {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_date)
    TextView tv_date;

    public VhDtzx(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
        // The listener reads mData at tap time, so a recycled holder opens the article it
        // currently shows.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extra keys match those in VhCollect, so the detail screen gets the same
                // inputs from either list.
                mContext.startActivity(new Intent(mContext, DtzxDetailAcitivty.class)
                        .putExtra("parentId", mData.getParentId())
                        .putExtra("childId", mData.getChildId())
                        .putExtra("articleId", mData.getId())
                        .putExtra("htmlPath", mData.getHtmlPath()));
            }
        });
    }

    @Override
    public void setData(ArticleDTO data, int position) {
        super.setData(data, position);
        tv_name.setText(data.getIssuer());
        // A time with a space keeps only the part before the first space. For example, "x y"
        // becomes "x".
        if (data.getPubTime().contains(" ")) {
            String time = String.valueOf(data.getPubTime());
            if (!TextUtils.isEmpty(time)) {
                time = time.split(" ")[0];
                tv_date.setText(time);
            }
        } else {
            // A time without a space goes to Utils.getTimeFormat3. A null pubTime throws earlier,
            // at the contains call.
            if(!TextUtils.isEmpty(String.valueOf(data.getPubTime()))){
                tv_date.setText(Utils.getTimeFormat3(data.getPubTime()));
            }
        }
        String title = data.getTitle();
        String keyWords = data.getKeyWords();
        // With no keywords, the title is shown as plain text.
        if (TextUtils.isEmpty(keyWords)) {
            tv_title.setText(title);
        } else {
            // Highlighting is chosen only when the raw title contains the keyword. Otherwise the
            // title is set as is.
            if(title.contains(keyWords)){
                // Every occurrence of the keyword is wrapped in a font tag. For example, title
                // "ab" with keyword "b" becomes "a<font color='#0066C1'>b</font>". Both are
                // escaped first, so "<" or "&" in them stays text.
                String replace = TextUtils.htmlEncode(title).replace(TextUtils.htmlEncode(keyWords),
                        "<font color='#0066C1'>" + TextUtils.htmlEncode(keyWords) + "</font>");
                // Html.fromHtml turns the font tags into colored spans and the escaped entities
                // back into literal characters.
                tv_title.setText(Html.fromHtml(replace));
            }else{
                tv_title.setText(title);
            }
        }
    }
}
