package com.sollatro.wukong.ui.actvt.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.sollatro.lszs.teacher.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import stub.server.BackendServer;

import static com.quavinex.jjrzj.ui.actvt.main.MainActvtV2Test.findText;
import static com.quavinex.jjrzj.ui.actvt.main.MainActvtV2Test.openMain;
import static com.quavinex.jjrzj.ui.actvt.main.MainActvtV2Test.tapPostTab;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CertificationTest {
  private MainActvtV2 main;
  private SimpleActvt page;

  /** From main: the post tab, the "去认证" reminder, then the certification page it opens. */
  private Fragment openForm(String mobile, int postTab) throws Exception {
    main = openMain(mobile);
    tapPostTab(main, postTab);
    findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去认证").performClick();
    page = Robolectric.buildActivity(SimpleActvt.class, shadowOf(main).getNextStartedActivity()).setup().get();
    return page.getSupportFragmentManager().findFragmentById(R.id.fl_container_simple);
  }

  private void type(int row, String text) {
    ((EditText) page.findViewById(row).findViewById(R.id.et_usage)).setText(text);
  }

  private void tap(int id) {
    ShadowToast.reset();
    ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    page.findViewById(id).performClick();
    ShadowLooper.idleMainLooper();
  }

  /** A small picture file, as a gallery would hand it over. */
  private static File picture(String name) throws Exception {
    File file = new File(DrawApp.get().getCacheDir(), name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }

  /** Taps a photo row and answers the picker it starts with the file. */
  private void pick(int row, File file) {
    tap(row);
    Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
    shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
  }

  /** Waits until the upload of the photo has given the form's request its URL. */
  private static void awaitUploaded(final Fragment form, final String request, final String field) throws Exception {
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() throws Exception {
        Field f = form.getClass().getDeclaredField(request);
        f.setAccessible(true);
        Object vo = f.get(form);
        return vo.getClass().getField(field).get(vo) != null;
      }
    });
  }

  /** The bytes the OSS stand-in stored, oldest first. */
  private static List<byte[]> stored() throws Exception {
    List<byte[]> bytes = new ArrayList<>();
    collect(new File(DrawApp.get().getFilesDir(), "oss/doc-images"), bytes);
    return bytes;
  }

  private static void collect(File dir, List<byte[]> bytes) throws Exception {
    File[] files = dir.listFiles();
    if (files != null) {
      Arrays.sort(files);
      for (File f : files) {
        if (f.isDirectory()) {
          collect(f, bytes);
        } else {
          bytes.add(Files.readAllBytes(f.toPath()));
        }
      }
    }
  }

  private static JsonObject me() {
    JsonObject me = new JsonObject();
    me.addProperty("id", DrawApp.get().getUid());
    me.addProperty("token", SpUtils.getToken());
    return me;
  }

  private void submitAndAwait(final boolean close) throws Exception {
    tap(R.id.btn_submit);
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return close ? page.isFinishing() : ShadowToast.getLatestToast() != null;
      }
    });
    ShadowLooper.idleMainLooper();
  }

  @Test
  public void shipperCertifiesThroughTheFormAndMayThenPostCargo() throws Exception {
    Fragment form = openForm("13522200001", R.id.rl_tab_post_trans_order);
    assertTrue(form instanceof SupplierAuthFrag);
    EditText mobile = (EditText) page.findViewById(R.id.line_mobile).findViewById(R.id.et_usage);
    assertEquals("13522200001", mobile.getText().toString());
    assertFalse(mobile.isEnabled());
    type(R.id.line_realname, "张三");
    type(R.id.line_idcardno, "11010119900101123X");
    File front = picture("front.png");
    pick(R.id.line_idcard_front, front);
    awaitUploaded(form, "certAddRequest", "cardFront");
    pick(R.id.line_idcard_back, picture("back.png"));
    awaitUploaded(form, "certAddRequest", "cardBack");
    List<byte[]> stored = stored();
    assertEquals(2, stored.size());
    assertArrayEquals(Files.readAllBytes(front.toPath()), stored.get(0));

    submitAndAwait(true);
    assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    assertEquals("APPLIED", Backend.call("GET", "user/get", "", me()).getAsJsonObject("data").get("supplierCert").getAsString());

    BackendServer.approveCert(DrawApp.get().getUid(), "supplier");
    tapPostTab(main, R.id.rl_tab_post_trans_order);
    assertEquals(-31001, shadowOf(main).getNextStartedActivity().getIntExtra("pagetype", 0));
  }

  @Test
  public void carrierCertifiesThroughTheFormAndMayThenPostATruck() throws Exception {
    Fragment form = openForm("13522200002", R.id.rl_tab_post_transport);
    assertTrue(form instanceof CarrierAuthFrag);
    type(R.id.line_realname, "李四");
    type(R.id.line_plate, "浙A12345");
    type(R.id.line_idcardno, "110101199001011234");
    pick(R.id.line_idcard_front, picture("front.png"));
    awaitUploaded(form, "certInfo", "cardFront");
    pick(R.id.line_idcard_back, picture("back.png"));
    awaitUploaded(form, "certInfo", "cardBack");
    pick(R.id.line_driverlicense, picture("driver.png"));
    awaitUploaded(form, "certInfo", "driverLicense");
    assertEquals(3, stored().size());

    submitAndAwait(true);
    assertEquals("运力认证提交成功", ShadowToast.getTextOfLatestToast());
    assertEquals("APPLIED", Backend.call("GET", "user/get", "", me()).getAsJsonObject("data").get("carrierCert").getAsString());

    BackendServer.approveCert(DrawApp.get().getUid(), "carrier");
    tapPostTab(main, R.id.rl_tab_post_transport);
    assertEquals(-32001, shadowOf(main).getNextStartedActivity().getIntExtra("pagetype", 0));
  }

  @Test
  public void theFormIsCheckedInOrderBeforeAnythingIsSent() throws Exception {
    openForm("13522200003", R.id.rl_tab_post_trans_order);
    List<String> messages = new ArrayList<>();
    tap(R.id.btn_submit);
    messages.add(ShadowToast.getTextOfLatestToast());
    type(R.id.line_realname, "王五");
    tap(R.id.btn_submit);
    messages.add(ShadowToast.getTextOfLatestToast());
    type(R.id.line_idcardno, "1101011990");
    tap(R.id.btn_submit);
    messages.add(ShadowToast.getTextOfLatestToast());
    type(R.id.line_idcardno, "110101199001011234");
    tap(R.id.btn_submit);
    messages.add(ShadowToast.getTextOfLatestToast());
    assertEquals(Arrays.asList("姓名不能为空", "身份证号不能为空", "身份证号不合规范", "请先上传身份证正面"), messages);
    assertFalse(page.isFinishing());
  }

  @Test
  public void aPictureThatCannotBeReadIsReportedAndNotTakenAsUploaded() throws Exception {
    openForm("13522200004", R.id.rl_tab_post_trans_order);
    ShadowToast.reset();
    pick(R.id.line_idcard_front, new File(DrawApp.get().getCacheDir(), "gone.png"));
    Backend.await(new Callable<Boolean>() {
      @Override public Boolean call() {
        return ShadowToast.getLatestToast() != null;
      }
    });
    assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
    assertTrue(stored().isEmpty());
    type(R.id.line_realname, "赵六");
    type(R.id.line_idcardno, "110101199001011234");
    tap(R.id.btn_submit);
    assertEquals("请先上传身份证正面", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aRefusedSubmissionShowsTheServerMessageAndKeepsTheForm() throws Exception {
    Fragment form = openForm("13522200005", R.id.rl_tab_post_trans_order);
    // meanwhile a submission from another phone has been approved
    Backend.call("POST", "supplierCert/add", "realname=Qian&idCard=110101199001011234&cardFront=f.png&cardBack=b.png", me());
    BackendServer.approveCert(DrawApp.get().getUid(), "supplier");
    type(R.id.line_realname, "钱七");
    type(R.id.line_idcardno, "110101199001011234");
    pick(R.id.line_idcard_front, picture("front.png"));
    awaitUploaded(form, "certAddRequest", "cardFront");
    pick(R.id.line_idcard_back, picture("back.png"));
    awaitUploaded(form, "certAddRequest", "cardBack");
    submitAndAwait(false);
    assertEquals("已通过认证，无需重复提交", ShadowToast.getTextOfLatestToast());
    assertFalse(page.isFinishing());
  }
}
