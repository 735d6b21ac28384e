/*
 * Drives one field row of a form list. The constructors bind the views, then setTitleAndItemType
 * reveals the widgets for the chosen FormItemType and setRightTypeAndText picks the right-side
 * view: arrow, text or captcha image. Later calls refresh the row: bindValue writes a value
 * according to the stored item type, setPhoto switches between the photo and its placeholder, and
 * setRequiredMark appends a red star to the stored title. bindValue and setRequiredMark read the
 * itemType and title stored by setTitleAndItemType, which every constructor calls first.
 */
package com.sollatro.fang.ui.actvt.room.add;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.im.common.utils.ResUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.ui.cc.GlideUtils;
import com.hhl.library.FlowTagLayout;
import com.quavinex.jjrzj.R;

public class FormItemHolder extends RecyclerView.ViewHolder {

    /**
     * Plain title text, kept so that setRequiredMark can rebuild the label. It starts empty and is
     * replaced on every setTitleAndItemType call.
     */
    public String title = "";

    @InjectView(R.id.tv_usage_title) public TextView tvUsageTitle;
    @InjectView(R.id.et_usage) public EditText etUsage;
    @InjectView(R.id.tv_usage) public TextView tvUsage;
    @InjectView(R.id.et_usage_multi) public EditText etUsageMulti;
    @InjectView(R.id.ftl_usage) public FlowTagLayout ftlUsage;
    @InjectView(R.id.line_1) public View line1;
    @InjectView(R.id.switch_usage) public SwitchCompat switchUsage;
    @InjectView(R.id.iv_usage_right) public ImageView ivUsageRight;
    @InjectView(R.id.ll_usage) public LinearLayout llUsage;
    @InjectView(R.id.rg_usage) public RadioGroup rgUsage;
    @InjectView(R.id.iv_photo) public ImageView ivPhoto;
    @InjectView(R.id.iv_photo_holder) public ImageView ivPhotoHolder;
    @InjectView(R.id.ll_photo) public FrameLayout llPhoto;
    @InjectView(R.id.rb_amount) public RadioButton rbAmount;
    @InjectView(R.id.rb_face) public RadioButton rbFace;
    @InjectView(R.id.tv_usage_select) public TextView tvUsageSelect;
    @InjectView(R.id.cb_usage) public CheckBox cbUsage;
    @InjectView(R.id.rl_line_container) public RelativeLayout rlLineContainer;
    @InjectView(R.id.tv_usage_right) public TextView tvUsageRight;
    @InjectView(R.id.iv_captcha_right) public ImageView ivCaptchaRight;

    /**
     * bindValue reads itemType to choose which widget gets the value. rightType records the last
     * choice passed to setRightTypeAndText.
     */
    private FormItemType itemType;
    private ItemRightType rightType;

    /**
     * The shorter constructors fill in defaults one step at a time: an input field, no right-side
     * view, and empty right text.
     */
    public FormItemHolder(View itemView, String title) {
        this(itemView, title, FormItemType.input);
    }

    public FormItemHolder(View itemView, String title, FormItemType itemType) {
        this(itemView, title, itemType, ItemRightType.none);
    }

    public FormItemHolder(View itemView, String title, FormItemType itemType, ItemRightType rightType) {
        this(itemView, title, itemType, rightType, "");
    }

