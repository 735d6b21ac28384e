/*
 * A reusable settings row that inflates R.layout.settingitem into itself and reads the
 * LSettingView XML attributes to fill its child views. Those attributes set the left text, left
 * icon, right text, left text size and color, underline visibility and one of four right-side
 * styles. Order matters in the constructor: child views are looked up, attributes are read into
 * fields, the right style is applied, and then a click listener is put on the root layout. A click
 * toggles the check box or switch when that style is active, then calls the two optional listener
 * interfaces in turn. Public setters change texts and the icon after inflation.
 */
package com.quavinex.jjrzj.core.v2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollatro.im.common.utils.ResUtils;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.R;

/**
 * 我的设置项【通用】.
 * <p>
 */
public class LSettingItem extends RelativeLayout {

    private View mView;

    private RelativeLayout mRootLayout;

    /**
     * Right-side style code from the rightStyle attribute, default 0. Style 0 shows the right
     * image, 1 hides the whole right container, 2 shows the check box and 3 shows the switch.
     */
    private int mRightStyle = 0;

    private View mUnderLine;
    private TextView mTvLeftText;
    private TextView mTvRightText;
    private ImageView mIvLeftIcon;
    private ImageView mIvRightIcon;
    private FrameLayout mRightLayout;
    private AppCompatCheckBox mRightIcon_check;
    private SwitchCompat mRightIcon_switch;
    private LinearLayout fl_left_container;

    private String mLeftText;
    private String mRightText;
    private Drawable mLeftIcon;
    private Drawable mRightIcon;
    private boolean mShowLeftIcon;
    private int mTextColor;
    private int mTextSize;

    public LSettingItem(Context context) {
        this(context, null);
    }

    /**
     * 在代码里面实例化控件的时候最终调用的是三个参数的构造方法
     *
     * @param context
     * @param attrs
     */
    public LSettingItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LSettingItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Must come first, because getCustomStyle writes straight into the child views that
        // initView looks up; without them it would throw NullPointerException.
        initView(context);

        // 获取自定义样式属性
        getCustomStyle(context, attrs);

        // Runs after getCustomStyle because mRightStyle is only assigned while attributes are
        // read; calling it earlier would always apply style 0.
        switchRightStyle(mRightStyle);

