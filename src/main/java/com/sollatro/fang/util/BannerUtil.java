/*
 * Configures a banner widget and fills it with a room's photo strings.
 */
package com.sollatro.fang.util;

import com.sollatro.fang.entity.Room;
import com.sollatro.im.common.utils.RvHelper;
import com.quavinex.jjrzj.ui.actvt.home.GlideImageLoader1;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class BannerUtil {
    public static void setupBanner(Banner banner) {
        // Style 1 and indicator gravity 6 are passed as raw values; auto-play is off, so the 10000
        // ms delay has no effect while it stays off.
        banner.setBannerStyle(1);

        // 设置图片加载器
        banner.setImageLoader(new GlideImageLoader1());
        banner.setBannerAnimation(Transformer.Default);
        // 设置轮播时间
        banner.isAutoPlay(false);
        banner.setDelayTime(10000);

        banner.setIndicatorGravity(6);
    }

    public static void showRoomBanner(Banner banner, Room room) {
        // Returns early for a null room or no photos, leaving the banner untouched; otherwise the
        // banner is set up again on every call.
        if (room == null || RvHelper.sizeOf(room.photo) == 0) {
            return;
        }
        BannerUtil.setupBanner(banner);

        List<String> imgList = new ArrayList<>();
        if (RvHelper.sizeOf(room.photo) > 0) {
            for (String img : room.photo) {
                imgList.add(img);
            }
        }

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });

        // Images are set before start, which builds the pages from this copied list; clicks do
        // nothing.
        banner.setImages(imgList);

        if (RvHelper.sizeOf(room.photo) > 0) {
            banner.start();
        }
    }
}
