/*
 * Shows a details dialog for a tapped product row, listing its name, sales dates, area, currency,
 * start money and yield. A confirm button closes the dialog, and a consult button calls the bank,
 * whose phone and logo come from BankDao by the product's bank id. CallBankClickListener reads the
 * package-visible context field to start the call.
 */
package com.fendarel.android.water.product.listener;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.fendarel.android.water.bank.dao.BankDao;
import com.fendarel.android.water.bank.domin.BankItem;
import com.fendarel.android.water.product.domain.ProductItem;

import java.text.DecimalFormat;

public class ProductListOnItemClickListener implements AdapterView.OnItemClickListener {
	
	Context context;
	public ProductListOnItemClickListener(Context context) {
		super();
		this.context = context;
	}

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ProductItem productItem = (ProductItem) parent.getItemAtPosition(position);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		
		builder.setTitle(productItem.getBankItem().getBankName() + "理财产品");
		StringBuilder sb = new StringBuilder();
		sb.append("产品名称:" + productItem.getProductName() + "\n");
		sb.append("销售开始日期:" + productItem.getProductStartTime() + "\n");
		sb.append("销售结束日期:" + productItem.getProductEndTime() + "\n");
		sb.append("适用地区:" + productItem.getProductArea() + "\n");
		sb.append("币种:" + productItem.getCurrencyItem().getCurrencyName() + "\n");
		
		// Groups thousands and drops fractions, so 50000.0 shows as 50,000, matching the list
		// rows.
		DecimalFormat decimalFormat = new DecimalFormat("###,###,###,###");
		sb.append("起点金额:" + decimalFormat.format(productItem.getProductStartMoney()) + "\n");
		sb.append("预期年收益率:" + productItem.getProductYield() + "%");
		builder.setMessage(sb);
		builder.setPositiveButton("确定", new CancelDialogClickListener(this)).create();
		
		BankDao bankDao = new BankDao(context.getApplicationContext());
		BankItem bank = bankDao.getBank(productItem.getBankItem().getBankId());
		builder.setNeutralButton("咨询" + bank.getBankPhone(), new CallBankClickListener(this, bank));
		
		// getIdentifier returns 0 when no drawable has the stored logo name.
		int resID = context.getResources().getIdentifier(bank.getBankLogo(), "drawable", context.getPackageName());
		builder.setIcon(resID);
		builder.show();
	}
	
	
	
}
