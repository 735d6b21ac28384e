/*
 * Binds DataHolder's title and content TextViews by resource id through findRequiredView and
 * castView, so a missing or wrongly typed view fails with the field's name. reset clears both
 * fields.
 */
package com.sollatro.wukong.ui.actvt.me;

import android.view.View;

import butterknife.ButterKnife;

public class DataHolder$$ViewInjector<T extends DataHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvDataTitle = finder.castView((View) finder.findRequiredView(source, com.sollatro.wukong.R.id.tv_data_title, "field 'tvDataTitle'"), com.sollatro.wukong.R.id.tv_data_title, "field 'tvDataTitle'");
        target.tvDataContent = finder.castView((View) finder.findRequiredView(source, com.sollatro.wukong.R.id.tv_data_content, "field 'tvDataContent'"), com.sollatro.wukong.R.id.tv_data_content, "field 'tvDataContent'");
    }

    @Override public void reset(T target) {
        target.tvDataTitle = null;
        target.tvDataContent = null;
    }
}
