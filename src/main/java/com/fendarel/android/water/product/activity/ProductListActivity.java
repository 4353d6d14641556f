/*
 * Product list screen. onCreate turns the bank_id, currency_id, yield_id and yield_value extras
 * into starting filter ids and the shared queryParams map. It then fills three spinners from the
 * application's bank, currency and yield lists, each headed by a navigation row of id -1, runs the
 * first fetch and attaches the three spinner listeners. Those listeners update queryParams and
 * call fetchProducts when a selection changes. fetchProducts shows a progress dialog and starts
 * ProductFetchThread on a new list, and ProductListHandler later shows that list and closes the
 * dialog.
 */
package com.fendarel.android.water.product.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import com.fendarel.android.water.R;
import com.fendarel.android.water.bank.domin.BankItem;
import com.fendarel.android.water.base.WaterApplication;
import com.fendarel.android.water.base.activity.NavigationActivity;
import com.fendarel.android.water.currency.domain.CurrencyItem;
import com.fendarel.android.water.data.SinaHttpData;
import com.fendarel.android.water.yield.domain.YieldItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductListActivity extends NavigationActivity {

	/**
	 * Package-private so the spinner listeners and the fetch thread log under this screen's tag.
	 */
	static final String TAG = ProductListActivity.class.getSimpleName();
	private Spinner bankSpinner;
	private Spinner currencySpinner;
	private Spinner yieldSpinner;
	/**
	 * Raw yield_value extra, sent unchanged as the yield query value when a yield_id is given.
	 */
	private String yieldValue;
	/**
	 * Ids of the filters currently applied, -1 meaning the navigation row; the spinner listeners
	 * compare against and update them to decide whether a selection needs a refetch.
	 */
	Integer bankId, currencyId, yieldId;

	ListView listView;
	/**
	 * Single parameter map shared by onCreate and all three spinner listeners; changes persist in
	 * it, so a bank change keeps the current currency and yield filters.
	 */
	Map queryParams = new HashMap();

	/**
	 * 按查询参数在后台线程加载产品Json数据
	 * 
	 */
	void fetchProducts(Map queryParams) {

		// A new list per call keeps each fetch's results apart; the thread fills it and the
		// handler built in the same call shows it.
		final List products = new ArrayList();

		ProgressDialog dialog = ProgressDialog.show(ProductListActivity.this,
				"请稍后", "数据获取中...", true);
		// Built here on the UI thread, so handleMessage runs there and may touch listView and the
		// dialog.
		Handler handler = new ProductListHandler(this, products, dialog);
		Thread thread = new ProductFetchThread(this, queryParams, products,
				handler);
		thread.start();


	}
	
    // 已知银行的id，用于过滤产品
    List bankIds = new ArrayList();
    /**
     * Builds rows with keys id, icon and name: a leading row of id -1 followed by the
     * application's banks, preselecting the row whose id equals id. The id must match some row,
     * because selectedIndex otherwise stays null and is unboxed below; onCreate's -1 fallback
     * matches the leading row.
     */
    private void loadBankSpinner(Integer id) {
        bankSpinner = (Spinner)findViewById(R.id.bankSpinner);
        List<Map<String, Object>> spinnerItemList = new ArrayList();
        
        List bankItemList = new ArrayList();
        BankItem navigationBank = new BankItem(-1, "银行", "nav_bank");
        bankItemList.add(navigationBank);
        List tmpBankItemList = ((WaterApplication) this.getApplication()).getBankItemList();
        for(BankItem bankItem : (List<BankItem>)tmpBankItemList) {
            bankItemList.add(bankItem);
        }

        Integer selectedIndex = null;
        for(int i=0; i<bankItemList.size(); ++i) {
            BankItem bankItem = (BankItem)bankItemList.get(i);

            Map<String, Object> itemMap = new HashMap<String, Object>();
            Integer tmpBankId = bankItem.getBankId();
            // With duplicate ids, the last matching row is the one preselected.
            if(tmpBankId.equals(id))
                selectedIndex = i;

            itemMap.put("id", tmpBankId);
            // Resolves the logo string to a drawable id, or 0 when no drawable has that name.
            Integer imageResource = getResources().getIdentifier(bankItem.getBankLogo(), "drawable", getPackageName());
            Log.i(TAG, "BankItem:" + bankItem);
            Log.i(TAG, "logo:" + imageResource + " " + getPackageName());
            itemMap.put("icon", imageResource);
            itemMap.put("name", bankItem.getBankName());
            spinnerItemList.add(itemMap);
        }
        // Only icon and name are shown; the id stays in the row map for BankSpinnerListener to
        // read back through getItemAtPosition.
        SimpleAdapter adapter = new SimpleAdapter(this, spinnerItemList, R.layout.spinner, new String[] {"icon", "name"}, new int[] {R.id.itemIcon, R.id.itemName});
        adapter.setDropDownViewResource(R.layout.spinner_select);
        bankSpinner.setAdapter(adapter);

        //Initial icon and name
        bankSpinner.setSelection(selectedIndex.intValue());

    }
    
    /**
     * Same row scheme as the bank spinner, with a leading 币种 row of id -1; with no currency extra,
     * onCreate passes 1, so the currency whose id is 1 is preselected.
     */
    private void loadCurrencySpinner(Integer id) {
        currencySpinner = (Spinner)findViewById(R.id.currencySpinner);
        List<Map<String, Object>> spinnerItemList = new ArrayList();

        List currencyItemList = new ArrayList();
        CurrencyItem navigationCurrency = new CurrencyItem(-1, "币种", "nav_currency");
        currencyItemList.add(navigationCurrency);
        List tmpCurrencyItemList = ((WaterApplication) this.getApplication()).getCurrencyItemList();
        for(CurrencyItem currencyItem : (List<CurrencyItem>)tmpCurrencyItemList) {
            currencyItemList.add(currencyItem);
        }

        Log.i(TAG, "currencyItemListSIZE" + currencyItemList.size());
        
        Integer selectedIndex = null;
        for(int i=0; i<currencyItemList.size(); ++i) {
            CurrencyItem currencyItem = (CurrencyItem)currencyItemList.get(i);
        
            Map<String, Object> itemMap = new HashMap<String, Object>();
            Integer tmpCurrencyId = currencyItem.getCurrencyId();
            
           if(tmpCurrencyId.equals(id))
            selectedIndex = i;
           
            itemMap.put("id", tmpCurrencyId);
            Log.i(TAG, "getCurrencyLogo:" + currencyItem.getCurrencyLogo());

            Integer imageResource = getResources().getIdentifier(currencyItem.getCurrencyLogo(), "drawable", getPackageName());
            itemMap.put("icon", imageResource);
            itemMap.put("name", currencyItem.getCurrencyName());
            spinnerItemList.add(itemMap);
        }
        

        SimpleAdapter adapter = new SimpleAdapter(this, spinnerItemList, R.layout.spinner_currency, new String[] {"icon", "name"}, new int[] {R.id.itemIcon, R.id.itemName});
        adapter.setDropDownViewResource(R.layout.spinner_select);
        currencySpinner.setAdapter(adapter);

        // Unboxes selectedIndex, so id must match one of the rows here too.
        currencySpinner.setSelection(selectedIndex);

        Log.i(TAG, "initial currency spinner");
    }
    
    /**
     * Every row uses the product_yield icon and also stores its yield value under "value", which
     * YieldSpinnerListener sends as the yield parameter.
     */
    private void loadYieldSpinner(Integer id) {
        yieldSpinner = (Spinner)findViewById(R.id.yieldSpinner);
        
        List<Map<String, Object>> spinnerItemList = new ArrayList();
        List yieldItemList = new ArrayList();
        YieldItem navigationYield = new YieldItem(-1, "收益率");
        yieldItemList.add(navigationYield);
        List tmpYieldItemList= ((WaterApplication) this.getApplication()).getYieldItemList();
        for(YieldItem yieldItem : (List<YieldItem>)tmpYieldItemList) {
            yieldItemList.add(yieldItem);
        }

        Log.i(TAG, "yieldItemListSIZE" + yieldItemList.size());
        
        Integer selectedIndex = null;
        for(int i=0; i<yieldItemList.size(); ++i) {
            YieldItem yieldItem = (YieldItem)yieldItemList.get(i);
      
            Map<String, Object> itemMap = new HashMap<String, Object>();
            Integer tmpYieldId = yieldItem.getYieldId();
            
           if(tmpYieldId.equals(id)) 
            selectedIndex = i;
           
            itemMap.put("id", tmpYieldId);
            
            Integer imageResource = R.drawable.product_yield;
            itemMap.put("icon", imageResource);
            
            itemMap.put("name", yieldItem.getYieldName());
            itemMap.put("value", yieldItem.getYieldValue());
            spinnerItemList.add(itemMap);
        }
     
        // Reuses the currency spinner's row layout.
        SimpleAdapter adapter = new SimpleAdapter(this, spinnerItemList, R.layout.spinner_currency, new String[] {"icon", "name"}, new int[] {R.id.itemIcon, R.id.itemName});
        adapter.setDropDownViewResource(R.layout.spinner_select);
        yieldSpinner.setAdapter(adapter);

        yieldSpinner.setSelection(selectedIndex);

        Log.i(TAG, "initial yield spinner");
    }

	/**
	 * Order matters: the extras set the filter ids and queryParams, then bankIds is filled, the
	 * spinners are built and preselected, and the first fetch starts. The listeners are attached
	 * last, when bankId, currencyId and yieldId already hold the preselected ids they compare
	 * against.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.product);

		listView = (ListView) findViewById(R.id.productListView);

        bankSpinner = (Spinner)findViewById(R.id.bankSpinner);
        currencySpinner = (Spinner)findViewById(R.id.currencySpinner);
        
        
        		
		// Without extras, an empty bundle gives the same defaults as missing keys.
		Bundle bundle = getIntent().getExtras();
		if (bundle == null) bundle = new Bundle();

		if (bundle != null) {
			// getInt returns 0 for a missing key, so 0 means the filter was not given.
			bankId = bundle.getInt("bank_id");
			currencyId = bundle.getInt("currency_id");
			yieldId = bundle.getInt("yield_id");
			
			yieldValue = bundle.getString("yield_value");

			// A missing bank becomes -1 in both the param and bankId, matching the 银行 row; with no
			// extras, for example, queryParams becomes {bid=-1, bz=1}, and the thread adds
			// sort=endtime and num=50.
			if (bankId != 0) {
				queryParams.put(SinaHttpData.SINA_PRODUCT_BANK_STRING,
						String.valueOf(bankId));
			} else {
				queryParams.put(SinaHttpData.SINA_PRODUCT_BANK_STRING,
						"-1");
				bankId = -1;
			}

			// A missing currency falls back to id 1 and bz=1 rather than -1.
			if (currencyId != 0) {
				queryParams.put(SinaHttpData.SINA_PRODUCT_CURRENCY_STRING,
						String.valueOf(currencyId));
			} else
				{
				queryParams.put(SinaHttpData.SINA_PRODUCT_CURRENCY_STRING,
						"1");
				currencyId = 1;
			}
			
			if (bankId != 0) {
				queryParams.put(SinaHttpData.SINA_PRODUCT_BANK_STRING,
						String.valueOf(bankId));
			} else {
				queryParams.put(SinaHttpData.SINA_PRODUCT_BANK_STRING,
						"-1");
				bankId = -1;
			}

			// Without a yield_id, no yield key is put, and yieldId becomes -1 to match the 收益率
			// row.
			if (yieldId != 0)
			{
				queryParams.put(SinaHttpData.SINA_PRODUCT_YIELD_STRING,
						yieldValue);
			} else {
				yieldId = -1;

			}
		}
		Log.i(TAG, currencyId.toString() + "---------");

		// Collects the application's bank ids into bankIds, which ProductFetchThread uses to keep
		// only products from known banks; this must happen before fetchProducts below.
		List tmpBankItemList = new ArrayList();
		tmpBankItemList.addAll(((WaterApplication) this.getApplication())
				.getBankItemList());

		for (BankItem bankItem : (List<BankItem>) tmpBankItemList) {
			bankIds.add(bankItem.getBankId());
		}

		// The spinners read the ids fixed above to pick their starting rows.
		loadBankSpinner(bankId);
		loadCurrencySpinner(currencyId);
		loadYieldSpinner(yieldId);

		fetchProducts(queryParams);

		bankSpinner.setOnItemSelectedListener(new BankSpinnerListener(this));
		currencySpinner.setOnItemSelectedListener(new CurrencySpinnerListener(this));
		yieldSpinner.setOnItemSelectedListener(new YieldSpinnerListener(this));

	}
    
}
