/*
 * Dialog that frames a wheel picker or other view between cancel and confirm buttons.
 * setContentView puts the given view into a container inside one shared root layout. If that view
 * is a wheel picker, the dialog also records its selected value as a string. Confirm parses that
 * string as a date (yyyy-MM-dd) or a time (HH:mm), depending on the picker type, and hands it to
 * datePick; for other content it runs the right-click listener instead. Dismissing empties the
 * container, so the dialog can be given new content later.
 */
package com.sollatro.wukong.ui.actvt.transport.add;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.core.IWheelPicker;
import com.aigestudio.wheelpicker.widget.curved.WheelDatePicker;
import com.aigestudio.wheelpicker.widget.curved.WheelTimePicker;
import com.sollatro.lszs.teacher.ui.cc.AppUtils;
import com.sollatro.wukong.R;
import com.apkfuns.logutils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MainDialog extends Dialog implements View.OnClickListener {
	/**
	 * Raw type: the confirm handler always passes a java.util.Date.
	 */
	public DatePick datePick;
	private ViewGroup container;
	private View root;
	private Button btnObtain;
	private IWheelPicker picker;
	/**
	 * The last value reported by onWheelSelected. Until the wheel reports one, it stays null and
	 * confirm delivers nothing.
	 */
	private String data;

	private TextView btnNegative;
	private TextView btnPositive;

	private String tag = "";

	private android.view.View.OnClickListener mRightClick;

	public MainDialog(Context context) {
		super(context);

		// Removing the title must happen before any content is set, so it comes first in the
		// constructor.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		this.setCanceledOnTouchOutside(true);
		this.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Clearing the container on dismiss lets the same view be added again later.
				// addView throws for a view that still has a parent.
				container.removeAllViews();
			}
		});

		root = getLayoutInflater().inflate(R.layout.wheel_main_dialog, null);
		container = (ViewGroup) root.findViewById(R.id.main_dialog_container);
		btnObtain = (Button) root.findViewById(R.id.btn_obtain);
		btnObtain.setOnClickListener(this);

		btnNegative = ButterKnife.findById(root, R.id.tv_dialog_negative);
		btnPositive = ButterKnife.findById(root, R.id.tv_dialog_positive);

		btnNegative.setOnClickListener(this);
		btnPositive.setOnClickListener(this);

		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public String getTag() {

		return tag;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.tv_dialog_negative:
				dismiss();
				break;
			case R.id.tv_dialog_positive:
				if (picker instanceof WheelDatePicker) {
					try {
						// The format pattern must match the string the date wheel reports. A
						// string that does not parse is logged and nothing is delivered.
						Date date = data == null ? null : new SimpleDateFormat("yyyy-MM-dd").parse(data);
						if (datePick != null && date != null) {
							datePick.onDatePicked(date);
						}

					} catch (ParseException e) {
						LogUtils.e(e);
					}
				} else if (picker instanceof WheelTimePicker) {
					try {
						// Parsing with only hours and minutes yields a Date on the epoch day, so
						// only the hour and minute fields carry meaning.
						Date date = data == null ? null : new SimpleDateFormat("HH:mm").parse(data);
						if (datePick != null && date != null) {
							datePick.onDatePicked(date);
						}
					} catch (ParseException e) {
						LogUtils.e(e);
					}
				} else {
					if (mRightClick != null) {
						mRightClick.onClick(v);
					}
				}

				// The dialog is dismissed after every confirm press, including when parsing failed
				// or no listener is set.
				dismiss();

				break;
			case R.id.btn_obtain:
				Toast.makeText(getContext(), data, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;

		}

	}

	@Override
	public void setContentView(View view) {
		if (view instanceof IWheelPicker) {
			picker = (IWheelPicker) view;
			picker.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {

				@Override
				public void onWheelScrollStateChanged(int currentItemPosition) {
					// A value of 0 from this callback enables both buttons, and any other value
					// disables them. Confirm and the value toast therefore stay unavailable until
					// the wheel reports 0.
					if (currentItemPosition != 0) {
						btnObtain.setEnabled(false);
						btnPositive.setEnabled(false);

					} else {
						btnObtain.setEnabled(true);
						btnPositive.setEnabled(true);
					}
				}

				@Override
				public void onWheelSelected(int currentItemPosition, String currentItemValue) {
					// Kept as a string, so the picker's text format has to match the patterns used
					// in onClick.
					data = currentItemValue;
				}
			});
		}
		// The view is given the full screen width and centred in the container.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppUtils.getScreenWidth(), FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		container.addView(view, params);
		// The shared root, not the passed view, becomes the dialog content. The window layout is
		// then reapplied so the dialog stays full width and wraps its height.
		super.setContentView(root);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Used only when the content is not a date or time wheel.
	 */
	public void setOnRightClick(View.OnClickListener l) {

		this.mRightClick = l;
	}

	public void setTag(String tag) {

		this.tag = tag;
	}

}
