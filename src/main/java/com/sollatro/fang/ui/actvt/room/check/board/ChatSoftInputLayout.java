/*
 * Builds a chat-style input panel on top of BaseSoftInputLayout, giving the base class its frame
 * and container views and registering two trigger views, one for a photo list and one for a status
 * radio group. The radio group sets checkStatus, and tvStatus always shows that status's name in
 * its matching color. changeMode switches the panel between feedback, check and hidden states,
 * changing the hint, the status label and the keyboard. The views these methods use are assigned
 * in inflateView, so setOnSendClickListener and changeMode depend on it having run first.
 */
package com.sollatro.fang.ui.actvt.room.check.board;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.fang.ui.actvt.room.RoomUtil;
import com.sollatro.im.common.utils.ResUtils;
import com.apkfuns.logutils.LogUtils;
import com.cpoopc.smoothsoftinputlayout.BaseSoftInputLayout;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.ui.DrawApp;

import java.util.Arrays;

public class ChatSoftInputLayout extends BaseSoftInputLayout {

	private View container;
	private View frame;
	private EditText editText;
	private TextView btnSend;
	private ImageView ivOther;
	public RecyclerView rvPhoto;
	private LinearLayout bar;
	public RadioGroup rgStatus;
	public TextView tvStatus;
	public RadioButton rbNice;
	public RadioButton rbPassed;
	public RadioButton rbUnpassed;
	/**
	 * Updated by the radio group listener; reset to nice every time setupOtherView runs.
	 */
	public RoomUtil.CheckStatus checkStatus = RoomUtil.CheckStatus.nice;
	/**
	 * Stores the last value given to changeMode, compared without regard to case.
	 */
	public String mode = "check";

	/**
	 * Calls the four-argument super constructor, which needs API 21.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public ChatSoftInputLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ChatSoftInputLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ChatSoftInputLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChatSoftInputLayout(Context context) {
		super(context);
	}

	private void setupEmotionView(View view) {
	}

	private void setupOtherView(View view) {
		bar = ButterKnife.findById(view, R.id.bar_container);
		ButterKnife.inject(this, view);
		ivOther = ButterKnife.findById(view, R.id.iv_other);
		// This layout handles ivOther's clicks itself; add2MappingMap below links ivOther with
		// rvPhoto in the base class.
		ivOther.setOnClickListener(this);
		rvPhoto = ButterKnife.findById(view, R.id.rv_photo);
		add2ShowViewList(rvPhoto);
		add2MappingMap(ivOther, 17, rvPhoto);

		tvStatus = ButterKnife.findById(view, R.id.tv_status);
		tvStatus.setOnClickListener(this);
		rgStatus = ButterKnife.findById(view, R.id.rg_status);
		rbNice = ButterKnife.findById(rgStatus, R.id.rb_nice);
		rbPassed = ButterKnife.findById(rgStatus, R.id.rb_passed);
		rbUnpassed = ButterKnife.findById(rgStatus, R.id.rb_unpassed);
		add2ShowViewList(rgStatus);
		add2MappingMap(tvStatus, 17, rgStatus);

		// The status is reset and rbNice is checked before the change listener is attached, so the
		// listener does not fire and the label must be filled in directly by setupTvStatus.
		LogUtils.e(checkStatus);
		checkStatus = RoomUtil.CheckStatus.nice;
		rbNice.setChecked(true);
		setupTvStatus(checkStatus);
		rgStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.rb_nice:
						checkStatus = RoomUtil.CheckStatus.nice;
						break;
					case R.id.rb_passed:
						checkStatus = RoomUtil.CheckStatus.passed;
						break;
					case R.id.rb_unpassed:
						checkStatus = RoomUtil.CheckStatus.unpassed;
						break;
					// An unknown id, such as -1 when the group is cleared, keeps the previous
					// status; the label is still refreshed.
					default:
						break;
				}
				LogUtils.e(checkStatus);
				setupTvStatus(checkStatus);
			}
		});
	}

	private void setupTvStatus(RoomUtil.CheckStatus checkStatus) {
		if (checkStatus != null) {
			LogUtils.e(Arrays.asList(checkStatus, ""));
			tvStatus.setText(checkStatus.myname);
			// The color is resolved through the application context, so it does not depend on this
			// view's context.
			tvStatus.setTextColor(ResUtils.getColor2(getStatusColor(checkStatus), DrawApp.get()));
		}
	}

	private int getStatusColor(RoomUtil.CheckStatus checkStatus) {
		if (checkStatus != null) {
			switch (checkStatus) {
				case nice:
					return R.color.v2_green;
				case passed:
					return R.color.v2_blue;
				case unpassed:
					return R.color.v2_main;
				default:
					break;
			}
		}
		// Returns 0 for null or any constant not listed; setupTvStatus never passes null because
		// it checks first.
		return 0;
	}

	/**
	 * 初始化控件
	 */
	@Override
	protected void inflateView() {
		LogUtils.e("test-init start");
		final View view = LayoutInflater.from(getContext()).inflate(R.layout.chat_softinput_layout, this, true);
		container = view.findViewById(R.id.container);
		frame = view.findViewById(R.id.frame);
		editText = view.findViewById(R.id.edittext);
		btnSend = view.findViewById(R.id.btnSend);

		setupEmotionView(view);
		// Must run after the four views above are assigned and before any public method that uses
		// bar, tvStatus, editText or btnSend.
		setupOtherView(view);

		LogUtils.e("test-init end");

	}

