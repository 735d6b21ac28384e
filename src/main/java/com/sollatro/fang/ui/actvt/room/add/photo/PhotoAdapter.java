/*
 * Shows a list of Photo items with an optional add tile at the end, opens a photo in a full-screen
 * zoom view on tap, and deletes it after a long press and confirmation. getItemCount and
 * getItemViewType together add one extra last position when hasAddButton is true, and
 * onCreateViewHolder turns that type into a PhotoAddHolder while every other position gets a
 * PhotoHolder. Taps and long presses are reported through itemClick, with null meaning the add
 * tile. The zoom view and the shared mSheetDialog belong to the hosting activity, which must be a
 * SimpleActvt.
 */
package com.sollatro.fang.ui.actvt.room.add.photo;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.sollatro.fang.entity.Photo;
import com.sollatro.fang.ui.actvt.room.RoomUtil;
import com.sollatro.im.common.utils.FileUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.im.common.widget.dialog.ActionSheetDialog;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.ui.cc.DataStore;
import com.sollatro.lszs.teacher.ui.cc.GlideUtils;
import com.sollatro.lszs.teacher.ui.cc.RvDHelper;
import com.sollatro.lszs.teacher.ui.widget.recycler.RvAdapterV1;
import com.sollatro.lszs.teacher.util.DealUtils;
import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.quavinex.jjrzj.ui.actvt.user.ItemClick;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class PhotoAdapter extends RvAdapterV1 {

    /**
     * Gets null when the add tile is tapped and the row's Photo when a photo is long-pressed;
     * every call is skipped while this is null.
     */
    public ItemClick itemClick;
    /**
     * Controls both the extra add tile and whether long-press delete is bound; when false, the
     * list shows only photos and they cannot be removed here.
     */
    public boolean hasAddButton = true;

    @Override
    public int getItemCount() {
        // With 3 photos and the add tile on, this reports 4 positions: 0 to 2 are photos and 3 is
        // the add tile.
        return hasAddButton ? super.getItemCount() + 1 : super.getItemCount();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast throws if the adapter is hosted by any activity that is not a SimpleActvt.
        final SimpleActvt activity = (SimpleActvt) RvHelper.getActivity(holder);
        if (holder instanceof PhotoAddHolder) {
            PhotoAddHolder photoAddHolder = (PhotoAddHolder) holder;
            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClick != null) {
                        itemClick.onItemClick(null);
                    }
                }
            }, holder.itemView);
        } else {
            PhotoHolder photoHolder = (PhotoHolder) holder;
            // Safe index because the add tile is always the last position, so any PhotoHolder
            // position is below the item count.
            final Photo photo = (Photo) items.get(position);
            GlideUtils.loadCoverUrl(photo.getDiaplayUrl(), photoHolder.ivPhoto, activity);
            BindHelper.bindClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The zoom view is not inside the row; it is looked up in the activity by
                        // R.id.scan_pv_main and shared by every photo.
                        final SubsamplingScaleImageView subsamplingScaleImageView =
                                butterknife.ButterKnife.findById(activity, R.id.scan_pv_main);

                        subsamplingScaleImageView.setVisibility(View.VISIBLE);

                        subsamplingScaleImageView.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                            @Override
                            public void onReady() {
                                LogUtils.e("wukong.trace");
                            }

                            @Override
                            public void onImageLoaded() {
                                LogUtils.e("wukong.trace");
                            }

                            @Override
                            public void onPreviewReleased() {
                                LogUtils.e("wukong.trace");
                            }

                            @Override
                            public void onPreviewLoadError(Exception e) {
                                LogUtils.e("wukong.trace");
                            }

                            @Override
                            public void onImageLoadError(Exception e) {
                                LogUtils.e("wukong.trace");
                            }

                            @Override
                            public void onTileLoadError(Exception e) {
                                LogUtils.e("wukong.trace");
                            }
                        });

                        // Tapping the zoom view hides it again, which is the only way this adapter
                        // closes it.
                        subsamplingScaleImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                subsamplingScaleImageView.setVisibility(View.GONE);
                            }});
                        // A custom minimum scale type makes the 1x minimum below take effect, so
                        // the image can zoom from 1x up to 16x.
                        subsamplingScaleImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
                        subsamplingScaleImageView.setMinScale(1F);
                        subsamplingScaleImageView.setMaxScale(16F);
                        // Remote photos load from their display URL; local ones are resolved from
                        // their uri to a file path.
                        String source = photo.isUrl ? photo.getDiaplayUrl() : FileUtils.getPathViaContext(photo.uri, activity);
                        // Glide decodes the source into a Bitmap, which is then written to disk
                        // because the zoom view is given a file path, not a Bitmap.
                        Glide.with(RvHelper.getActivity(holder)).load(source).asBitmap().into(
                                new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        // Save the bitmap to a local file so the zoomable view can load it
                                        String filePathString = DataStore.getStorageDir("deal") + File.separator + System.currentTimeMillis()
                                                + ".jpg";
                                        File f = new File(filePathString);
                                        if (!f.exists()) {
                                            try {
                                                f.createNewFile();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        FileOutputStream fos = null;
                                        try {
                                            fos = new FileOutputStream(f);
                                            // Quality 100 is the JPEG maximum, so the saved copy
                                            // loses as little detail as JPEG allows.
                                            resource.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                            // Opens at scale 1, top-left corner (0, 0), with no
                                            // rotation.
                                            subsamplingScaleImageView.setImage(ImageSource.uri(f.getAbsolutePath()), new
                                                    ImageViewState(1f, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        } finally {
                                            // Runs whether or not the write failed; a close error
                                            // is only printed.
                                            if (fos != null) {
                                                try {
                                                    fos.close();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                });
                    }
                }
            , holder.itemView);

            if (hasAddButton) {
                BindHelper.bindLongClick(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        if (itemClick != null) {
                            // The listener is told which photo was long-pressed before the
                            // confirmation sheet appears, so it runs even if deletion is
                            // cancelled.
                            itemClick.onItemClick(photo);
                        }

                        // Any sheet still stored on the activity is handed off for dismissal
                        // before the field is replaced by the new one.
                        DealUtils.dismissActionSheet(activity.mSheetDialog);

                        Arrays.asList(RoomUtil.RoomType.values());
                        // The title asks the user to confirm deleting the picture; a back press or
                        // a touch outside cancels without removing anything.
                        activity.mSheetDialog = new ActionSheetDialog(activity)
                                .createDialog()
                                .setTitle("确认删除该图片？")
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(true);
                        activity.mSheetDialog.addItem("删除", ActionSheetDialog.SheetItemColor.Red,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Removes by object, not position, so the right photo goes even if
                                // positions shifted after binding; the full refresh rebinds every
                                // row, including the add tile that moves up one place.
                                items.remove(photo);
                                notifyDataSetChanged();
                            }
                        });
                        activity.mSheetDialog.show();
                        // Returning true consumes the long press, so the tap handler does not also
                        // open the zoom view.
                        return true;
                    }
                }, holder.itemView);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 3 items: position 3 is greater than 2 and becomes SPECIAL, the add tile;
        // positions 0 to 2 are DEFAULT, and every position is DEFAULT when hasAddButton is false.
        return hasAddButton ? position > (RvHelper.sizeOf(items) - 1) ? RvDHelper.ViewType.SPECIAL.ordinal() : RvDHelper.ViewType.DEFAULT.ordinal() :
                RvDHelper.ViewType.DEFAULT.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == RvDHelper.ViewType.SPECIAL.ordinal()) {
            return new PhotoAddHolder(RvHelper.inflate2(R.layout.item_photo_add, parent));
        }

        return new PhotoHolder(RvHelper.inflate2(R.layout.item_photo, parent));
    }
}
