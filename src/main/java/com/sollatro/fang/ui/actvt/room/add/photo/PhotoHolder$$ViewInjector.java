/*
 * Binds the ivPhoto field of a PhotoHolder to the R.id.iv_photo view, failing with a message
 * naming that field if the view is absent; reset sets the field back to null.
 */
package com.sollatro.fang.ui.actvt.room.add.photo;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.im.common.widget.SquareImageView;
import com.quavinex.jjrzj.R;

public class PhotoHolder$$ViewInjector<T extends PhotoHolder> implements butterknife.ButterKnife.Injector<T> {
  @Override
  public void inject(butterknife.ButterKnife.Finder finder, T obj, Object source) {
    obj.ivPhoto = (SquareImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_photo,
            "field 'ivPhoto'"), R.id.iv_photo, "field 'ivPhoto'");
  }

  /**
   * Reset all ButterKnife fields on obj.
   */
  @Override
  public void reset(T obj){
    obj.ivPhoto = null;
  }
  
}
