/*
 * Builds RecyclerView item decorations with the ItemDecorations library, drawing gray or
 * caller-colored rectangles as the gaps between rows or columns. Vertical builders map adapter
 * view-type values to a drawable. includeBottom adds a drawable through last() and includeRight
 * one through first(). The square factories set the drawable's size from their size argument, and
 * the layered factories stack two 100dp-wide rectangles whose insets set the reported size.
 * Several entry points only forward: createSpacedSimpleDecoration to createSimpleDecoration,
 * createDefaultDecoration to createVerticalDecoration with a bottom edge, and
 * createPlainDecoration to createGrayDecoration with no edges.
 */
package com.sollatro.lszs.teacher.ui.cc;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.ColorRes;
import android.support.v7.widget.RecyclerView;

import com.sollatro.im.common.utils.SampleViewType;
import com.github.magiepooh.recycleritemdecoration.ItemDecorations;
import com.github.magiepooh.recycleritemdecoration.VerticalItemDecoration;
import com.quavinex.jjrzj.R;

public class RvDHelper {

    /**
     * The constructor's value argument is not stored; decorations key on ordinal(), so DEFAULT is
     * 0 and SPECIAL is 1, and reordering the constants changes which rows get which drawable.
     */
    public enum ViewType {
        DEFAULT(0), SPECIAL(1);

        ViewType(int value) {
        }
    }

    /**
     * Every mapped type (-1, -2, -3, DEFAULT and SPECIAL) gets a 12dp square of teacher_bg_gray.
     * This matches createColoredDecoration called with R.color.teacher_bg_gray.
     */
    public static RecyclerView.ItemDecoration createGrayColoredDecoration(Context context, boolean includeBottom, boolean includeRight) {
        VerticalItemDecoration.Builder builder = ItemDecorations
                .vertical(context)
                .type(-1, createColoredSquareDrawable(context, WrapUtils.dp2px(12.0F), R.color.teacher_bg_gray))
                .type(-2, createColoredSquareDrawable(context, WrapUtils.dp2px(12.0F), R.color.teacher_bg_gray))
                .type(-3, createColoredSquareDrawable(context, WrapUtils.dp2px(12.0F), R.color.teacher_bg_gray))
                .type(RvDHelper.ViewType.DEFAULT.ordinal(), createColoredSquareDrawable(context, WrapUtils.dp2px(12.0F), R.color.teacher_bg_gray))
                .type(RvDHelper.ViewType.DEFAULT.ordinal(), createColoredSquareDrawable(context, WrapUtils.dp2px(12.0F), R.color.teacher_bg_gray))
                .type(RvDHelper.ViewType.DEFAULT.ordinal(), createColoredSquareDrawable(context, WrapUtils.dp2px(12.0F), R.color.teacher_bg_gray))
                .type(ViewType.SPECIAL.ordinal(), createColoredSquareDrawable(context, WrapUtils.dp2px(12.0F), R.color.teacher_bg_gray))
                ;
        // last() decorates the final item, adding a gap after the list's end when includeBottom is
        // set.
        if (includeBottom) {
            builder = builder.last(createColoredSquareDrawable(context, WrapUtils.dp2px(12.0F), R.color.teacher_bg_gray));
        }
        // first() decorates the first item, so includeRight adds a gap before the list's start as
        // well.
        if (includeRight) {
            builder = builder.first(createColoredSquareDrawable(context, WrapUtils.dp2px(12.0F), R.color.teacher_bg_gray));
        }
        return builder.create();
    }

    /**
     * size is in pixels and sets both the width and height the drawable reports. color is a
     * resource id resolved through WrapUtils.getColor, not a packed color value.
     */
    public static GradientDrawable createColoredSquareDrawable(Context context, int size, @ColorRes int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setSize(size, size);
        gradientDrawable.setColor(WrapUtils.getColor(color));
        return gradientDrawable;
    }

    public static RecyclerView.ItemDecoration createSpacedSimpleDecoration(Context context) {
        return createSimpleDecoration(context);
    }

    public static RecyclerView.ItemDecoration createDefaultDecoration(Context context) {
        return createVerticalDecoration(context, true);
    }

    public static RecyclerView.ItemDecoration createPlainDecoration(Context context) {
        return createGrayDecoration(context, false, false);
    }

    /**
     * Same type mapping as createGrayColoredDecoration, but the squares are 1 pixel. The value is
     * passed raw, not through dp2px, so the line stays one pixel thick at any density.
     */
    public static RecyclerView.ItemDecoration createGrayDecoration(Context context, boolean includeBottom, boolean includeRight) {
        VerticalItemDecoration.Builder builder = ItemDecorations
                .vertical(context)
                .type(-1, createColoredSquareDrawable(context, 1, R.color.teacher_bg_gray))
                .type(-2, createColoredSquareDrawable(context, 1, R.color.teacher_bg_gray))
                .type(-3, createColoredSquareDrawable(context, 1, R.color.teacher_bg_gray))
                .type(RvDHelper.ViewType.DEFAULT.ordinal(), createColoredSquareDrawable(context, 1, R.color.teacher_bg_gray))
                .type(ViewType.SPECIAL.ordinal(), createColoredSquareDrawable(context, 1, R.color.teacher_bg_gray))
                ;
        if (includeBottom) {
            builder = builder.last(createColoredSquareDrawable(context, 1, R.color.teacher_bg_gray));
        }
        if (includeRight) {
            builder = builder.first(createColoredSquareDrawable(context, 1, R.color.teacher_bg_gray));
        }
        return builder.create();
    }

