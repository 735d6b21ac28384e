/*
 * Reuses BidTagSelectAdapter's tag selection unchanged, passing the context and, in the second
 * form, a BidAddVO straight to its constructors.
 */
package com.sollatro.fang.ui.actvt.room.search;

import android.content.Context;

import com.sollatro.wukong.api.model.BidAddVO;
import com.sollatro.wukong.ui.actvt.transorder.detail.BidTagSelectAdapter;

public class RoomTagAdapter<T> extends BidTagSelectAdapter {
    public RoomTagAdapter(Context context) {
        super(context);
    }

    public RoomTagAdapter(Context context, BidAddVO selectModel) {
        super(context, selectModel);
    }
}
