/*
 * Builds a FrameLayout root in code and adds, in order: the caller's layout with a top margin, the
 * tb_base toolbar, the base_frag container and a base_photoview1 layer whose scale image view is
 * stretched to fill it. A FrameLayout draws later children on top, so each layer covers the ones
 * added before it. The toolbar and fl_container are found by id across the whole root and exposed
 * through getters.
 */
package com.sollatro.lszs.teacher.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.sollatro.im.common.DensityUtils;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.quavinex.jjrzj.R;

public class ToolBarHelper {

    private Toolbar toolbar;
    private FrameLayout rootLayout;
    private FrameLayout contentContainer;
    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Only index 0, windowActionBarOverlay, is read in addContentView.
     */
    private static final int[] themeAttrs = new int[]{
            R.attr.windowActionBarOverlay,
            R.attr.actionBarSize
    };

    public ToolBarHelper(Context context, int layoutId) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // Must run first, because every later step adds children to rootLayout.
        initRootLayout();
        addContentView(layoutId);
        initToolbar();
        initContentContainer();
        // inflate with a root attaches the layout and returns rootLayout itself, so the lookup
        // searches the whole tree.
        ViewGroup inflaterView = (ViewGroup)  inflater.inflate(com.quavinex.jjrzj.R.layout.base_photoview1, rootLayout);
        SubsamplingScaleImageView scaleImageView = ButterKnife.findById(inflaterView, com.quavinex.jjrzj.R.id.scan_pv_main);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scaleImageView.setLayoutParams(layoutParams);
    }

    private void addContentView(int layoutId) {
        View view = inflater.inflate(layoutId, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TypedArray t = this.context.getTheme().obtainStyledAttributes(themeAttrs);
        boolean overlapActionBar = t.getBoolean(0, false);
        // A fixed 44 dp converted to pixels by DensityUtils; the theme's actionBarSize is not
        // read.
        int offset = DensityUtils.dp2px(this.context, 44.0F);
        // Recycled only after the boolean is read, since reading from a recycled TypedArray is not
        // allowed.
        t.recycle();
        // With overlay on, the content starts at the top under the toolbar; otherwise it is pushed
        // down by the offset.
        params.topMargin = overlapActionBar ? 0 : offset;
        rootLayout.addView(view, params);
    }

    private void initRootLayout() {
        rootLayout = new FrameLayout(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setFitsSystemWindows(false);
        rootLayout.setLayoutParams(params);
    }

    private void initToolbar() {
        inflater.inflate(com.quavinex.jjrzj.R.layout.tb_base, rootLayout);
        // Null if tb_base has no id_tool_bar; ToolBarActivity would then pass null to
        // setSupportActionBar.
        toolbar = ButterKnife.findById(rootLayout, com.quavinex.jjrzj.R.id.id_tool_bar);
    }

    private void initContentContainer() {
        inflater.inflate(com.quavinex.jjrzj.R.layout.base_frag, rootLayout);
        // Found across the whole root, so fl_container has to be an id unique to base_frag.
        contentContainer = ButterKnife.findById(rootLayout, com.quavinex.jjrzj.R.id.fl_container);
    }

    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public FrameLayout getContentContainer() {
        return contentContainer;
    }
}
