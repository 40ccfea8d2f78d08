/*
 * ChargeCheckListener calls it once per pick, just before dismissing the dialog.
 */
package com.melteza.epark.view;

public interface OptionListener {

	/**
	 * Receives the label text of the chosen option (a complaint type, an amount or a reminder time).
	 */
	void onOptionSelected(String label);

}
