/*
 * Opens ProductListActivity with the intents that BankActivity and YieldActivity really send,
 * while AppTestSupport serves the product server's replacement through the HTTP proxy. The tests
 * check the query the list sends (read back with ProductServer.lastQuery), the ids the spinners
 * preselect and the rows shown. The list fills after a background fetch, so each step waits until
 * the ListView's adapter appears or changes. Other tests cover the detail dialog and its call
 * button, an intent without extras, a bank with a large id, a record missing its yield key, and an
 * unreachable server.
 */
package com.fendarel.android.water.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fendarel.android.water.AppTestSupport;
import com.fendarel.android.water.R;
import com.fendarel.android.water.bank.activity.BankActivity;
import com.fendarel.android.water.bank.domin.BankItem;
import com.fendarel.android.water.base.WaterApplication;
import com.fendarel.android.water.yield.activity.YieldActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import productserver.ProductServer;

/** The product list against the product server's replacement, opened as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {

	@Rule
	public final AppTestSupport productServer = new AppTestSupport();

	private static ListView list(Activity activity) {
		return activity.findViewById(R.id.productListView);
	}

	/** Opens the product list with the intent that a tap on the given screen sends. */
	private static ProductListActivity openFrom(Activity screen, Runnable tap) throws Exception {
		// Running the tap first means the list is built from the intent the real screen sends, not
		// from hand-written extras.
		tap.run();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		final ProductListActivity activity = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
		// The adapter stays null until the fetched result reaches the main looper, which waitUntil
		// keeps idling.
		AppTestSupport.waitUntil(() -> list(activity).getAdapter() != null);
		return activity;
	}

	private static ProductListActivity openFromBankTile(int position) throws Exception {
		final BankActivity banks = Robolectric.buildActivity(BankActivity.class).setup().get();
		return openFrom(banks, () -> {
			GridView grid = banks.findViewById(R.id.bank_grid);
			// The position is also passed as the item id.
			grid.performItemClick(grid.getChildAt(position), position, position);
		});
	}

	/** Each row as its name, start money and yield. */
	private static List<String> rows(Activity activity) {
		ListView listView = list(activity);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < listView.getCount(); i++) {
			// A null convert view makes the adapter build a fresh row for each item.
			View row = listView.getAdapter().getView(i, null, listView);
			rows.add(((TextView) row.findViewById(R.id.product_name)).getText() + " "
					+ ((TextView) row.findViewById(R.id.product_money)).getText() + " "
					+ ((TextView) row.findViewById(R.id.product_yield)).getText());
		}
		return rows;
	}

	private static Object selectedId(Activity activity, int spinnerId) {
		// Spinner items are maps, and their "id" is compared as an Integer: 1, 2 and 200, or -1
		// when nothing is chosen, as -1 also stands for bid "-1" in the query.
		return ((Map<?, ?>) ((Spinner) activity.findViewById(spinnerId)).getSelectedItem()).get("id");
	}

	/** Selects a spinner entry as a user would and waits for the list that follows. */
	private static void select(final Activity activity, int spinnerId, int position) throws Exception {
		// The wait ends when the list holds a different adapter object than before, which marks
		// the refetch as done.
		final ListAdapter before = list(activity).getAdapter();
		((Spinner) activity.findViewById(spinnerId)).setSelection(position);
		AppTestSupport.waitUntil(() -> list(activity).getAdapter() != before);
	}

	@Test
	public void bankTileListsThatBanksYuanProductsByEndDate() throws Exception {
		ProductListActivity activity = openFromBankTile(0);
		// Tile 0 is 工商银行 with id 1. The yuan (bz 1) is the default currency. With no yield chosen,
		// the query carries no yield key.
		Map<String, String> query = ProductServer.lastQuery();
		assertEquals("1", query.get("bid"));
		assertEquals("1", query.get("bz"));
		assertEquals("endtime", query.get("sort"));
		assertEquals("50", query.get("num"));
		assertFalse(query.containsKey("yield"));
		assertEquals(1, selectedId(activity, R.id.bankSpinner));
		assertEquals(1, selectedId(activity, R.id.currencySpinner));
		assertEquals(-1, selectedId(activity, R.id.yieldSpinner));
		// Each row is the name, the start money with thousands separators, and the yield in
		// percent.
		assertEquals(Arrays.asList("工银理财·天天鑫 10,000 2.6%", "工银理财·稳得利90天 50,000 4.5%"), rows(activity));
	}

	@Test
	public void yieldOptionListsOnlyKnownBanksProductsOnSale() throws Exception {
		final YieldActivity yields = Robolectric.buildActivity(YieldActivity.class).setup().get();
		// The second option's value "3,6" reaches the server unchanged. The yield spinner
		// preselects id 2 and the bank spinner stays at -1.
		ProductListActivity activity = openFrom(yields, () -> yields.findViewById(R.id.second_yield_option).performClick());
		assertEquals("3,6", ProductServer.lastQuery().get("yield"));
		assertEquals(2, selectedId(activity, R.id.yieldSpinner));
		assertEquals(-1, selectedId(activity, R.id.bankSpinner));
		// The server also answers 乾元·已售罄 (is_buy 0) and 浦发同享 (a bank the app lacks).
		assertEquals(Arrays.asList("乾元·安享 50,000 5.1%", "中银平稳理财 50,000 3.9%", "工银理财·稳得利90天 50,000 4.5%"),
				rows(activity));
	}

	@Test
	public void spinnersRefetchWithOneFilterChangedAndToastWhenNothingMatches() throws Exception {
		ProductListActivity activity = openFromBankTile(0);
		// Changing one spinner refetches with only that filter changed. bz becomes "3" while bid
		// stays "1". With no match the list is empty and a toast reports it.
		select(activity, R.id.currencySpinner, 3);
		assertEquals("3", ProductServer.lastQuery().get("bz"));
		assertEquals("1", ProductServer.lastQuery().get("bid"));
		assertEquals(0, list(activity).getCount());
		assertEquals("暂无理财产品", ShadowToast.getTextOfLatestToast());

		select(activity, R.id.bankSpinner, 3);
		assertEquals("3", ProductServer.lastQuery().get("bid"));
		assertEquals(Arrays.asList("中银欧元宝 5,000 1.8%"), rows(activity));

		// The yield filter joins the bank and currency filters kept from the earlier selections.
		select(activity, R.id.yieldSpinner, 4);
		Map<String, String> query = ProductServer.lastQuery();
		assertEquals("10", query.get("yield"));
		assertEquals("3", query.get("bid"));
		assertEquals("3", query.get("bz"));
		assertEquals(0, list(activity).getCount());
	}

	@Test
	public void tappingProductShowsDetailsAndCallsItsBank() throws Exception {
		ProductListActivity activity = openFromBankTile(0);
		ListView listView = list(activity);
		// The dialog's title is the bank's short name followed by 理财产品. Its message lists the
		// product's fields, with the same money and yield formatting the rows use.
		listView.performItemClick(listView.getAdapter().getView(0, null, listView), 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("工商银行理财产品", shadowOf(dialog).getTitle().toString());
		String message = shadowOf(dialog).getMessage().toString();
		for (String line : new String[] {"产品名称:工银理财·天天鑫", "销售开始日期:2026-12-05", "销售结束日期:2027-01-03",
				"适用地区:全国", "币种:人民币", "起点金额:10,000", "预期年收益率:2.6%"}) {
			assertTrue(message, message.contains(line));
		}
		// The dialog icon is the bank's logo drawable, icbc for 工商银行.
		ImageView icon = dialog.findViewById(android.R.id.icon);
		BitmapDrawable logo = (BitmapDrawable) activity.getResources().getDrawable(R.drawable.icbc);
		assertTrue(((BitmapDrawable) icon.getDrawable()).getBitmap().sameAs(logo.getBitmap()));

		// The neutral button reads 咨询 plus the bank phone. Clicking it starts ACTION_CALL with a
		// tel: URI once the main looper has run.
		View call = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
		assertEquals("咨询95588", ((TextView) call).getText().toString());
		call.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, intent.getAction());
		assertEquals("tel:95588", intent.getDataString());

		ListView again = list(activity);
		// Reopening the details works, and the positive button closes them.
		again.performItemClick(again.getAdapter().getView(0, null, again), 0, 0);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void openedWithoutExtrasListsEveryBanksYuanProducts() throws Exception {
		final ProductListActivity activity = Robolectric.buildActivity(ProductListActivity.class).setup().get();
		AppTestSupport.waitUntil(() -> list(activity).getAdapter() != null);
		// With no extras the bank filter is -1 and the currency falls back to the yuan.
		assertEquals("-1", ProductServer.lastQuery().get("bid"));
		assertEquals("1", ProductServer.lastQuery().get("bz"));
		assertEquals(-1, selectedId(activity, R.id.bankSpinner));
		assertEquals(1, selectedId(activity, R.id.currencySpinner));
		assertEquals(-1, selectedId(activity, R.id.yieldSpinner));
	}

	@Test
	public void bankWithLargeIdIsPreselected() throws Exception {
		WaterApplication application = (WaterApplication) RuntimeEnvironment.getApplication();
		// Added after the six seeded banks, this bank sits at tile 6. Its id 200 must be sent as
		// bid and preselected in the bank spinner.
		application.getBankItemList().add(new BankItem(200, "邮政储蓄银行", "icbc", "邮储银行", "95580", ""));
		ProductListActivity activity = openFromBankTile(6);
		assertEquals("200", ProductServer.lastQuery().get("bid"));
		assertEquals(200, selectedId(activity, R.id.bankSpinner));
	}

	@Test
	public void productRecordLackingAKeyIsLeftOut() throws Exception {
		productServer.stop();
		String record = "{\"id\":1,\"bankid\":1,\"bank_sname\":\"工商银行\",\"currencyid\":1,\"coin_name\":\"人民币\","
				+ "\"name\":\"甲\",\"area\":\"全国\",\"starttime\":\"2026-12-01\",\"endtime\":\"2027-01-01\","
				+ "\"timelimit\":30,\"startmoney\":1000,\"is_buy\":1}";
		final byte[] body = ("[" + record + "," + record.replace("\"甲\"", "\"乙\"").replace("}", ",\"yield\":2.5}") + "]")
				.getBytes(StandardCharsets.UTF_8);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Only requests to ProductServer.PATH are answered.
		server.createContext(ProductServer.PATH, exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		try {
			assertEquals(Arrays.asList("乙 1,000 2.5%"), rows(openFromBankTile(0)));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void unreachableServerShowsNoProductsAndClosesProgress() throws Exception {
		// With the server stopped the fetch fails. The list ends up empty with the no-products
		// toast, and the progress dialog must be closed rather than left open.
		productServer.stop();
		ProductListActivity activity = openFromBankTile(0);
		assertEquals(0, list(activity).getCount());
		assertEquals("暂无理财产品", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
