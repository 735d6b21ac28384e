/*
 * Connects a FormItemHolder to its layout. inject looks up twenty views by id inside the source
 * and assigns each one to the holder field of the same name, and reset nulls those same twenty
 * fields. Every lookup is required, so the item layout must contain all of these ids, even though
 * each form type shows only some of them. The holder's constructor changes the visibility of these
 * fields right after inject, so it depends on all of them being set.
 */
package com.sollatro.fang.ui.actvt.room.add;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

public class FormItemHolder$$ViewInjector<T extends FormItemHolder> implements ButterKnife.Injector<T> {
  /**
   * The source is whatever object the holder passed to ButterKnife.inject, here the row's
   * itemView. Each castView call turns the found View into the field's declared type, such as
   * EditText, SwitchCompat or FlowTagLayout. If the layout holds a different widget under that id,
   * binding fails at this point rather than later, when the field is used.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.tvUsageTitle = finder.castView(finder.findRequiredView(source, R.id.tv_usage_title, "field 'tvUsageTitle'"), R.id.tv_usage_title, "field 'tvUsageTitle'");
    target.etUsage = finder.castView(finder.findRequiredView(source, R.id.et_usage, "field 'etUsage'"), R.id.et_usage, "field 'etUsage'");
    target.tvUsage = finder.castView(finder.findRequiredView(source, R.id.tv_usage, "field 'tvUsage'"), R.id.tv_usage, "field 'tvUsage'");
    target.etUsageMulti = finder.castView(finder.findRequiredView(source, R.id.et_usage_multi, "field 'etUsageMulti'"), R.id.et_usage_multi, "field 'etUsageMulti'");
    target.ftlUsage = finder.castView(finder.findRequiredView(source, R.id.ftl_usage, "field 'ftlUsage'"), R.id.ftl_usage, "field 'ftlUsage'");
    // line1 is declared as a plain View, so the found view is stored without going through
    // castView.
    target.line1 = finder.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.switchUsage = finder.castView(finder.findRequiredView(source, R.id.switch_usage, "field 'switchUsage'"), R.id.switch_usage, "field 'switchUsage'");
    target.ivUsageRight = finder.castView(finder.findRequiredView(source, R.id.iv_usage_right, "field 'ivUsageRight'"), R.id.iv_usage_right, "field 'ivUsageRight'");
    target.llUsage = finder.castView(finder.findRequiredView(source, R.id.ll_usage, "field 'llUsage'"), R.id.ll_usage, "field 'llUsage'");
    target.rgUsage = finder.castView(finder.findRequiredView(source, R.id.rg_usage, "field 'rgUsage'"), R.id.rg_usage, "field 'rgUsage'");
    target.ivPhoto = finder.castView(finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'"), R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhotoHolder = finder.castView(finder.findRequiredView(source, R.id.iv_photo_holder, "field 'ivPhotoHolder'"), R.id.iv_photo_holder, "field 'ivPhotoHolder'");
    target.llPhoto = finder.castView(finder.findRequiredView(source, R.id.ll_photo, "field 'llPhoto'"), R.id.ll_photo, "field 'llPhoto'");
    target.rbAmount = finder.castView(finder.findRequiredView(source, R.id.rb_amount, "field 'rbAmount'"), R.id.rb_amount, "field 'rbAmount'");
    target.rbFace = finder.castView(finder.findRequiredView(source, R.id.rb_face, "field 'rbFace'"), R.id.rb_face, "field 'rbFace'");
    target.tvUsageSelect = finder.castView(finder.findRequiredView(source, R.id.tv_usage_select, "field 'tvUsageSelect'"), R.id.tv_usage_select, "field 'tvUsageSelect'");
    target.cbUsage = finder.castView(finder.findRequiredView(source, R.id.cb_usage, "field 'cbUsage'"), R.id.cb_usage, "field 'cbUsage'");
    target.rlLineContainer = finder.castView(finder.findRequiredView(source, R.id.rl_line_container, "field 'rlLineContainer'"), R.id.rl_line_container, "field 'rlLineContainer'");
    target.tvUsageRight = finder.castView(finder.findRequiredView(source, R.id.tv_usage_right, "field 'tvUsageRight'"), R.id.tv_usage_right, "field 'tvUsageRight'");
    target.ivCaptchaRight = finder.castView(finder.findRequiredView(source, R.id.iv_captcha_right, "field 'ivCaptchaRight'"), R.id.iv_captcha_right, "field 'ivCaptchaRight'");
  }

  /**
   * After reset every view field is null. Methods such as bindValue or setRightType that touch
   * these fields cannot run again until inject has been called once more.
   */
  @Override public void reset(T target) {
    target.tvUsageTitle = null;
    target.etUsage = null;
    target.tvUsage = null;
    target.etUsageMulti = null;
    target.ftlUsage = null;
    target.line1 = null;
    target.switchUsage = null;
    target.ivUsageRight = null;
    target.llUsage = null;
    target.rgUsage = null;
    target.ivPhoto = null;
    target.ivPhotoHolder = null;
    target.llPhoto = null;
    target.rbAmount = null;
    target.rbFace = null;
    target.tvUsageSelect = null;
    target.cbUsage = null;
    target.rlLineContainer = null;
    target.tvUsageRight = null;
    target.ivCaptchaRight = null;
  }
}
