/*
 * Loads images into ImageViews with Glide. Each public method builds one bitmap request from a
 * drawable id, a Uri or a String, sets a placeholder drawable and starts the load with
 * into(target). Most loaders pass the builder through applyNone and then applySourceCache, so
 * their requests keep only the original fetched data in Glide's disk cache. loadCoverUriDirect
 * sets no strategy and keeps Glide's default. The class holds no state beyond constant flags and
 * drawable ids, and every call starts a new request for the given target.
 */
package com.sollatro.lszs.teacher.ui.cc;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quavinex.jjrzj.R;

/**
 * 图片图片加载策略.
 */
public class GlideUtils {
    public static final boolean enableCenterCrop = false;
    public static final boolean enableCrossFade = false;
    public static final boolean enableDiskCache = true;
    /**
     * Read only by the loaders that call skipMemoryCache. Since it is false, !enableMemoryCache is
     * true and those requests bypass Glide's memory cache.
     */
    public static final boolean enableMemoryCache = false;
    /**
     * Placeholder drawable id for every cover loader here and for loadUrlDefaultCover; it stays in
     * the view until the loaded bitmap replaces it.
     */
    public static final int defaultCover = R.drawable.default_cover;
    /**
     * Placeholder for the three avatar loaders, shown while the avatar loads.
     */
    public static final int defaultAvatar = R.drawable.default_avatara;

    /**
     * Has an empty body, so calling it leaves the request as the chain configured it; each loader
     * that calls it does so just before applySourceCache.
     */
    private static void applyNone(final BitmapRequestBuilder reqBuilder) {
        //intentionally left blank
    }

    /**
     * With SOURCE, Glide writes the undecoded original data to disk and rebuilds the displayed
     * bitmap from it on later loads, so one cached file serves every target size.
     */
    private static void applySourceCache(final BitmapRequestBuilder reqBuilder) {
        //只缓存源数据
        reqBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
    }

    /**
     * Avatar loaders pass enableMemoryCache and use defaultAvatar. Among the cover loaders, only
     * loadCoverUri passes the flag.
     */
    public static void loadAvatarRes(final @DrawableRes int source,
                                     final ImageView target, final Context context) {

        // asBitmap() makes the result a static Bitmap, so a GIF source shows a single frame, and
        // dontAnimate() sets the bitmap without a transition.
        final BitmapRequestBuilder<Integer, Bitmap> reqBuilder =
            Glide.with(context)
                .load(source)
                .asBitmap()
                .placeholder(defaultAvatar)
                .dontAnimate()
                .skipMemoryCache(!enableMemoryCache);

        applyNone(reqBuilder);
        applySourceCache(reqBuilder);
        // into(target) starts the load, so every option must be set on the builder before this
        // call; a change made after it does not affect this request.
        reqBuilder.into(target);
    }

    public static void loadAvatarUri(final Uri source,
                                     final ImageView target, final Context context) {
        final BitmapRequestBuilder<Uri, Bitmap> reqBuilder =
            Glide.with(context)
                .load(source)
                .asBitmap()
                .placeholder(defaultAvatar)
                .dontAnimate()
                .skipMemoryCache(!enableMemoryCache);

        applyNone(reqBuilder);
        applySourceCache(reqBuilder);
        reqBuilder.into(target);
    }

    public static void loadAvatarUrl(final String source,
                                     final ImageView target, final Context context) {
        final BitmapRequestBuilder<String, Bitmap> reqBuilder =
            Glide.with(context)
                .load(ApiUtils.resolveUrl(source))
                .asBitmap()
                .placeholder(defaultAvatar)
                .dontAnimate()
                .skipMemoryCache(!enableMemoryCache);

        applyNone(reqBuilder);
        applySourceCache(reqBuilder);
        reqBuilder.into(target);
    }

    /**
     * The caller chooses the placeholder id. No skipMemoryCache call is made, so Glide's memory
     * cache stays in use for this request.
     */
    public static void loadUrlWithPlaceholder(final String source,
                                              final ImageView target, final Context context, @DrawableRes int placeholder) {
        final BitmapRequestBuilder<String, Bitmap> reqBuilder =
            Glide.with(context)
                .load(source)
                .asBitmap()
                .placeholder(placeholder)
                .dontAnimate();
        applyNone(reqBuilder);
        applySourceCache(reqBuilder);
        reqBuilder.into(target);
    }

    /**
     * The cover loaders below differ only in source type and in whether they call skipMemoryCache
     * or dontAnimate. Loaders with the same chain give the same result, for example loadCoverRes
     * and loadCoverResFromId, or loadCoverUrl and loadUrlCoverBasic.
     */
    public static void loadCoverRes(final int source, final ImageView target,
                                    final Context context) {
        final BitmapRequestBuilder<Integer, Bitmap> reqBuilder =
            Glide.with(context)
                .load(source)
                .asBitmap()
                .placeholder(defaultCover)
                .dontAnimate();

        applyNone(reqBuilder);
        applySourceCache(reqBuilder);
        reqBuilder.into(target);
    }

