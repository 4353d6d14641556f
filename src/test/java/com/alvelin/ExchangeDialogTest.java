/*
 * Drives ExchangeDialog under Robolectric against a local HttpServer, so screenshot loading and
 * the UpdateService download run over real HTTP. The server answers paths ending in .png with a
 * bundled PNG and any other path with fixed bytes. Each test builds a dialog through show, finds
 * buttons by their text in the window's view tree and presses them with touch or performClick. It
 * then checks the counts logged under the AlveLinLayout tag, plus the intent, bookmark insert or
 * toast that follows. Results of background threads are awaited with AppTestSupport.waitUntil,
 * which idles the main looper that AsyncImageLoader posts to.
 */
package com.alvelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.Browser;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.fendarel.android.water.AppTestSupport;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The exchange dialog as an app shows it, with screenshots and the download served locally. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeDialogTest {

	/**
	 * The download test compares the saved file against these bytes one for one.
	 */
	private static final byte[] APK = "not really an apk".getBytes();

	private HttpServer server;
	private String base;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		// A real, decodable PNG is needed because the screenshot waits below pass only once
		// Drawable.createFromStream has produced a non-null drawable.
		final byte[] png = getClass().getResourceAsStream("/com/alvelin/assets/adsmogo_btn_bg.png").readAllBytes();
		// Port 0 lets the system pick a free port, which is read back when base is built.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// For example "/1.png" gets the PNG and "/app.apk" gets the APK bytes.
			byte[] body = exchange.getRequestURI().getPath().endsWith(".png") ? png : APK;
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			// Closing the exchange ends the response; until then the client would keep waiting for
			// the body.
			exchange.close();
		});
		server.start();
		// base ends with "/", so tests append plain file names such as base + "1.png".
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/**
	 * Type 2 and id "ad-7" are what assertCounted expects in the logged line. The title "理财助手"
	 * shows up in the download file name, the bookmark title and the toasts. images and horizontal
	 * pick the layout.
	 */
	private ExchangeDialog show(List<String> images, String link, boolean horizontal) {
		ExchangeDialog dialog = new ExchangeDialog(2, "ad-7", new AlveLinLayout(), activity, new ColorDrawable(),
				"理财助手", "随时查看理财产品", images, link, horizontal);
		dialog.show();
		return dialog;
	}

	/**
	 * Depth-first search that returns the first Button matching the text exactly, or null if none
	 * does. isShown skips buttons that are not currently visible, so a hidden button with the same
	 * text is not picked.
	 */
	private static Button button(View view, String text) {
		if (view instanceof Button && view.isShown() && ((Button) view).getText().toString().equals(text)) {
			return (Button) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			Button found = button(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Presses and releases a button as a finger would. */
	private static void touch(ExchangeDialog dialog, String text) {
		// The decor view is the root of the dialog's window, so the search covers its whole
		// content.
		Button button = button(dialog.getWindow().getDecorView(), text);
		// Checking the background between down and up proves that DownloadTouchListener put the
		// pressed drawable in place on ACTION_DOWN.
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertSame(dialog.mogoBtnPrsBg, button.getBackground());
		// ACTION_UP restores the normal background and calls released(), which downloads or
		// bookmarks depending on the listener subclass.
		button.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	private static void assertCounted(ExchangeDialog dialog, String counts) {
		assertFalse(dialog.isShowing());
		// The collected messages become the assertion text, so a failure shows everything that was
		// logged.
		List<String> logged = ShadowLog.getLogsForTag("AlveLinLayout").stream().map(item -> item.msg)
				.collect(Collectors.toList());
		// counts names exactly one raised counter, for example "close=0 download=1 bookmark=0".
		assertTrue(logged.toString(), logged.contains("countExClick type=2 id=ad-7 " + counts));
	}

	@Test
	public void layoutFollowsImagesAndOrientationAndLoadsEachScreenshot() throws Exception {
		float density = activity.getResources().getDisplayMetrics().density;
		// With no images the window is 320 by 300 dp; at density 1.5 that is 480 by 450 pixels. No
		// ImageView with id 1000 exists.
		ExchangeDialog text = show(Collections.<String>emptyList(), base + "a.apk", false);
		WindowManager.LayoutParams size = text.getWindow().getAttributes();
		assertEquals((int) (320 * density), size.width);
		assertEquals((int) (300 * density), size.height);
		assertNull(text.findViewById(1000));

		// Two portrait screenshots get ids 1000 and 1001. The wait ends once both have passed
		// through AsyncImageLoader and ImageLoadCallback.
		final ExchangeDialog portrait = show(Arrays.asList(base + "1.png", base + "2.png"), base + "a.apk", false);
		assertEquals((int) (460 * density), portrait.getWindow().getAttributes().height);
		AppTestSupport.waitUntil(() -> ((ImageView) portrait.findViewById(1000)).getDrawable() != null
				&& ((ImageView) portrait.findViewById(1001)).getDrawable() != null);

		final ExchangeDialog landscape = show(Arrays.asList(base + "1.png"), base + "a.apk", true);
		assertEquals((int) (480 * density), landscape.getWindow().getAttributes().width);
		AppTestSupport.waitUntil(() -> ((ImageView) landscape.findViewById(1000)).getDrawable() != null);
	}

	@Test
	public void downloadStartsUpdateServiceWhichSavesTheLink() throws Exception {
		ExchangeDialog dialog = show(Arrays.asList(base + "1.png"), base + "app.apk", false);
		touch(dialog, "下载");
		assertCounted(dialog, "close=0 download=1 bookmark=0");
		Intent intent = shadowOf(activity).getNextStartedService();
		assertEquals(UpdateService.class.getName(), intent.getComponent().getClassName());
		assertEquals("理财助手", intent.getStringExtra("mogo_title"));
		// Robolectric does not run started services by itself, so the test builds one from the
		// captured intent. It then waits for the stopSelf that UpdateService's thread calls in its
		// finally block.
		final ServiceController<UpdateService> service = Robolectric.buildService(UpdateService.class, intent).create()
				.startCommand(0, 1);
		AppTestSupport.waitUntil(() -> shadowOf(service.get()).isStoppedBySelf());
		File saved = new File(activity.getFilesDir(), "理财助手.apk");
		assertTrue(Arrays.equals(APK, Files.readAllBytes(saved.toPath())));

		// An empty link gives an error toast instead of a started service.
		touch(show(Collections.<String>emptyList(), "", false), "下载");
		assertEquals("\"理财助手\"下载地址存在异常", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedService());
	}

	@Test
	public void bookmarkAddsTheLinkToBrowserBookmarks() {
		ExchangeDialog dialog = show(Arrays.asList(base + "1.png"), base + "app.apk", true);
		touch(dialog, "收藏");
		assertCounted(dialog, "close=0 download=0 bookmark=1");
		// Robolectric's content resolver records inserts, so the bookmark is read back as the
		// first recorded statement.
		ShadowContentResolver.InsertStatement insert = shadowOf(activity.getContentResolver()).getInsertStatements()
				.get(0);
		assertEquals(Browser.BOOKMARKS_URI, insert.getUri());
		ContentValues mark = insert.getContentValues();
		assertEquals("下载\"理财助手\"", mark.getAsString("title"));
		assertEquals(base + "app.apk", mark.getAsString("url"));
		assertEquals("\"理财助手\"添加至浏览器书签", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void closeButtonAndBackCloseTheDialog() {
		ExchangeDialog dialog = show(Collections.<String>emptyList(), base + "app.apk", false);
		// The close button is found by its empty text and clicked, since CloseClickListener reacts
		// to clicks rather than touches.
		button(dialog.getWindow().getDecorView(), "").performClick();
		assertCounted(dialog, "close=1 download=0 bookmark=0");

		// Clearing the log keeps the second check from matching the line logged by the first
		// dialog.
		ShadowLog.clear();
		dialog = show(Arrays.asList(base + "1.png"), base + "app.apk", false);
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertCounted(dialog, "close=1 download=0 bookmark=0");
	}
}
