/*
 * Binds the seven views of a SumHolder row to its annotated fields by resource id, and clears them
 * in reset. The ids and names must match SumHolder's @InjectView annotations. A missing view, or
 * one of the wrong type, ends injection with an error naming the field.
 */
package com.sollatro.wukong.ui.actvt.me;

import android.view.View;

import butterknife.ButterKnife;

public class SumHolder$$ViewInjector<T extends SumHolder> implements ButterKnife.Injector<T> {
    /**
     * Order matches the declaration order in SumHolder. Every field is required.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvSpot = finder.castView((View) finder.findRequiredView(source, com.sollatro.wukong.R.id.tv_spot, "field 'tvSpot'"), com.sollatro.wukong.R.id.tv_spot, "field 'tvSpot'");
        target.tvCreated = finder.castView((View) finder.findRequiredView(source, com.sollatro.wukong.R.id.tv_created, "field 'tvCreated'"), com.sollatro.wukong.R.id.tv_created, "field 'tvCreated'");
        target.tvContent = finder.castView((View) finder.findRequiredView(source, com.sollatro.wukong.R.id.tv_content, "field 'tvContent'"), com.sollatro.wukong.R.id.tv_content, "field 'tvContent'");
        target.tvDes = finder.castView((View) finder.findRequiredView(source, com.sollatro.wukong.R.id.tv_des, "field 'tvDes'"), com.sollatro.wukong.R.id.tv_des, "field 'tvDes'");
        target.ivTagBreak = finder.castView((View) finder.findRequiredView(source, com.sollatro.wukong.R.id.iv_tag_break, "field 'ivTagBreak'"), com.sollatro.wukong.R.id.iv_tag_break, "field 'ivTagBreak'");
        target.tvRecall = finder.castView((View) finder.findRequiredView(source, com.sollatro.wukong.R.id.tv_recall, "field 'tvRecall'"), com.sollatro.wukong.R.id.tv_recall, "field 'tvRecall'");
        target.llAction = finder.castView((View) finder.findRequiredView(source, com.sollatro.wukong.R.id.ll_action, "field 'llAction'"), com.sollatro.wukong.R.id.ll_action, "field 'llAction'");
    }

    /**
     * Drops all seven view references, so the holder no longer references them once they are torn
     * down.
     */
    @Override public void reset(T target) {
        target.tvSpot = null;
        target.tvCreated = null;
        target.tvContent = null;
        target.tvDes = null;
        target.ivTagBreak = null;
        target.tvRecall = null;
        target.llAction = null;
    }
}
