/*
 * Hosts a single page inside one generic activity. Callers start it with an int "pagetype" extra,
 * and initStage turns that code into a fragment placed in fl_container_simple. Most codes are
 * looked up in the static frags table and created by reflection. Code 1005 instead adds a
 * framework PrefsFragment, and 0 or any unmapped code only shows an error message. The openPage
 * helpers build the intent, and any extras they add remain on this activity's intent.
 */
package com.quavinex.jjrzj.ui.actvt.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;

import com.sollatro.im.common.utils.SLog;
import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseActivityV1;
import com.sollatro.wukong.ui.actvt.driver.DriverAddFrag;
import com.sollatro.wukong.ui.actvt.driver.DriverListFrag;
import com.sollatro.wukong.ui.actvt.me.AboutUsFrag;
import com.sollatro.wukong.ui.actvt.me.CarrierAuthFrag;
import com.sollatro.wukong.ui.actvt.me.ConfigFragV1;
import com.sollatro.wukong.ui.actvt.me.MeFragV2;
import com.sollatro.wukong.ui.actvt.me.SumListFrag;
import com.sollatro.wukong.ui.actvt.me.SupplierAuthFrag;
import com.sollatro.wukong.ui.actvt.me.wallet.RechargeFrag;
import com.sollatro.wukong.ui.actvt.me.wallet.TradeListFrag;
import com.sollatro.wukong.ui.actvt.me.wallet.WithdrawFrag;
import com.sollatro.wukong.ui.actvt.transorder.accident.AccidentAddFrag;
import com.sollatro.wukong.ui.actvt.transorder.accident.TransOrderPickerForAccident;
import com.sollatro.wukong.ui.actvt.transorder.add.TransOrderAddFrag;
import com.sollatro.wukong.ui.actvt.transorder.detail.FakePayFrag;
import com.sollatro.wukong.ui.actvt.transorder.my.MyTransOrderFragment;
import com.sollatro.wukong.ui.actvt.transorder.mydetail.AssignFragV2;
import com.sollatro.wukong.ui.actvt.transorder.mydetail.MyTransOrderDetailHomeFrag;
import com.sollatro.wukong.ui.actvt.transorder.receipt.ReceiptAddFrag;
import com.sollatro.wukong.ui.actvt.transport.add.TransportAddFrag;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.config.PrefsFragment;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.actvt.user.NicknameEditFrag;

/**
 * 新页面
 */
public class SimpleActvt extends BaseActivityV1 {
  // 页面类型 -> 对应的Fragment
  private final static SparseArray<Class<?>> frags = new SparseArray<Class<?>>() {{
    // Keys are negative page codes. Each class must be a support Fragment with a public
    // no-argument constructor, because initStage casts it and instantiates it by reflection.
    // -31013, -31015 and -33002 all open MyTransOrderDetailHomeFrag, so the class alone does not
    // tell which of these codes opened it.
    put(-29005, MeFragV2.class);
    put(-29009, ConfigFragV1.class);//设置页面
    put(-29007, NicknameEditFrag.class);//修改昵称页面
    put(-29004, SupplierAuthFrag.class);//供应商认证页面
    put(-29001, CarrierAuthFrag.class);//承运商认证页面
    put(-32001, TransportAddFrag.class);//添加运力页面
    put(-31001, TransOrderAddFrag.class);//添加货源页面
    put(-31014, MyTransOrderFragment.class);
    put(-31013, MyTransOrderDetailHomeFrag.class);
    put(-31015, MyTransOrderDetailHomeFrag.class);
    put(-33002, MyTransOrderDetailHomeFrag.class);
    put(-27001, AccidentAddFrag.class);//添加事故单页面
    put(-31011, ReceiptAddFrag.class);//添加回单页面
    put(-31016, SumListFrag.class);
    put(-34001, TradeListFrag.class);
    put(-34002, FakePayFrag.class);//模拟支付
    put(-34003, RechargeFrag.class);//充值
    put(-34004, WithdrawFrag.class);//提现
    put(-27002, TransOrderPickerForAccident.class);
    put(-31002, AssignFragV2.class);//分配页面
    put(-39001, DriverListFrag.class);//司机列表页面
    put(-39002, DriverAddFrag.class);//添加司机页面
    put(-42001, AboutUsFrag.class);//关于我们
  }};