    /**
     * One-pixel gray squares for the first and last items and for the DEFAULT, SAMPLE2 and SAMPLE1
     * ordinals. The SampleViewType ordinals must match what the adapter returns as view types.
     */
    public static RecyclerView.ItemDecoration createSimpleDecoration(Context context) {
        return ItemDecorations
                .vertical(context)
                .first(createSquareDrawable(context, 1))
                .type(RvDHelper.ViewType.DEFAULT.ordinal(), createSquareDrawable(context, 1))
                .type(SampleViewType.SAMPLE2.ordinal(), createSquareDrawable(context, 1))
                .type(SampleViewType.SAMPLE1.ordinal(), createSquareDrawable(context, 1))
                .last(createSquareDrawable(context, 1))
                .create();
    }

    /**
     * Same mapping as createSimpleDecoration but on a horizontal builder, so the one-pixel gaps
     * fall between columns, not rows.
     */
    public static RecyclerView.ItemDecoration createGridDecoration(Context context) {
        return ItemDecorations
                .horizontal(context)
                .first(createSquareDrawable(context, 1))
                .type(RvDHelper.ViewType.DEFAULT.ordinal(), createSquareDrawable(context, 1))
                .type(SampleViewType.SAMPLE2.ordinal(), createSquareDrawable(context, 1))
                .type(SampleViewType.SAMPLE1.ordinal(), createSquareDrawable(context, 1))
                .last(createSquareDrawable(context, 1))
                .create();
    }

    /**
     * Builds the same decoration as createVerticalDecoration for the same includeBottom value.
     */
    public static RecyclerView.ItemDecoration createVerticalDecorationWithBottom(Context context, boolean includeBottom) {
        VerticalItemDecoration.Builder builder = ItemDecorations
                .vertical(context)
                .type(RvDHelper.ViewType.DEFAULT.ordinal(), createEndDividerDrawable(context, WrapUtils.dp2px(12.0F)))
                ;
        if (includeBottom) {
            builder = builder.last(createEdgeDividerDrawable(context, WrapUtils.dp2px(12.0F)));
        }
        return builder.create();
    }

    /**
     * DEFAULT rows get the layered end divider, and the last row gets the edge divider only when
     * includeBottom is true.
     */
    public static RecyclerView.ItemDecoration createVerticalDecoration(Context context, boolean includeBottom) {
        VerticalItemDecoration.Builder builder = ItemDecorations
                .vertical(context)
                .type(RvDHelper.ViewType.DEFAULT.ordinal(), createEndDividerDrawable(context, WrapUtils.dp2px(12.0F)))
                ;
        if (includeBottom) {
            builder = builder.last(createEdgeDividerDrawable(context, WrapUtils.dp2px(12.0F)));
        }
        return builder.create();
    }

    /**
     * Adds createDividerDrawable before the first item when includeRight is set. Its extra right
     * and bottom pixel differ from the end divider's top and bottom insets.
     */
    public static RecyclerView.ItemDecoration createVerticalDecorationWithRight(Context context, boolean includeBottom, boolean includeRight) {
        VerticalItemDecoration.Builder builder = ItemDecorations
                .vertical(context)
                .type(RvDHelper.ViewType.DEFAULT.ordinal(), createEndDividerDrawable(context, WrapUtils.dp2px(12.0F)))
                ;
        if (includeBottom) {
            builder = builder.last(createEdgeDividerDrawable(context, WrapUtils.dp2px(12.0F)));
        }
        if (includeRight) {
            builder = builder.first(createDividerDrawable(context, WrapUtils.dp2px(12.0F)));
        }
        return builder.create();
    }

    /**
     * color must be a color resource id, since it goes straight to createColoredSquareDrawable,
     * which resolves it through WrapUtils.getColor.
     */
    public static RecyclerView.ItemDecoration createColoredDecoration(Context context, boolean includeBottom, boolean includeRight, int color) {
        VerticalItemDecoration.Builder builder = ItemDecorations
                .vertical(context)
                .type(-1, createColoredSquareDrawable(context, WrapUtils.dp2px(12.0F), color))
                .type(-2, createColoredSquareDrawable(context, WrapUtils.dp2px(12.0F), color))
                .type(-3, createColoredSquareDrawable(context, WrapUtils.dp2px(12.0F), color))
                .type(RvDHelper.ViewType.DEFAULT.ordinal(), createColoredSquareDrawable(context, WrapUtils.dp2px(12.0F), color))
                .type(RvDHelper.ViewType.DEFAULT.ordinal(), createColoredSquareDrawable(context, WrapUtils.dp2px(12.0F), color))
                .type(RvDHelper.ViewType.DEFAULT.ordinal(), createColoredSquareDrawable(context, WrapUtils.dp2px(12.0F), color))
                .type(ViewType.SPECIAL.ordinal(), createColoredSquareDrawable(context, WrapUtils.dp2px(12.0F), color))
                ;
        if (includeBottom) {
            builder = builder.last(createColoredSquareDrawable(context, WrapUtils.dp2px(12.0F), color));
        }
        if (includeRight) {
            builder = builder.first(createColoredSquareDrawable(context, WrapUtils.dp2px(12.0F), color));
        }
        return builder.create();
    }

