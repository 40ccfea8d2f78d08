package com.melteza.epark.view;

public interface ComplaintListener {

	/**
	 * Receives the chosen complaint label text.
	 */
	void onComplaintSelected(String title);

}
