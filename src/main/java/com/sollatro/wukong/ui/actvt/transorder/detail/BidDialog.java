/*
 * Shows a bottom-sheet dialog where the user enters a bid on a transport order. It shows the
 * current cheapest bid, a live preview of the hand-in amount for the typed value, one expiry
 * choice and several service tags. It then fills one BidAddVO and passes it to submitListener.
 * Amounts come from the fragment arguments or from earlier setter calls, and the order comes from
 * the host activity's intent. bindView does all setup once; the tag listeners write into the
 * expire field and bidAddVO, and the submit click reads both.
 */
package com.sollatro.wukong.ui.actvt.transorder.detail;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.im.common.utils.ArrayUtils;
import com.sollatro.im.common.utils.FormUtils;
import com.sollatro.im.common.utils.NumUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.model.BidAddVO;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.sollatro.wukong.entity.SpCompanyConfigs;
import com.apkfuns.logutils.LogUtils;
import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagSelectListener;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.actvt.user.ItemClick;
import com.rafakob.drawme.DrawMeTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import me.shaohui.bottomdialog.BaseBottomDialog;

public class BidDialog extends BaseBottomDialog {

    @InjectView(R.id.tv_cheapest_title)
    TextView tvCheapestTitle;
    @InjectView(R.id.tv_cheapest_content)
    TextView tvCheapestContent;

    @InjectView(R.id.iv_close)
    ImageView ivClose;
    @InjectView(R.id.et_amount)
    EditText etAmount;

    @InjectView(R.id.tv_amount)
    TextView tvAmount;

    @InjectView(R.id.tv_expire_title)
    TextView tvExpireTitle;
    @InjectView(R.id.ftl_expires)
    FlowTagLayout ftlExpires;
    @InjectView(R.id.tv_expire_tip)
    TextView tvExpireTip;

    @InjectView(R.id.tv_service_title)
    TextView tvServiceTitle;
    @InjectView(R.id.ftl_services)
    FlowTagLayout ftlServices;

    @InjectView(R.id.tv_memo_title)
    TextView tvMemoTitle;
    @InjectView(R.id.et_memo)
    EditText etMemo;

    @InjectView(R.id.btn_submit)
    DrawMeTextView btnSubmit;
    private EditText memoView;
    private TransOrderVO transOrder;
    @InjectView(R.id.tv_cheapest_left)
    TextView tvCheapestLeft;
    @InjectView(R.id.tv_cheapest_extra)
    TextView tvCheapestExtra;
    @InjectView(R.id.ll_cheap_bid)
    LinearLayout llCheapBid;

    /**
     * 最低报价
     */
    public long cheapestAmount = 0;


    /**
     * Zero means unset, in which case bindView takes the tax_amount argument.
     */
    public long taxAmount = 0;

    /**
     * This only matters if called before bindView, which reads cheapestAmount once; a non-zero
     * value set here wins over the cheapest_amount argument.
     */
    public void setCheapestAmount(long amount) {
        LogUtils.e("wukong.bid.bindview.update.errorerro" + amount);

        LogUtils.e("wukong.bid.bindview.update" + amount);
        this.cheapestAmount = amount;
    }

