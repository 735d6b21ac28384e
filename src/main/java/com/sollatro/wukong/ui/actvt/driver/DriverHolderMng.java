/*
 * Holds one driver row that has edit and delete buttons, and fills it from a DriverVO. The row
 * shows a fixed avatar image, the plate, "realname/mobile" text and a five-column grid of
 * certificate photos built from the driver's URL list. The constructor injects the views, and
 * bindData can be called again each time the row is reused.
 */
package com.sollatro.wukong.ui.actvt.driver;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.fang.entity.Photo;
import com.sollatro.fang.ui.actvt.room.add.photo.PhotoAdapter;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.im.common.widget.round.RoundedImageView;
import com.sollatro.lszs.teacher.ui.widget.recycler.NoScrollGridLayoutManager;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.model.DriverVO;

import java.util.ArrayList;
import java.util.List;

public class DriverHolderMng extends RecyclerView.ViewHolder {

    @InjectView(R.id.civ_avatar)
    RoundedImageView civAvatar;
    @InjectView(R.id.tv_plate)
    TextView tvPlate;
    @InjectView(R.id.tv_realname)
    TextView tvRealname;
    @InjectView(R.id.rv_cert)
    RecyclerView rvCert;
    @InjectView(R.id.btn_edit)
    TextView btnEdit;
    @InjectView(R.id.btn_delete)
    TextView btnDelete;
    /**
     * Rebuilt on every bindData call, so a reused holder never keeps the previous driver's
     * certificates.
     */
    private List<Photo> certPhotos;

    public DriverHolderMng(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    public void bindData(DriverVO obj) {
        // A null driver leaves the row showing whatever it was last bound to.
        if (obj == null) return;

        civAvatar.setImageResource((R.mipmap.driver_avatar));
        tvPlate.setText(obj.plate);
        // For example, realname "A" and mobile "1" give "A/1"; a null field is printed as "null".
        tvRealname.setText(String.format("%s/%s", obj.realname, obj.mobile));

        // -- 证书
        Activity context = RvHelper.getActivity(this);
        // A new five-column layout manager and a new adapter are created on each bind.
        NoScrollGridLayoutManager certLayoutManager = new NoScrollGridLayoutManager(context, 5);
        rvCert.setLayoutManager(certLayoutManager);
        PhotoAdapter certPhotoAdapter = new PhotoAdapter();
        certPhotoAdapter.hasAddButton = false;
        certPhotos = new ArrayList<Photo>();
        // The loop runs only when RvHelper.sizeOf reports entries; otherwise the grid gets an
        // empty list.
        if (RvHelper.sizeOf(obj.certList) > 0)
            for (String url : obj.certList) {
                Photo photo = new Photo();
                // Each URL is stored as both path and url, with isUrl set.
                photo.isUrl = true;
                photo.path = url;
                photo.url = url;
                certPhotos.add(photo);
            }

        certPhotoAdapter.setItems(certPhotos);
        rvCert.setAdapter(certPhotoAdapter);
    }
}
