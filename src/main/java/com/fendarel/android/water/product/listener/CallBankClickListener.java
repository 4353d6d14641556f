/*
 * Dialog button handler that places a phone call to the given bank's number.
 */
package com.fendarel.android.water.product.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.fendarel.android.water.bank.domin.BankItem;

final class CallBankClickListener implements DialogInterface.OnClickListener {
		private ProductListOnItemClickListener listener;
		private final BankItem bank;

		CallBankClickListener(ProductListOnItemClickListener listener,
				BankItem bankItem) {
			this.listener = listener;
			this.bank = bankItem;
		}

		public final void onClick(DialogInterface dialog, int id) {
			// ACTION_CALL dials without a confirmation screen and needs the CALL_PHONE permission;
			// the number is the bank's phone after the tel: scheme.
			listener.context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + this.bank.getBankPhone())));
		}
	}
