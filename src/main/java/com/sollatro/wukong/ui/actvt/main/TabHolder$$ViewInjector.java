/*
 * Looks up TabHolder's icon and label views by id and casts them to the field types. reset nulls
 * both fields so that the holder stops referring to those views.
 */
package com.sollatro.wukong.ui.actvt.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;

public class TabHolder$$ViewInjector<T extends com.sollatro.wukong.ui.actvt.main.TabHolder>
        implements ButterKnife.Injector<T> {
    @Override public void inject(
            ButterKnife.Finder finder,
            T target,
            Object source) {
        View view;
        // If the id is absent, findRequiredView fails and its error names the quoted field.
        view = finder.findRequiredView(source, R.id.iv_tab, "field 'ivTab'");
        target.ivTab = (ImageView) finder.castView(view,
                R.id.iv_tab, "field 'ivTab'");
        view = finder.findRequiredView(source, R.id.tv_tab, "field 'tvTab'");
        target.tvTab = (TextView) finder.castView(view,
                R.id.tv_tab, "field 'tvTab'");
    }

    @Override public void reset(T target) {
        target.ivTab = null;
        target.tvTab = null;
    }
}