    /**
     * Unlike createColoredSquareDrawable, the color is fixed to teacher_bg_gray and only the pixel
     * size varies.
     */
    public static GradientDrawable createSquareDrawable(Context context, int size) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setSize(size, size);
        gradientDrawable.setColor(WrapUtils.getColor(R.color.teacher_bg_gray));
        return gradientDrawable;
    }

    /**
     * Both layers are the same gray and 100dp wide. Layer 1 is inset 1px at the top and bottom,
     * which LayerDrawable adds to its reported height. A height of 36 px reports 38.
     */
    public static Drawable createEndDividerDrawable(Context context, int height) {
        GradientDrawable top = new GradientDrawable();
        top.setShape(GradientDrawable.RECTANGLE);
        top.setSize(WrapUtils.dp2px(100.0F), height);
        top.setColor(WrapUtils.getColor(R.color.teacher_bg_gray));
        GradientDrawable bottom = new GradientDrawable();
        bottom.setShape(GradientDrawable.RECTANGLE);
        bottom.setSize(WrapUtils.dp2px(100.0F), height);
        bottom.setColor(WrapUtils.getColor(R.color.teacher_bg_gray));

        Drawable[] layers = new Drawable[]{top, bottom};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        // setLayerInset takes left, top, right, bottom in pixels.
        layerDrawable.setLayerInset(1, 0, 1, 0, 1);
        return layerDrawable;
    }

    /**
     * Like createEndDividerDrawable, but layer 1 is inset only at the top, so a height of 36 px
     * reports 37.
     */
    public static Drawable createEdgeDividerDrawable(Context context, int height) {
        GradientDrawable top = new GradientDrawable();
        top.setShape(GradientDrawable.RECTANGLE);
        top.setSize(WrapUtils.dp2px(100.0F), height);
        top.setColor(WrapUtils.getColor(R.color.teacher_bg_gray));
        GradientDrawable bottom = new GradientDrawable();
        bottom.setShape(GradientDrawable.RECTANGLE);
        bottom.setSize(WrapUtils.dp2px(100.0F), height);
        bottom.setColor(WrapUtils.getColor(R.color.teacher_bg_gray));

        Drawable[] layers = new Drawable[]{top, bottom};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        layerDrawable.setLayerInset(1, 0, 1, 0, 0);
        return layerDrawable;
    }

    /**
     * Layer 1 is inset 1px on the right and at the bottom, so both the reported width and height
     * grow by one pixel beyond 100dp and height.
     */
    public static Drawable createDividerDrawable(Context context, int height) {
        GradientDrawable top = new GradientDrawable();
        top.setShape(GradientDrawable.RECTANGLE);
        top.setSize(WrapUtils.dp2px(100.0F), height);
        top.setColor(WrapUtils.getColor(R.color.teacher_bg_gray));
        GradientDrawable bottom = new GradientDrawable();
        bottom.setShape(GradientDrawable.RECTANGLE);
        bottom.setSize(WrapUtils.dp2px(100.0F), height);
        bottom.setColor(WrapUtils.getColor(R.color.teacher_bg_gray));

        Drawable[] layers = new Drawable[]{top, bottom};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        layerDrawable.setLayerInset(1, 0, 0, 1, 1);
        return layerDrawable;
    }

    /**
     * Layer 0 (the variable named top) is transparent and drawn first. Layer 1 is gray and shifted
     * right by left pixels, so the leftmost left pixels stay see-through. The reported width is
     * 100dp plus left.
     */
    public static Drawable createInsetDividerDrawable(Context context, int height, int left) {
        GradientDrawable top = new GradientDrawable();
        top.setShape(GradientDrawable.RECTANGLE);
        top.setSize(WrapUtils.dp2px(100.0F), height);
        top.setColor(WrapUtils.getColor(android.R.color.transparent));
        GradientDrawable bottom = new GradientDrawable();
        bottom.setShape(GradientDrawable.RECTANGLE);
        bottom.setSize(WrapUtils.dp2px(100.0F), height);
        bottom.setColor(WrapUtils.getColor(R.color.teacher_bg_gray));

        Drawable[] layers = new Drawable[]{top, bottom};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        layerDrawable.setLayerInset(1, left, 0, 0, 0);
        return layerDrawable;
    }

}