	@Override
	public EditText getEditText() {
		return editText;
	}

	public void setOnSendClickListener(View.OnClickListener onClickListener) {
		btnSend.setOnClickListener(onClickListener);
		// The keyboard's action key becomes a Done key labelled Confirm, and pressing it clicks
		// btnSend, so both paths run the same listener.
		editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		editText.setImeActionLabel("确认", EditorInfo.IME_ACTION_DONE);
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				LogUtils.e(Arrays.asList(v, actionId, event));
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					btnSend.performClick();
					return true;
				}
				// Other IME actions are not consumed, so the default handling still applies.
				return false;
			}
		});
	}

	@Override
	protected View getFrame() {
		return frame;
	}

	@Override
	protected View getContainer() {
		return container;
	}

	@Override
	protected View getBtnKeyBoard() {
		// No keyboard toggle button is supplied by this layout.
		return null;
	}


	public void changeMode(String mode) {
		this.mode = mode;
		// equalsIgnoreCase returns false for null, so a null mode takes the last branch, which
		// hides the bar and the keyboard.
		if ("feedback".equalsIgnoreCase(mode)) {
			bar.setVisibility(View.VISIBLE);
			editText.setHint("请输入回复");
			editText.setText("");
			LogUtils.e("test-chang1");
			// Feedback replies carry no status, so the status label is hidden; the check branch
			// below shows it again.
			tvStatus.setVisibility(View.GONE);
			showSoftInputA();
		} else if ("check".equalsIgnoreCase(mode)) {
			bar.setVisibility(View.VISIBLE);
			LogUtils.e("test-chang2");
			editText.setHint("请输入检查结果");
			editText.setText("");
			tvStatus.setVisibility(View.VISIBLE);
			showSoftInputA();
		} else {
			// This branch leaves tvStatus as the previous mode set it.
			bar.setVisibility(View.GONE);
			editText.setHint("请输入回复");
			editText.setText("");
			hideSoftInputA();
		}
	}

	public void hideSoftInputA() {
		// The null checks cover calls made before inflateView has assigned editText.
		if (editText != null) {
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public void showSoftInputA() {
		if (editText != null) {
			// The edit text takes focus first because the input method only shows for the view
			// that has focus.
			editText.requestFocus();
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(editText, 0);
		}
	}
}
