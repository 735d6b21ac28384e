package com.sollatro.fang.ui.actvt.room;

import com.sollatro.fang.entity.NumPair;
import com.sollatro.fang.entity.Photo;
import com.sollatro.fang.entity.Room;
import com.sollatro.im.common.utils.ArrayUtils;
import com.sollatro.im.common.utils.RvHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoomUtil {

    /**
     * Joins the myname of each attachment with a single backslash. For example, [wsj, tv] gives
     * "卫生间\电视". A size of 0 gives "". Every element must be a RoomAttachment or the cast throws.
     */
    public static String attachmentNames(Room room) {
        List         attachment  = room.attachment;
        int          size        = RvHelper.sizeOf(attachment);
        String       attachments = "";
        for (int i = 0; i < size; i++) {
            if (i != 0) {
                // The separator goes before every item except the first, so there is no leading or
                // trailing backslash.
                attachments += "\\";
            }
            RoomAttachment item = (RoomAttachment) ArrayUtils.getItemOrFirst(attachment, i);
            attachments += item.myname;

        }
        return attachments;
    }

    /**
     * Wraps each URL in a Photo, keeping the order. Always returns a new list, which may be empty.
     */
    public static List<Photo> toPhotos(List<String> imageUrls) {
        List<Photo> photos = new ArrayList<>();
        if (RvHelper.sizeOf(imageUrls) > 0) {
            for (String url : imageUrls) {
                photos.add(new Photo(url));
            }
        }
        return photos;
    }







    public static void checkRentUsage() {
            RoomUsage.rent.name();
    }

    /**
     * Fixed price brackets as (low, high) pairs, where -1 leaves that side open. So (-1, -1) means
     * no limit and (-1, 100000) has only an upper bound. Adjacent brackets share their edge value.
     * Arrays.asList gives a fixed-size list, so add and remove throw.
     */
    public static List<NumPair> priceRanges() {
        return Arrays.asList(
                new NumPair(-1L, -1L),
                new NumPair(-1L, 100000L),
                new NumPair(100000L, 150000L),
                new NumPair(150000L, 300000L),
                new NumPair(300000L, 500000L),
                new NumPair(500000L, -1L)
        );
    }

    /**
     * Reverse of toPhotos. Collects each photo's url in order into a new list.
     */
    public static List<String> photoUrls(List<Photo> photos) {
        List<String> imageUrls = new ArrayList<>();
        if (RvHelper.sizeOf(photos) > 0) {
            for (Photo p : photos) {
                imageUrls.add(p.url);
            }
        }
        return imageUrls;
    }

    /**
     * Area brackets in the same (low, high) form, with -1 as an open side. They step by 2000 from
     * 5000 to 15000.
     */
    public static List<NumPair> areaRanges() {
        return Arrays.asList(
                new NumPair(-1L, -1L),
                new NumPair(-1L, 5000L),
                new NumPair(5000L, 7000L),
                new NumPair(7000L, 9000L),
                new NumPair(9000L, 11000L),
                new NumPair(11000L, 13000L),
                new NumPair(13000L, 15000L),
                new NumPair(15000L, -1L)
        );
    }

    /**
     * In these enums myname holds the display text. It is public and not final, so it can be
     * changed at runtime.
     */
    public static enum RoomStatus {
        normal("未出租"),
        waiting("寻租中"),
        rented("已出租");
        public String myname;

        RoomStatus(String myname) {
            this.myname = myname;
        }
    }

    public static enum CheckStatus {
        unpassed("不合格"),
        passed("合格"),
        nice("优秀");
        public String myname;

        CheckStatus(String myname) {
            this.myname = myname;
        }
    }

    public static enum CorrectStatus {
        normal("未处理"),
        unpassed("不通过"),
        passed("通过");
        public String myname;

        CorrectStatus(String myname) {
            this.myname = myname;
        }
    }

    public static enum RoomType {
        house("住房"),
        office("写字办公"),
        factory("厂房"),
        shop("商铺"),
        store("仓库"),
        basement("地下室"),
        stop("停车场");
        public String myname;

        RoomType(String myname) {
            this.myname = myname;
        }
    }

    public static enum RoomUsage {
        self("自用"),
        rent("出租");
        public String myname;

        RoomUsage(String myname) {
            this.myname = myname;
        }
    }

    public static enum RentType {
        entire("整租"),
        share("合租");
        public String myname;

        RentType(String myname) {
            this.myname = myname;
        }
    }

    public static enum RoomSpec {
        spec_1s("单间"),
        spec_1s1t("一室一厅"),
        spec_2s1t("两室一厅"),
        spec_3s1t("三室一厅"),
        spec_4s2t("四室两厅");
        public String myname;

        RoomSpec(String myname) {
            this.myname = myname;
        }
    }

    /**
     * The only enum here that implements DisplayEnum. Its display name is myname.
     */
    public static enum RoomAttachment implements DisplayEnum {
        wsj("卫生间"),
        net("网络"),
        tv("电视"),
        water("自来水"),
        kitchen("厨房");
        public String myname;

        RoomAttachment(String myname) {
            this.myname = myname;
        }

        @Override
        public String getDisplayName() {
            return myname;
        }
    }


    public static enum Order {
        default_order("默认排序"),
        hot_desc("最热房源"),
        new_desc("最新房源");
        public String myname;

        Order(String myname) {
            this.myname = myname;
        }
    }

    public static enum SearchMode {

        normal("房屋列表"),
        zone("检查区域"),
        new_room("最新"),
        hot_room("最热");

        public String myname;

        SearchMode(String myname) {
            this.myname = myname;
        }
    }


    public static enum Paytype {
        amount("数字"),
        face("面议");

        public String myname;

        Paytype(String myname) {
            this.myname = myname;
        }
    }


}
