/*
 * Starts screens with Robolectric and drives them by clicking views, grid items and menu items.
 * The intent each click starts is read from the activity's shadow, and the target screen is not
 * run. Tile names are read through the grid's adapter. The ids and yield values checked in the
 * extras are the ones DBHelper seeds.
 */
package com.fendarel.android.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.fendarel.android.water.bank.activity.BankActivity;
import com.fendarel.android.water.currency.activity.CurrencyActivity;
import com.fendarel.android.water.product.activity.ProductActivity;
import com.fendarel.android.water.product.activity.ProductInfoActivity;
import com.fendarel.android.water.product.activity.ProductListActivity;
import com.fendarel.android.water.search.activity.SearchActivity;
import com.fendarel.android.water.yield.activity.YieldActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The local screens and the intents they send, driven through their views. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	private static <T extends Activity> T start(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/**
	 * Robolectric removes the intent from the shadow's queue as it returns it, so each call yields
	 * the next started activity, or null when there is none.
	 */
	private static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * performItemClick calls the grid's item click listener as a tap would, with the item id taken
	 * from the adapter.
	 */
	private static Intent tapTile(Activity activity, int gridId, int position) {
		GridView grid = activity.findViewById(gridId);
		grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
		return next(activity);
	}

	/**
	 * getCount and getView cover every adapter item, including items the grid has not laid out as
	 * children.
	 */
	private static List<String> tileNames(Activity activity, int gridId) {
		GridView grid = activity.findViewById(gridId);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getCount(); i++) {
			View tile = grid.getAdapter().getView(i, null, grid);
			names.add(((TextView) tile.findViewById(R.id.grid_item_title)).getText().toString());
		}
		return names;
	}

	@Test
	public void bankTileOpensProductListForThatBank() {
		// The fifth tile is 招商银行, whose bank_id is 6.
		Intent intent = tapTile(start(BankActivity.class), R.id.bank_grid, 4);
		assertEquals(ProductListActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(6, intent.getIntExtra("bank_id", 0));
	}

	@Test
	public void bottomBarOpensEachScreen() {
		// Clicking a bottom-bar button on YieldActivity starts that screen's activity, even
		// YieldActivity itself.
		YieldActivity activity = start(YieldActivity.class);
		activity.findViewById(R.id.nav_bank).performClick();
		assertEquals(BankActivity.class.getName(), next(activity).getComponent().getClassName());
		activity.findViewById(R.id.nav_currency).performClick();
		assertEquals(CurrencyActivity.class.getName(), next(activity).getComponent().getClassName());
		activity.findViewById(R.id.nav_yield).performClick();
		assertEquals(YieldActivity.class.getName(), next(activity).getComponent().getClassName());
	}

	@Test
	public void currencyScreenListsForeignCurrenciesAndOpensTheirProducts() {
		CurrencyActivity activity = start(CurrencyActivity.class);
		// 人民币 (currency_id 1) is left out of the grid, so position 1 is 欧元, whose currency_id is
		// 3. productListButton sends currency_id 1, the yuan.
		assertEquals(Arrays.asList("美元", "欧元", "日元", "港币", "英镑"), tileNames(activity, R.id.currencyGridView));
		Intent intent = tapTile(activity, R.id.currencyGridView, 1);
		assertEquals(ProductListActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(3, intent.getIntExtra("currency_id", 0));
		activity.findViewById(R.id.productListButton).performClick();
		assertEquals(1, next(activity).getIntExtra("currency_id", 0));
	}

	@Test
	public void eachYieldOptionOpensProductListWithItsRange() {
		YieldActivity activity = start(YieldActivity.class);
		int[] options = {R.id.first_yield_option, R.id.second_yield_option, R.id.third_yield_option,
				R.id.fourth_yield_option};
		// These strings are the yield_value column of DBHelper's yield rows. The yield_id values 1
		// to 4 follow the options' order.
		String[] values = {"3", "3,6", "6,10", "10"};
		for (int i = 0; i < options.length; i++) {
			activity.findViewById(options[i]).performClick();
			Intent intent = next(activity);
			assertEquals(ProductListActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(i + 1, intent.getIntExtra("yield_id", 0));
			assertEquals(values[i], intent.getStringExtra("yield_value"));
		}
	}

	@Test
	public void optionsMenuShowsDialogsAndExitsHome() {
		BankActivity activity = start(BankActivity.class);
		for (int item : new int[] {R.id.disclaim, R.id.about}) {
			// For each menu item, the newest alert dialog must carry the expected title. Its
			// positive button closes it once the main looper has run.
			shadowOf(activity).clickMenuItem(item);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			assertEquals(item == R.id.disclaim ? "免责声明" : "关于", shadowOf(dialog).getTitle().toString());
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(dialog.isShowing());
		}
		// Exit sends the home screen's MAIN/HOME intent.
		shadowOf(activity).clickMenuItem(R.id.exit);
		Intent home = next(activity);
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void productScreensShowTenYuanTilesAndSearchOpens() {
		// Both product screens show ten tiles, and every one reads 人民币.
		List<String> tenYuan = Collections.nCopies(10, "人民币");
		assertEquals(tenYuan, tileNames(start(ProductActivity.class), R.id.currencyGridView));
		assertEquals(tenYuan, tileNames(start(ProductInfoActivity.class), R.id.currencyGridView));
		// SearchActivity must start without finishing itself.
		assertFalse(start(SearchActivity.class).isFinishing());
	}
}
