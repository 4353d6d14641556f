/*
 * Base activity for screens that share a window without a title, a top options menu and a bottom
 * bar of bank, currency and yield buttons. A subclass calls setContentView and then
 * initialNavBottom, which wires each button to a listener that starts the matching screen. The
 * options menu shows a disclaimer dialog or an about dialog, or sends the user to the home screen.
 * onDestroy clears AlveLinManager before the normal teardown.
 */
package com.fendarel.android.water.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ImageButton;

import com.alvelin.AlveLinManager;
import com.fendarel.android.water.R;

public class NavigationActivity extends Activity{

	private static final String logTag = NavigationActivity.class.getSimpleName();
	
	private AlertDialog.Builder dialogBuilder;
	private String title = null;
	
	private ImageButton bankButton;
	private ImageButton currencyButton;
	private ImageButton yieldButton;

	
	/**
	 * The current layout must contain nav_bank, nav_currency and nav_yield, so this must be called
	 * only after setContentView.
	 */
	public void initialNavBottom(){
		
		bankButton = (ImageButton) findViewById(R.id.nav_bank);
		currencyButton = (ImageButton) findViewById(R.id.nav_currency);
		yieldButton = (ImageButton) findViewById(R.id.nav_yield);
		
		Log.i(logTag,bankButton.toString());
		
		bankButton.setOnClickListener(new NavigateToBankListener(NavigationActivity.this));
		currencyButton.setOnClickListener(new NavigateToCurrencyListener(NavigationActivity.this));
		yieldButton.setOnClickListener(new NavigateToYieldListener(NavigationActivity.this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before any content is added, so it runs first, ahead
		// of the subclass's setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.top_navigation, menu);
		return true;
	}
	
	@Override
	protected void onDestroy() {
		// Every subclass screen reaches this call on destruction, before the platform's own
		// teardown in super.onDestroy.
		AlveLinManager.clear();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.disclaim:{
			// A new builder is made on each selection, and show() creates and displays the dialog.
			dialogBuilder = new AlertDialog.Builder(this);
			dialogBuilder.setTitle("免责声明")
            .setMessage("所提供的理财数据和信息均为免费提供，仅供参考使用。")
            .setPositiveButton("确定",new DisclaimerDialogCancelListener(NavigationActivity.this)).create();
			dialogBuilder.show();
			break;
		}
		case R.id.about:{
			dialogBuilder = new AlertDialog.Builder(this);
			dialogBuilder.setTitle("关于")
            .setMessage("理财指南针为您提供最新的理财产品信息，方便您能快速的找到最适合的理财产品。\n欢迎您对本应用提出意见。\n联系方式：\nsupport@example.com")
            .setPositiveButton("确定",new AboutDialogCancelListener(NavigationActivity.this)).create();
			dialogBuilder.show();
			break;
		}
		case R.id.exit:{
			// Exit does not finish this activity; it launches the home screen in a new task, so
			// the app's screens stay on the back stack.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			break;
		}
		default:
			break;
		}
		
		// Returns true for every item, including unmatched ids, so the menu event always counts as
		// handled.
		return true;
	}

}