  /**
   * Does nothing when activity is null; the code ends up in the "pagetype" extra that initStage
   * reads.
   */
  public static void openPage(int type, Activity activity) {
    if (activity != null) {
      Intent intent = new Intent(activity, SimpleActvt.class);
      intent.putExtra("pagetype", type);
      activity.startActivity(intent);
    }
  }

  public static void openPage(int type, Activity activity, Bundle bundle) {
    if (activity != null) {
      Intent intent = new Intent(activity, SimpleActvt.class);
      // pagetype is put after the bundle, so it overrides any "pagetype" key the bundle carries.
      intent.putExtras(bundle);
      intent.putExtra("pagetype", type);
      activity.startActivity(intent);
    }
  }

  public static void openPage(int type, Activity activity, String mode, String pageType) {
    if (activity != null) {
      Intent intent = new Intent(activity, SimpleActvt.class);
      intent.putExtra("pagetype", type);
      // mode and type are extra strings stored next to pagetype; "type" is a separate key and does
      // not replace the page code.
      intent.putExtra("mode", mode);
      intent.putExtra("type", pageType);
      activity.startActivity(intent);
    }
  }

  public static void openPage(int type, Fragment fragment, Bundle bundle, int requestCode) {
    if (fragment != null) {
      // The result comes back to this fragment's onActivityResult with requestCode.
      Intent intent = new Intent(fragment.getActivity(), SimpleActvt.class);
      intent.putExtras(bundle);
      intent.putExtra("pagetype", type);
      fragment.startActivityForResult(intent, requestCode);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.actvt_simple;
  }

  @Override
  protected void initTb() {
    setToolbar(0);
  }

  @Override
  protected void initStage() {
    // 0 is both the default for a missing extra and the error value, which is why no page code in
    // the table is 0.
    mType = getIntent().getIntExtra("pagetype", 0);
    if (mType == 0) {
      SMsg.show("获取页面信息失败");
    } else {
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      if (frags.get(mType) != null) {
        try {
          // Reflection needs a public no-argument constructor, and the fragment is tagged with its
          // simple class name: for example, -34003 adds RechargeFrag tagged "RechargeFrag".
          // commitAllowingStateLoss lets the add go through even after the state has been saved.
          ft.add(R.id.fl_container_simple, (Fragment) frags.get(mType).newInstance(), frags.get(mType).getSimpleName()).commitAllowingStateLoss();
          // Returning here skips the error message below, which is reached only when instantiation
          // throws.
          return;
        } catch (InstantiationException e) {
          e.printStackTrace();
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        }
        SMsg.show("获取页面信息失败");
      } else {
        switch (mType) {
          case 1005:
            LogUtils.e("DEBUG_PREFER");
            // PrefsFragment is added through the framework FragmentManager rather than the support
            // one, into the same container.
            android.app.FragmentTransaction tran = getFragmentManager().beginTransaction();
            tran.add(R.id.fl_container_simple, new PrefsFragment());
            tran.commitAllowingStateLoss();
            break;
          default:
            SMsg.show("获取页面信息失败");
            break;
        }
      }
    }
  }

  private int mType = 0;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Logs the request code, the result code and the data after super has handled them.
    SLog.log("test-pay-actvt", requestCode, resultCode, data);
  }

  @Override
  public void onEventMainThread(MainEvent event) {
    dealOnEvent(event);
  }

  @Override
  protected void onDestroy() {
    // Hides the soft keyboard on the way out, both here and in onBackPressed, before the
    // superclass method runs.
    SoftUtils.hideSoftInput(this);
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    SoftUtils.hideSoftInput(this);
    super.onBackPressed();
  }

  @Override
  public void dealEvent(MainEvent event) {

  }
}