        // 设置整条item的点击事件
        mRootLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                clickOn();
            }
        });

    }

    // 初始化View
    private void initView(Context context) {
        // Inflating with this as root attaches the layout to the item, so mView is this item
        // itself and every lookup below searches its own children.
        mView = View.inflate(context, R.layout.settingitem, this);
        mRootLayout = mView.findViewById(R.id.rootLayout);
        mUnderLine = mView.findViewById(R.id.underline);
        mTvLeftText = mView.findViewById(R.id.tv_lefttext);
        mTvRightText = mView.findViewById(R.id.tv_righttext);
        mIvLeftIcon = mView.findViewById(R.id.iv_lefticon);
        mIvRightIcon = mView.findViewById(R.id.iv_righticon);
        mRightLayout = mView.findViewById(R.id.rightlayout);
        mRightIcon_check = mView.findViewById(R.id.rightcheck);
        mRightIcon_switch = mView.findViewById(R.id.rightswitch);
        fl_left_container = mView.findViewById(R.id.fl_left_container);
    }

    // 根据输入的不同的值确定不同的右边的样式
    private void switchRightStyle(int rightStyle) {
        // Values outside 0 to 3 match no case and leave the layout's own visibilities. Style 1
        // hides only the container and leaves each child's visibility as it was.
        switch (rightStyle) {
            case 0:
                mIvRightIcon.setVisibility(VISIBLE);
                mRightIcon_check.setVisibility(GONE);
                mRightIcon_switch.setVisibility(GONE);
                break;
            case 1:
                mRightLayout.setVisibility(GONE);
                break;
            case 2:
                mIvRightIcon.setVisibility(GONE);
                mRightIcon_check.setVisibility(VISIBLE);
                mRightIcon_switch.setVisibility(GONE);
                break;
            case 3:
                mIvRightIcon.setVisibility(GONE);
                mRightIcon_check.setVisibility(GONE);
                mRightIcon_switch.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * 处理点击事件
     */
    public void clickOn() {
        // Only styles 2 and 3 have a toggle; for 0 and 1 the click just reaches the listeners.
        // Toggling happens before the callbacks, so a listener reading isChecked sees the new
        // state.
        switch (mRightStyle) {
            case 2:
                mRightIcon_check.setChecked(mRightIcon_check.isChecked() ? false : true);
                break;
            case 3:
                mRightIcon_switch.setChecked(mRightIcon_switch.isChecked() ? false : true);
                break;
        }

        // 设置接口回调
        if (this.mOnLSettingItemClick != null) {
            this.mOnLSettingItemClick.onItemClick();
        }

        // Both listeners may be set at once: the no-argument one runs first, then the V1 one
        // receives this item as its view.
        if (this.mOnLSettingItemClickV1 != null) {
            this.mOnLSettingItemClickV1.onItemClick(this);
        }

    }

    /**
     * 获取自定义样式.
     * <p>
     */
    public void getCustomStyle(Context context, AttributeSet attrs) {
        TypedArray appearance = context.obtainStyledAttributes(attrs, R.styleable.LSettingView);
        int indexCount = appearance.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            // getIndex gives the position inside R.styleable.LSettingView, so it is compared with
            // that styleable's LSettingView_* index constants. Only attributes set in XML are
            // visited, and index 4 (LSettingView_rightIcon) has no branch.
            int attr = appearance.getIndex(i);
            if (attr == R.styleable.LSettingView_leftText) {
                mLeftText = appearance.getString(attr);
                mTvLeftText.setText(mLeftText);
            } else if (attr == R.styleable.LSettingView_rightText) {
                mRightText = appearance.getString(attr);
                mTvRightText.setText(mRightText);
            } else if (attr == R.styleable.LSettingView_showLeftIcon) {
                // This branch runs only when the attribute is present, so the false fallback
                // applies only if the value can't be read as a boolean.
                mShowLeftIcon = appearance.getBoolean(attr, false);
                if (mShowLeftIcon) {
                    mIvLeftIcon.setVisibility(View.VISIBLE);
                } else {
                    mIvLeftIcon.setVisibility(View.GONE);
                }
            } else if (attr == R.styleable.LSettingView_leftIcon) {
                mLeftIcon = appearance.getDrawable(attr);
                mIvLeftIcon.setImageDrawable(mLeftIcon);
            } else if (attr == R.styleable.LSettingView_textSize) {
                // The dimension is converted to whole pixels, and the fallback 14 is a raw pixel
                // count, not sp. For example, 16sp at density 2 gives 32 px, which is applied with
                // COMPLEX_UNIT_PX so no second scaling happens. Only the left text gets this size.
                mTextSize = appearance.getDimensionPixelOffset(attr, 14);
                LogUtils.e("test-size" + mTextSize);
                mTvLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
                LogUtils.e("test-size" + mTvLeftText.getTextSize());
            } else if (attr == R.styleable.LSettingView_textColor) {
                // The color likewise applies only to the left text; the fallback is
                // R.color.v2_black, resolved through ResUtils.
                mTextColor = appearance.getColor(attr, ResUtils.getColor2(R.color.v2_black, context));
                mTvLeftText.setTextColor(mTextColor);
            } else if (attr == R.styleable.LSettingView_rightStyle) {
                // Only stored here; the constructor applies it once the loop has finished.
                mRightStyle = appearance.getInt(attr, 0);
            } else if (attr == R.styleable.LSettingView_showUnderline) {
                // The underline is hidden only when the attribute is explicitly false; absent or
                // true keeps the layout's default.
                if (appearance.getBoolean(attr, true) == false) {
                    mUnderLine.setVisibility(GONE);
                }
            }
        }
        appearance.recycle();// 一定要回收
    }

    /**
     * 动态设置左边的标题的icon
     *
     * @param resId
     */
    public void setLeftIcon(int resId) {
        // A zero id means no icon and hides the view instead of loading anything. Any non-zero id
        // is shown and resolved, and an id that doesn't exist throws Resources.NotFoundException.
        if (resId != 0) {
            mIvLeftIcon.setVisibility(View.VISIBLE);
            mLeftIcon = getContext().getResources().getDrawable(resId);
            mIvLeftIcon.setImageDrawable(mLeftIcon);
        } else {
            mIvLeftIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 动态设置标题
     *
     * @param text
     */
    public void setLeftText(String text) {
        mLeftText = text;
        // The field is recorded even when the view is absent, so the text isn't lost.
        if (mTvLeftText != null) {
            mTvLeftText.setText(mLeftText);
        }
    }

    /**
     * Shows the title centered across the row: the left text view is hidden, the left container is
     * stretched to full width, and tv_midtext gets the text. mTvLeftText is still updated, so a
     * later setLeftText writes into the hidden view.
     */
    public void setLeftTextMid(String text) {
        mLeftText = text;
        if (mTvLeftText != null) {
            mTvLeftText.setText(mLeftText);
            mTvLeftText.setGravity(Gravity.CENTER);
            mTvLeftText.setVisibility(GONE);
            // LayoutParams resolves to RelativeLayout.LayoutParams because this class extends
            // RelativeLayout. The cast holds only while fl_left_container sits directly in a
            // RelativeLayout.
            RelativeLayout.LayoutParams lp = (LayoutParams) fl_left_container.getLayoutParams();
            lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            fl_left_container.setLayoutParams(lp);
            ((TextView) mView.findViewById(R.id.tv_midtext)).setText(text);
            ((TextView) mView.findViewById(R.id.tv_midtext)).setVisibility(VISIBLE);
        }
    }

    /**
     * 动态设置右边的标题
     *
     * @param text
     */
    public void setRightText(String text) {
        mRightText = text;

        if (mTvRightText != null) {
            mTvRightText.setText(mRightText);
        }
    }

    /**
     * Unlike setLeftTextMid, this only centers the right text inside its own view; no container
     * width or visibility changes.
     */
    public void setRightTextMid(String text) {
        mRightText = text;
        if (mTvRightText != null) {
            mTvRightText.setText(mRightText);
            mTvRightText.setGravity(Gravity.CENTER);
        }
    }

    /**
     * 条目的点击事件监听
     */
    private OnLSettingItemClick mOnLSettingItemClick = null;
    /**
     * Second, optional callback that also receives the clicked item; it is null until set.
     */
    private OnLSettingItemClickV1 mOnLSettingItemClickV1 = null;

    /**
     * 条目点击回调的接口
     *
     */
    public interface OnLSettingItemClick {
        public void onItemClick();
    }

    public interface OnLSettingItemClickV1 {
        void onItemClick(View view);
    }

    /**
     * Replaces any earlier listener; passing null turns that callback off.
     */
    public void setmOnLSettingItemClick(OnLSettingItemClick onLSettingItemClick) {
        this.mOnLSettingItemClick = onLSettingItemClick;
    }

    public void setmOnLSettingItemClickV1(OnLSettingItemClickV1 onLSettingItemClick) {
        this.mOnLSettingItemClickV1 = onLSettingItemClick;
    }
}
