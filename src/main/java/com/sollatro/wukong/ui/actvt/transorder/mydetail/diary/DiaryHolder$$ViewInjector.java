/*
 * Binds the diary row holder's three text view fields to their ids in the row layout and clears
 * them on reset.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail.diary;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;

public class DiaryHolder$$ViewInjector<T extends DiaryHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each id is required. A row layout lacking one fails here, naming the field in the error.
        view = finder.findRequiredView(source, R.id.tv_realname, "field 'tvRealname'");
        target.tvRealname = finder.castView(view, R.id.tv_realname, "field 'tvRealname'");

        view = finder.findRequiredView(source, R.id.tv_created, "field 'tvCreated'");
        target.tvCreated = finder.castView(view, R.id.tv_created, "field 'tvCreated'");

        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    }

    @Override
    public void reset(T target) {
        // Releases the three text views that inject assigned.
        target.tvRealname = null;
        target.tvCreated = null;
        target.tvContent = null;
    }
}