    public FormItemHolder(View itemView, String title, FormItemType itemType, ItemRightType rightType, String rightTypeExtra) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        setTitleAndItemType(title, itemType);
        // A photo row always gets the arrow, whatever rightType was passed. For example, (view,
        // title, photo, word, "x") ends with the arrow shown and tvUsageRight hidden.
        setRightTypeAndText(
                itemType == FormItemType.photo ? ItemRightType.arrow : rightType,
                rightTypeExtra);
    }

    /**
     * 更改右侧展示文字内容大小
     */
    public void wrapRightWidth() {
        // The cast requires tvUsageRight to sit directly inside a LinearLayout. With WRAP_CONTENT
        // the text view is only as wide as its text, and setLayoutParams makes the new width take
        // effect.
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) tvUsageRight.getLayoutParams();
        params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        tvUsageRight.setLayoutParams(params);
    }

    public void setPhoto(Uri photoUrl) {
        Activity activity = RvHelper.getActivity(this);
        // A non-null Uri shows the loaded image and hides the placeholder. Passing null reverses
        // this, so setPhoto(null) hides a photo that was shown before.
        if (photoUrl != null) {
            this.ivPhoto.setVisibility(View.VISIBLE);
            this.ivPhotoHolder.setVisibility(View.GONE);
            GlideUtils.loadCoverUri(photoUrl, this.ivPhoto, activity);
        } else {
            this.ivPhotoHolder.setVisibility(View.VISIBLE);
            this.ivPhoto.setVisibility(View.GONE);
        }
    }

    public void setRightType(ItemRightType rightType) {
        this.setRightTypeAndText(rightType, "");
    }

    public void setRightTypeAndText(ItemRightType rightType, String rightTypeExtra) {
        this.rightType = rightType;
        switch (rightType) {
            // The none case hides both images but does not touch tvUsageRight, so text shown by an
            // earlier word call stays visible. The other cases set all three views, and only word
            // uses rightTypeExtra.
            case none:
                this.ivCaptchaRight.setVisibility(View.GONE);
                this.ivUsageRight.setVisibility(View.GONE);
                break;
            case arrow:
                this.ivCaptchaRight.setVisibility(View.GONE);
                this.ivUsageRight.setVisibility(View.VISIBLE);
                this.tvUsageRight.setVisibility(View.GONE);
                break;
            case word:
                this.ivCaptchaRight.setVisibility(View.GONE);
                this.ivUsageRight.setVisibility(View.GONE);
                this.tvUsageRight.setVisibility(View.VISIBLE);
                this.tvUsageRight.setText(rightTypeExtra);
                break;
            case captcha:
                this.ivCaptchaRight.setVisibility(View.VISIBLE);
                this.ivUsageRight.setVisibility(View.GONE);
                this.tvUsageRight.setVisibility(View.GONE);
                break;
        }
    }

    public void setTitleAndItemType(String title, FormItemType itemType) {
        this.itemType = itemType;
        this.tvUsageTitle.setText(title);
        this.title = title;
        // Each case only switches views to VISIBLE and never hides any. Views that are not touched
        // keep the state the layout gave them, and calling this again with another type leaves the
        // first type's widgets shown as well.
        switch (itemType) {
            case display:
                this.tvUsage.setVisibility(View.VISIBLE);
                break;
            case input:
                this.etUsage.setVisibility(View.VISIBLE);
                break;
            case display_check:
                this.rlLineContainer.setVisibility(View.VISIBLE);
                this.cbUsage.setVisibility(View.VISIBLE);
                break;
            case display_select:
                this.rlLineContainer.setVisibility(View.VISIBLE);
                break;
            case flowtag:
                this.llUsage.setVisibility(View.VISIBLE);
                break;
            case photo:
                this.llPhoto.setVisibility(View.VISIBLE);
                this.setArrowVisible(true);
                break;
            case select:
                this.rgUsage.setVisibility(View.VISIBLE);
                break;
            case textarea:
                this.etUsageMulti.setVisibility(View.VISIBLE);
                break;
            case toggle:
                this.switchUsage.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Applies the same visibility as setTitleAndItemType for the stored itemType, then fills in
     * the value. isDefaultCheck matters only for display_check, where it sets the checkbox state
     * and the value becomes the checkbox label.
     */
    public void bindValue(String value, boolean isDefaultCheck) {
        switch (this.itemType) {
            case display:
                this.tvUsage.setVisibility(View.VISIBLE);
                break;
            case input:
                this.etUsage.setVisibility(View.VISIBLE);
                break;
            case display_check:
                this.cbUsage.setVisibility(View.VISIBLE);
                this.cbUsage.setChecked(isDefaultCheck);
                this.cbUsage.setText(value);
                break;
            case display_select:
                // An empty or null value hides tvUsageSelect, so blank selection text takes no
                // space.
                if (TextUtils.isEmpty(value)) {
                    this.tvUsageSelect.setText(value);
                    this.tvUsageSelect.setVisibility(View.GONE);
                } else {
                    this.tvUsageSelect.setText(value);
                    this.tvUsageSelect.setVisibility(View.VISIBLE);
                }
                break;
            case flowtag:
                this.llUsage.setVisibility(View.VISIBLE);
                break;
            case photo:
                this.llPhoto.setVisibility(View.VISIBLE);
                this.setArrowVisible(true);
                break;
            case select:
                this.rgUsage.setVisibility(View.VISIBLE);
                break;
            case textarea:
                this.etUsageMulti.setVisibility(View.VISIBLE);
                break;
            case toggle:
                this.switchUsage.setVisibility(View.VISIBLE);
                break;
        }
        // tvUsage gets the value for every item type, including types where tvUsage stays hidden.
        this.tvUsage.setText(value);
    }

    public void setArrowVisible(boolean isShow) {
        // Changes only the arrow image. The stored rightType is not updated, so it can differ from
        // what is on screen.
        this.ivUsageRight.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setRequiredMark(boolean isRequire) {
        // Passing false leaves the current label as it is, so a star added earlier stays.
        if (isRequire) {
            Activity activity = RvHelper.getActivity(this);
            // The star is the last character and the span covers only it. For the title "Area" the
            // text becomes "Area*", of length 5, and the red colour spans index 4 to 5.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either
            // edge.
            String html = title + "*";
            SpannableString spannableString = new SpannableString(html);
            spannableString.setSpan(new ForegroundColorSpan(ResUtils.getColor2(R.color.v2_red, activity)),
                    html.length() - 1,
                    html.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.tvUsageTitle.setText(spannableString);
        }
    }
}
