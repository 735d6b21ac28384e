/*
 * Fills PoiHolder's tvTitle and llTitle from the tv_title and ll_title views, requiring both to
 * exist, and reset clears the two fields.
 */
package com.sollatro.wukong.ui.actvt.map;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.wukong.R;

public class PoiHolder$$ViewInjector<T extends PoiHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Both lookups are required, and a missing view is reported with the field name given
        // here.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.llTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'"), R.id.ll_title, "field 'llTitle'");
    }

    @Override
    public void reset(T target) {
        target.tvTitle = null;
        target.llTitle = null;
    }
}