    /**
     * Because the memory cache is skipped, each display of the same Uri is decoded again from the
     * disk cache or from the source.
     */
    public static void loadCoverUri(final Uri source, final ImageView target,
                                    final Context context) {
        final BitmapRequestBuilder<Uri, Bitmap> reqBuilder =
            Glide.with(context)
                .load(source)
                .asBitmap()
                .placeholder(defaultCover)
                .dontAnimate()
                .skipMemoryCache(!enableMemoryCache);

        applyNone(reqBuilder);
        applySourceCache(reqBuilder);
        reqBuilder.into(target);
    }

    public static void loadCoverUrl(final String source, final ImageView target,
                                    final Context context) {
        final BitmapRequestBuilder<String, Bitmap> reqBuilder =
            Glide.with(context)
                .load(source)
                .asBitmap()
                .placeholder(defaultCover)
                .dontAnimate();

        applyNone(reqBuilder);
        applySourceCache(reqBuilder);
        reqBuilder.into(target);
    }

    // 从本地资源文件加载图片
    public static void loadCoverResFromId(final int source, final ImageView target,
                                          final Context context) {
        final BitmapRequestBuilder<Integer, Bitmap> reqBuilder =
            Glide.with(context)
                .load(source)
                .asBitmap()
                .placeholder(defaultCover)
                .dontAnimate();

        applyNone(reqBuilder);
        applySourceCache(reqBuilder);
        reqBuilder.into(target);
    }

    // 不设置缓存策略
    public static void loadCoverUriDirect(final Uri source, final ImageView target, final Context context) {
        // Without applySourceCache, Glide's default disk strategy, which stores the transformed
        // result, applies here instead of SOURCE.
        Glide.with(context)
            .load(source)
            .asBitmap()
            .placeholder(defaultCover)
            .dontAnimate()
            .into(target);
    }

    public static void loadCoverUrlDefault(final String source, final ImageView target, final Context context) {
        final BitmapRequestBuilder<String, Bitmap> reqBuilder =
            Glide.with(context)
                .load(source)
                .asBitmap()
                .placeholder(defaultCover)
                .dontAnimate();

        applyNone(reqBuilder);
        applySourceCache(reqBuilder);
        reqBuilder.into(target);
    }

    public static void loadUriCoverPlain(final Uri source, final ImageView target, final Context context) {
        final BitmapRequestBuilder<Uri, Bitmap> reqBuilder =
            Glide.with(context)
                .load(source)
                .asBitmap()
                .placeholder(defaultCover)
                .dontAnimate();
        applyNone(reqBuilder);
        applySourceCache(reqBuilder);
        reqBuilder.into(target);
    }

    public static void loadUrlCoverPlain(final String source, final ImageView target, final Context context) {
        final BitmapRequestBuilder<String, Bitmap> reqBuilder =
            Glide.with(context)
                .load(source)
                .asBitmap()
                .placeholder(defaultCover)
                .dontAnimate();

        applyNone(reqBuilder);
        applySourceCache(reqBuilder);
        reqBuilder.into(target);
    }

    public static void loadUrlDefaultCover(final String source, final ImageView target, final Context context) {
        // Delegates with defaultCover, so the request matches loadCoverUrl: same placeholder,
        // dontAnimate, SOURCE disk cache, and memory cache left on.
        loadUrlWithPlaceholder(source, target, context, defaultCover);
    }

    public static void loadUrlPlaceholderOnly(final String source, final ImageView target, final Context context) {
        // Unlike the other cover loaders, this chain does not call .dontAnimate().
        final BitmapRequestBuilder<String, Bitmap> reqBuilder =
            Glide.with(context)
                .load(source)
                .asBitmap()
                .placeholder(defaultCover);

        applyNone(reqBuilder);
        applySourceCache(reqBuilder);
        reqBuilder.into(target);
    }

    //使用磁盘缓存
    public static void loadUrlCoverCached(final String source, final ImageView target, final Context context) {
        // Same chain as loadCoverUrl; the disk caching comes from applySourceCache, as in the
        // other loaders.
        final BitmapRequestBuilder<String, Bitmap> reqBuilder =
            Glide.with(context)
                .load(source)
                .asBitmap()
                .placeholder(defaultCover)
                .dontAnimate();

        applyNone(reqBuilder);
        applySourceCache(reqBuilder);
        reqBuilder.into(target);
    }

    public static void loadUrlCoverBasic(final String source, final ImageView target, final Context context) {
        final BitmapRequestBuilder<String, Bitmap> reqBuilder =
            Glide.with(context)
                .load(source)
                .asBitmap()
                .placeholder(defaultCover)
                .dontAnimate();

        applyNone(reqBuilder);
        applySourceCache(reqBuilder);
        reqBuilder.into(target);
    }

}
