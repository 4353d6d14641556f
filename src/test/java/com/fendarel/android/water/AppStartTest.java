/*
 * Starts the app through its launcher entry under Robolectric, while the AppTestSupport rule
 * serves the product server's replacement through the HTTP proxy. The tests check the bank grid's
 * order and logos, and the fallback icon for a bank whose logo name has no drawable. They also
 * check that the DBHelper-backed DAOs return the seeded row counts when read more than once. Tile
 * names are printed to standard output as well.
 */
package com.fendarel.android.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendarel.android.water.bank.activity.BankActivity;
import com.fendarel.android.water.bank.dao.BankDao;
import com.fendarel.android.water.bank.domin.BankItem;
import com.fendarel.android.water.base.WaterApplication;
import com.fendarel.android.water.currency.dao.CurrencyDao;
import com.fendarel.android.water.yield.dao.YieldDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher would, with the product server's replacement running, and prints
 * what the first screen shows. The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Rule
	public final AppTestSupport productServer = new AppTestSupport();

	@Test
	public void launcherShowsEveryBankInOrderWithItsLogo() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Asks the package manager which activity a launcher tap would open, limited to this
		// package; exactly one must match.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(launch, 0);
		assertEquals(1, launchers.size());
		// asSubclass throws if the resolved class is not an Activity.
		Class<? extends Activity> start = Class.forName(launchers.get(0).activityInfo.name)
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(start, launch).setup().get();

		System.out.println("== " + context.getString(R.string.app_name) + ": " + start.getSimpleName());
		GridView grid = activity.findViewById(R.id.bank_grid);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getChildCount(); i++) {
			ViewGroup tile = (ViewGroup) grid.getChildAt(i);
			TextView name = tile.findViewById(R.id.grid_item_title);
			names.add(name.getText().toString());
			System.out.println("tile " + i + ": " + name.getText());
		}
		// This order follows bank_order rather than bank_id. 招商银行 has order 5 and 交通银行 has order
		// 6, so 招商银行 comes fifth even though its id is 6.
		assertEquals(Arrays.asList("工商银行", "农业银行", "中国银行", "建设银行", "招商银行", "交通银行"), names);
		assertLogo(grid, 0, R.drawable.icbc);
		assertLogo(grid, 5, R.drawable.bocom);
	}

	@Test
	public void bankWithoutItsOwnLogoShowsTheBankIcon() {
		WaterApplication application = (WaterApplication) RuntimeEnvironment.getApplication();
		// The bank is added to the application's in-memory list. Its logo name "psbc" is expected
		// to resolve to no drawable, so the tile must show nav_bank instead.
		application.getBankItemList().add(new BankItem(7, "邮政储蓄银行", "psbc", "邮储银行", "95580", ""));
		Activity activity = Robolectric.buildActivity(BankActivity.class).setup().get();
		GridView grid = activity.findViewById(R.id.bank_grid);
		assertEquals("邮储银行", ((TextView) grid.getChildAt(6).findViewById(R.id.grid_item_title)).getText());
		assertLogo(grid, 6, R.drawable.nav_bank);
	}

	@Test
	public void localStoreReadsAgainWithoutRepeatsAndFindsNoUnknownBank() {
		Context context = RuntimeEnvironment.getApplication();
		BankDao banks = new BankDao(context);
		// The first result is thrown away; the second must still hold 6 rows, so reading again
		// adds no repeats. The counts 6, 6 and 4 match the rows DBHelper inserts.
		banks.fetchAll();
		assertEquals(6, banks.fetchAll().size());
		CurrencyDao currencies = new CurrencyDao(context);
		currencies.fetchAll();
		assertEquals(6, currencies.fetchAll().size());
		YieldDao yields = new YieldDao(context);
		yields.fetchAll();
		assertEquals(4, yields.fetchAll().size());
		// No seeded bank has id 99.
		assertNull(banks.getBank(99));
	}

	/**
	 * The bitmaps are compared pixel by pixel with sameAs, since the shown drawable is a different
	 * object from the one loaded here.
	 */
	private static void assertLogo(GridView grid, int tile, int logo) {
		ImageView shown = grid.getChildAt(tile).findViewById(R.id.grid_item_image);
		BitmapDrawable expected = (BitmapDrawable) grid.getResources().getDrawable(logo);
		assertTrue(((BitmapDrawable) shown.getDrawable()).getBitmap().sameAs(expected.getBitmap()));
	}
}
