package com.sollatro.wukong.ui.actvt.me;

import android.support.v4.app.Fragment;

import com.quavinex.jjrzj.Backend;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.Screens;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.BackendServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CertificationTest {
  private MainActvtV2 main;
  private SimpleActvt page;

  /** From main: the post tab, the "去认证" reminder (which closes), then the certification page it opens. */
  private Fragment openForm(String mobile, int postTab, int pagetype) throws Exception {
    Backend.logIn(mobile);
    main = Screens.main();
    Screens.tapPostTab(main, postTab);
    Screens.tap(Screens.dialog(), "去认证");
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    page = Screens.next(main, pagetype);
    return page.getSupportFragmentManager().findFragmentById(R.id.fl_container_simple);
  }

  private String submit() {
    Screens.tap(page.findViewById(R.id.btn_submit));
    return ShadowToast.getTextOfLatestToast();
  }

  /** Taps a photo row and answers the picker with the file. */
  private void pick(int row, File file) {
    Screens.tap(page.findViewById(row));
    Screens.pick(page, file);
  }

  /** Waits until the upload of the photo has given the form's request its URL. */
  private static void awaitUploaded(Fragment form, String request, String field) throws Exception {
    Backend.await(() -> {
      Field f = form.getClass().getDeclaredField(request);
      f.setAccessible(true);
      Object vo = f.get(form);
      return vo.getClass().getField(field).get(vo) != null;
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

  /**
   * Submits the filled form, which closes with the toast; once the reviewer approves the certification
   * (cert: supplier or carrier) the post tab opens its page (pagetype).
   */
  private void submitThenPost(String toast, String cert, int postTab, int pagetype) throws Exception {
    Screens.tap(page.findViewById(R.id.btn_submit));
    Screens.awaitFinish(page);
    assertEquals(toast, ShadowToast.getTextOfLatestToast());
    assertEquals("APPLIED", Backend.get("user/get", "", Backend.me()).get(cert + "Cert").getAsString());
    BackendServer.approveCert(DrawApp.get().getUid(), cert);
    Screens.tapPostTab(main, postTab);
    assertEquals(pagetype, shadowOf(main).getNextStartedActivity().getIntExtra("pagetype", 0));
  }

  @Test
  public void shipperCertifiesThroughTheFormAndMayThenPostCargo() throws Exception {
    Fragment form = openForm("13522200001", R.id.rl_tab_post_trans_order, -29004);
    assertEquals("请先进行发货方认证", ShadowToast.getTextOfLatestToast());
    assertTrue(form instanceof SupplierAuthFrag);
    assertEquals("13522200001", Screens.field(page, R.id.line_mobile).getText().toString());
    assertFalse(Screens.field(page, R.id.line_mobile).isEnabled());
    Screens.field(page, R.id.line_realname).setText("张三");
    Screens.field(page, R.id.line_idcardno).setText("11010119900101123X");
    File front = Screens.photo("front", 40, 30);
    pick(R.id.line_idcard_front, front);
    awaitUploaded(form, "certAddRequest", "cardFront");
    pick(R.id.line_idcard_back, Screens.photo("back", 40, 30));
    awaitUploaded(form, "certAddRequest", "cardBack");
    List<byte[]> stored = stored();
    assertEquals(2, stored.size());
    assertArrayEquals(Files.readAllBytes(front.toPath()), stored.get(0));
    submitThenPost("提交成功", "supplier", R.id.rl_tab_post_trans_order, -31001);
  }

  @Test
  public void carrierCertifiesThroughTheFormAndMayThenPostATruck() throws Exception {
    Fragment form = openForm("13522200002", R.id.rl_tab_post_transport, -29001);
    assertTrue(form instanceof CarrierAuthFrag);
    Screens.field(page, R.id.line_realname).setText("李四");
    Screens.field(page, R.id.line_plate).setText("浙A12345");
    Screens.field(page, R.id.line_idcardno).setText("110101199001011234");
    pick(R.id.line_idcard_front, Screens.photo("front", 40, 30));
    awaitUploaded(form, "certInfo", "cardFront");
    pick(R.id.line_idcard_back, Screens.photo("back", 40, 30));
    awaitUploaded(form, "certInfo", "cardBack");
    pick(R.id.line_driverlicense, Screens.photo("driver", 40, 30));
    awaitUploaded(form, "certInfo", "driverLicense");
    assertEquals(3, stored().size());
    submitThenPost("运力认证提交成功", "carrier", R.id.rl_tab_post_transport, -32001);
  }

  @Test
  public void theFormIsCheckedInOrderBeforeAnythingIsSent() throws Exception {
    openForm("13522200003", R.id.rl_tab_post_trans_order, -29004);
    List<String> messages = new ArrayList<>();
    messages.add(submit());
    Screens.field(page, R.id.line_realname).setText("王五");
    messages.add(submit());
    Screens.field(page, R.id.line_idcardno).setText("1101011990");
    messages.add(submit());
    Screens.field(page, R.id.line_idcardno).setText("110101199001011234");
    messages.add(submit());
    assertEquals(Arrays.asList("姓名不能为空", "身份证号不能为空", "身份证号不合规范", "请先上传身份证正面"), messages);
    assertFalse(page.isFinishing());
  }

  @Test
  public void aPictureThatCannotBeReadIsReportedAndNotTakenAsUploaded() throws Exception {
    openForm("13522200004", R.id.rl_tab_post_trans_order, -29004);
    pick(R.id.line_idcard_front, new File(DrawApp.get().getCacheDir(), "gone.png"));
    Screens.awaitToast("上传失败");
    assertTrue(stored().isEmpty());
    Screens.field(page, R.id.line_realname).setText("赵六");
    Screens.field(page, R.id.line_idcardno).setText("110101199001011234");
    assertEquals("请先上传身份证正面", submit());
  }

  @Test
  public void aRefusedSubmissionShowsTheServerMessageAndKeepsTheForm() throws Exception {
    Fragment form = openForm("13522200005", R.id.rl_tab_post_trans_order, -29004);
    // meanwhile a submission from another phone has been approved
    Backend.certify(Backend.me(), "supplier");
    Screens.field(page, R.id.line_realname).setText("钱七");
    Screens.field(page, R.id.line_idcardno).setText("110101199001011234");
    pick(R.id.line_idcard_front, Screens.photo("front", 40, 30));
    awaitUploaded(form, "certAddRequest", "cardFront");
    pick(R.id.line_idcard_back, Screens.photo("back", 40, 30));
    awaitUploaded(form, "certAddRequest", "cardBack");
    Screens.tap(page.findViewById(R.id.btn_submit));
    Screens.awaitToast("已通过认证，无需重复提交");
    assertFalse(page.isFinishing());
  }
}
