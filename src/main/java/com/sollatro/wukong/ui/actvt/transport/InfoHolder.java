/*
 * RecyclerView row holder for an icon, a title and a content line. The constructor binds the
 * fields through ButterKnife, and bind then fills them for one item.
 */
package com.sollatro.wukong.ui.actvt.transport;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.wukong.R;

public class InfoHolder extends RecyclerView.ViewHolder {

	@InjectView(R.id.iv_icon)
	public ImageView ivIcon;
	@InjectView(R.id.tv_title)
	public TextView tvTitle;
	@InjectView(R.id.tv_content)
	public TextView tvContent;

	public InfoHolder(final View itemView) {
		super(itemView);
		ButterKnife.inject(this, itemView);
	}

	/**
	 * Valid only after the constructor has injected the fields. content takes a CharSequence, so
	 * styled text keeps its spans.
	 */
	public void bind(final int resId, final String title, final CharSequence content) {
		ivIcon.setImageResource(resId);
		tvTitle.setText(title);
		tvContent.setText(content);
	}
}