    public static BidDialog newInstance(long cheapestAmount, long taxAmount) {
        final Bundle args = new Bundle();
        args.putLong("cheapest_amount", cheapestAmount);
        args.putLong("tax_amount", taxAmount);
        final BidDialog fragment = new BidDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The three-argument form also sets company mode, which sends amounts through
     * SpCompanyConfigs; the two-argument form leaves is_company absent, so it reads as false.
     */
    public static BidDialog newInstance(long cheapestAmount, long taxAmount, boolean isCompany) {
        final Bundle args = new Bundle();
        args.putLong("cheapest_amount", cheapestAmount);
        args.putLong("tax_amount", taxAmount);
        args.putBoolean("is_company", isCompany);
        final BidDialog fragment = new BidDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isCompany = false;

    @Override
    public void bindView(View v) {
        LogUtils.e("wukong.bid.bindview.before" + cheapestAmount);

        // The order is read from the host activity's intent under "obj" and may be null; the
        // company price calls then get a null vehicle size and a null supplier.
        transOrder = (TransOrderVO) getActivity().getIntent().getSerializableExtra("obj");

        if (null == transOrder) {

        }

        // Zero counts as unset: setCheapestAmount(5000) followed by an argument of 3000 keeps
        // 5000, while a field still at 0 takes the 3000.
        cheapestAmount = cheapestAmount == 0 ? getArguments().getLong("cheapest_amount", 0) : cheapestAmount;
        taxAmount = taxAmount == 0 ? getArguments().getLong("tax_amount", 0) : taxAmount;
        isCompany = getArguments().getBoolean("is_company", false);
        LogUtils.e("wukong.bid.bindview.after" + cheapestAmount);

        // Injection has to come before every view access below, because the view fields are null
        // until then.
        ButterKnife.inject(this, v);

        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }, ivClose);


        // A zero cheapest amount hides the cheapest-bid row and shows the no-bid title; otherwise
        // the amount is shown in yuan format with an empty extra line.
        if (cheapestAmount == 0) {
            llCheapBid.setVisibility(View.GONE);
            tvCheapestTitle.setText("暂无议价");
        } else {
            llCheapBid.setVisibility(View.VISIBLE);
            tvCheapestTitle.setText("目前最低议价");
            tvCheapestContent.setText(FormatHelper.formatWithYuan(cheapestAmount));
            tvCheapestExtra.setText("");

        }


        memoView = (EditText) v.findViewById(R.id.et_memo);
        final List<BidExpire> expires = Arrays.asList(BidExpire.values());
        // The anonymous subclass compares each tag with the dialog's expire field, so the tag
        // equal to the current expire, hour_2 by default, starts out selected.
        final BidExpireSelectAdapter<BidExpire> expireAdapter = new BidExpireSelectAdapter<BidExpire>(getActivity()) {
            @Override
            public boolean isSelectedPosition(int position) {
                BidExpire item = this.getItem(position);
                return item == expire;
            }
        };
        expireAdapter.clearAndAddAll(expires);
        // Single-check mode allows at most one expiry tag to be selected.
        ftlExpires.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        ftlExpires.setAdapter(expireAdapter);
        ftlExpires.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (RvHelper.sizeOf(selectedList) > 0) {
                    int index = selectedList.get(0);

                    expire = expireAdapter.getItem(index);
                } else {
                    // Clearing the selection falls back to hour_1, not to the hour_2 default.
                    expire = BidExpire.hour_1;
                }

                //实时更新时间
                Calendar calendar = Calendar.getInstance();
                // The tip shows the current time plus the chosen length, for example plus 14400
                // seconds for hour_4; the int cast holds because 86400 is the largest value.
                calendar.add(Calendar.SECOND, (int) expire.second);
                tvExpireTip.setText("该议价有效时间截止至" + FormatHelper.formatMonthDayTime(calendar.getTimeInMillis()));
            }
        });

        expireAdapter.notifyDataSetChanged();

        // The listener fires only on user selection, so the tip for the initial expire is written
        // here once.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, (int) expire.second);
        tvExpireTip.setText("该议价有效时间截止至" + FormatHelper.formatMonthDayTime(calendar.getTimeInMillis()));

        // The services adapter receives the same bidAddVO that this dialog fills and submits.
        final BidTagSelectAdapter<BidService> servicesAdapter = new BidTagSelectAdapter<BidService>(getActivity(),bidAddVO) {
        };

        // The listener indexes into services, so this list has to match the adapter's items.
        services = BidService.getForBid();
        servicesAdapter.mode = BidTagSelectAdapter.MODE_SELECT;
        servicesAdapter.role = BidTagSelectAdapter.ROLE_CARRIER;
        servicesAdapter.clearAndAddAll(services);

        ftlServices.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        ftlServices.setAdapter(servicesAdapter);
        ftlServices.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Every selection change rebuilds the flags from scratch. Four are reset to false,
                // but both receipt flags are reset to true, so deselecting a receipt tag leaves it
                // true.
                bidAddVO.invoice = false;//发票
                bidAddVO.cargoInsurance = false;//货运保险
                bidAddVO.vehicleInsurance = false;//车辆保险
                bidAddVO.onlineTrack = false;//在线轨迹
                bidAddVO.paperReceipt = true;//纸质回单
                bidAddVO.electronicReceipt = true;//电子回单

                for (Integer selectIndex : selectedList) {
                    // Each selected index maps back to a BidService; vehicleInsurance has no case
                    // here and stays false.
                    BidService service = ArrayUtils.getItemOrFirst(services, selectIndex);
                    switch (service) {
                        case invoice:
                            bidAddVO.invoice = true;//发票
                            break;
                        case cargoInsurance:
                            bidAddVO.cargoInsurance = true;//货运保险
                            break;
                        case onlineTrack:
                            bidAddVO.onlineTrack = true;//在线轨迹
                            break;
                        case paperReceipt:
                            bidAddVO.paperReceipt = true;//纸质回单

                            break;
                        case electronicReceipt:
                            bidAddVO.electronicReceipt = true;//电子回单
                            break;
                    }
                }
            }
        });

        servicesAdapter.notifyDataSetChanged();

        //设置竞标事件
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no submitListener is set, the click does nothing.
                if (null != submitListener) {
                    // The amount text is parsed to cents and cast to int. Memo and expiry are
                    // taken at click time, so the expiry counts from submission, not from when the
                    // tag was picked.
                    bidAddVO.amount = (int) FormatHelper.parseToCents(FormUtils.getText(etAmount));
                    bidAddVO.memo = FormUtils.getText(etMemo);
                    final Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.SECOND, (int) expire.second);
                    bidAddVO.expireTime = calendar.getTime();
                    // Amounts below 100 show a message and nothing is submitted, but bidAddVO
                    // keeps the fields already written.
                    if (bidAddVO.amount < 100) {
                        SMsg.show("无效的议价金额");
                        return;
                    }


                    //计算应收
                    bidAddVO.handInPrice = isCompany ? SpCompanyConfigs.getDealedAmountLong((int) bidAddVO.amount, transOrder != null ? transOrder.vehicleSize : null, transOrder != null ? transOrder.supplierCompany : null) : bidAddVO.amount.intValue();

                    // Company users get the hand-in price from SpCompanyConfigs using the order's
                    // vehicle size and supplier; others keep the bid amount. A result below 100 is
                    // rejected in either case.
                    if (bidAddVO.handInPrice < 100) {
                        SMsg.show("无效的到手价");
                        return;
                    }
                    // The same bidAddVO instance is passed on every submit, and the tag listeners
                    // keep changing it afterwards.
                    submitListener.onItemClick(bidAddVO);

                }
            }
        }, btnSubmit);

        etAmount.setHint("输入您的议价金额");
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For the live preview, empty text clears the hand-in line; otherwise the typed
                // yuan value takes the same company or plain path as submit, but uses
                // getDealedAmount on a double instead of the long variant.
                String text = s != null ? s.toString() : "";
                if (TextUtils.isEmpty(text)) {
                    tvAmount.setText("");
                } else {
                    double origin = NumUtils.parseDouble(text);
                    String display = isCompany ? FormatHelper.formatMoneyWithScale(SpCompanyConfigs.getDealedAmount(origin, transOrder != null ? transOrder.vehicleSize : null, transOrder != null ? transOrder.supplierCompany : null), true) : FormatHelper.formatMoneyWithScale(origin, true);

                    tvAmount.setText("到手：￥" + display + "");
                }
            }
        });
        //自动弹出键盘
        etAmount.requestFocus();
        // Posting defers the keyboard request until the focused field is attached, so
        // showSoftInput has a window to target.
        etAmount.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etAmount, 0);
            }
        });

    }

    private List<BidService> services = new ArrayList<>();
    /**
     * The default expiry is two hours; it is read before any tag has been picked.
     */
    private BidExpire expire = BidExpire.hour_2;
    public ItemClick<BidAddVO> submitListener;
    /**
     * One request object for the dialog's lifetime, shared with the services adapter and filled by
     * the listeners and the submit click.
     */
    private BidAddVO bidAddVO = new BidAddVO();

    @Override
    public int getLayoutRes() {
        return R.layout.dg_bid;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.reset calls the injector's reset, which nulls every bound view.
        ButterKnife.reset(this);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public PriceUpdater priceUpdater;

    @Override
    public void onStart() {
        // Any error from the base onStart is logged instead of being thrown.
        try {
            super.onStart();

        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }
}
