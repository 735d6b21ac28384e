/*
 * Fills a row with the basic shipper and carrier details of a transport order. The constructor
 * binds the annotated views through ButterKnife. bindData copies the carrier's avatar and nickname
 * and the driver's name, mobile and plate into those views, then rebuilds a five-column grid of
 * certificate photos from the order's driverCert URLs. tvSn and the three ll rows are bound, but
 * bindData does not change them.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.fang.entity.Photo;
import com.sollatro.fang.ui.actvt.room.add.photo.PhotoAdapter;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.im.common.widget.round.RoundedImageView;
import com.sollatro.lszs.teacher.ui.cc.GlideUtils;
import com.sollatro.lszs.teacher.ui.widget.recycler.NoScrollGridLayoutManager;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.sollatro.wukong.api.user.model.UserMVO;

import java.util.ArrayList;

/**
 * 托运人/承运人基础信息
 */
public class DriverHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.civ_avatar)
    public RoundedImageView civAvatar;
    @InjectView(R.id.tv_realname)
    public TextView tvRealname;
    @InjectView(R.id.tv_sn)
    public TextView tvSn;
    @InjectView(R.id.tv_content_drive_name)
    public TextView tvContentDriveName;
    @InjectView(R.id.ll_info_drive_name)
    public LinearLayout llInfoDriveName;
    @InjectView(R.id.tv_content_drive_plate)
    public TextView tvContentDrivePlate;
    @InjectView(R.id.ll_info_drive_plate)
    public LinearLayout llInfoDrivePlate;
    @InjectView(R.id.rv_drive_cert)
    public RecyclerView rvDriveCert;
    @InjectView(R.id.ll_info_drive_cert)
    public LinearLayout llInfoDriveCert;
    /**
     * Replaced with a new list on every bindData call and handed to the adapter.
     */
    private ArrayList<Photo> photos;

    public DriverHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    /**
     * carrier != driver
     */
    public void bindData(TransOrderVO transOrderVO) {
        // A null order returns before any view is touched, so the holder keeps whatever it showed
        // last.
        if (null == transOrderVO) return;
        Activity activity = RvHelper.getActivity(this);
        UserMVO carrier = transOrderVO.carrier;
        // With no carrier, the avatar and name are left as they were; in a recycled holder these
        // may be another order's values.
        if (carrier != null) {
            GlideUtils.loadAvatarUrl(carrier.avatar, civAvatar, activity);
            tvRealname.setText(carrier.nickname);
        }
        // This is plain concatenation, so a null driverMobile prints as "null": name "X" with no
        // mobile shows "X/null".
        tvContentDriveName.setText(transOrderVO.driverName + "/" + transOrderVO.driverMobile);
        tvContentDrivePlate.setText(transOrderVO.driverPlate);

        // A new layout manager and adapter are created on every bind; 5 is the column count.
        NoScrollGridLayoutManager manager = new NoScrollGridLayoutManager(activity, 5);
        rvDriveCert.setLayoutManager(manager);
        PhotoAdapter photoAdapter = new PhotoAdapter();
        // The grid shows only the certificates, with no add tile.
        photoAdapter.hasAddButton = false;
        this.photos = new ArrayList<>();
        // With no certificates the list stays empty and the grid shows nothing.
        int bufNum = RvHelper.sizeOf(transOrderVO.driverCert);
        if (bufNum > 0) {
            for (String url : transOrderVO.driverCert) {
                Photo photo = new Photo();
                photo.isUrl = true;
                // Each URL fills both path and url, and isUrl flags the photo as a URL.
                photo.path = url;
                photo.url = url;
                photos.add(photo);
            }
        }
        photoAdapter.setItems(photos);
        rvDriveCert.setAdapter(photoAdapter);

    }
}
