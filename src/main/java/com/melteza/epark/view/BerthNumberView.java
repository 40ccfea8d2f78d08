/*
 * Compound view of six one-character EditTexts that take a berth number strictly left to right,
 * with only the box being typed in focusable. BerthTextWatcher unlocks and focuses the next box
 * after each character and reports the joined text once the sixth is filled, and BerthKeyListener
 * steps back on delete. The package-private fields are the state those two helpers read and
 * change.
 */
package com.melteza.epark.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.melteza.epark.R;

import java.util.ArrayList;

//泊位号输入控件，包括删除键的控制
public class BerthNumberView extends LinearLayout {

	/**
	 * Box order here is the character order that setNumber writes in.
	 */
	private ArrayList<EditText> editors = new ArrayList<EditText>();
	private TextWatcher watcher;
	private BerthKeyListener keyListener;
	EditText editOne;
	EditText editTwo;
	EditText editThree;
	EditText editFour;
	EditText editFive;
	EditText editSix;
	/**
	 * Last complete number reported by the watcher; the key listener resets it on delete.
	 */
	String number = "";
	int deleteCount = 0;
	/**
	 * Set when the sixth box is filled, so the next delete clears that box before stepping back.
	 */
	boolean lastFull = false;
	
	/**
	 * May be null; the watcher checks before calling it.
	 */
	OnNumberEnteredListener listener;

	public BerthNumberView(Context context, AttributeSet attrs) {
		super(context, attrs);

		View view = LayoutInflater.from(context).inflate(R.layout.berth_num,
				this, true);
		// setView must run first, since setListener attaches to the boxes it finds.
		setView(view);
		setListener(context);

	}

	public BerthNumberView(Context context) {
		this(context, null);

	}

	private void createWatcher(Context context) {
		watcher = new BerthTextWatcher(this,context);

	}

	private void setListener(Context context) {
		keyListener = new BerthKeyListener(this);
		createWatcher(context);

		editOne.addTextChangedListener(watcher);
		editTwo.addTextChangedListener(watcher);
		editThree.addTextChangedListener(watcher);
		editFour.addTextChangedListener(watcher);
		editFive.addTextChangedListener(watcher);
		editSix.addTextChangedListener(watcher);
		editOne.setOnKeyListener(keyListener);
		editTwo.setOnKeyListener(keyListener);
		editThree.setOnKeyListener(keyListener);
		editFour.setOnKeyListener(keyListener);
		editFive.setOnKeyListener(keyListener);
		editSix.setOnKeyListener(keyListener);

	}

	private void setView(View view) {
		editOne = (EditText) view.findViewById(R.id.mEdt_parking_one);
		editTwo = (EditText) view.findViewById(R.id.mEdt_parking_two);
		editThree = (EditText) view.findViewById(R.id.mEdt_parking_three);
		editFour = (EditText) view.findViewById(R.id.mEdt_parking_four);
		editFive = (EditText) view.findViewById(R.id.mEdt_parking_five);
		editSix = (EditText) view.findViewById(R.id.mEdt_parking_six);
		editors.add(editOne);
		editors.add(editTwo);
		editors.add(editThree);
		editors.add(editFour);
		editors.add(editFive);
		editors.add(editSix);

		// Only the first box starts focusable and focused; the watcher unlocks the rest one at a
		// time.
		for (int i = 0; i < editors.size(); i++) {
			if (i == 0) {
				editors.get(i).setFocusable(true);
				editors.get(i).requestFocus();
			} else {
				editors.get(i).setFocusable(false);
			}
		}
	}

	/**
	 * Empty boxes add nothing, so until all six are filled the result is shorter than six
	 * characters.
	 */
	public String getEditNumber() {
		String number = editOne.getText().toString();
		number += editTwo.getText().toString();
		number += editThree.getText().toString();
		number += editFour.getText().toString();
		number += editFive.getText().toString();
		number += editSix.getText().toString();
		return number;
	}

	public OnNumberEnteredListener getOnEditTextListener() {
		return listener;
	}

	public void setNumber(String n) {
		if (n != null) {
			// n may have at most six characters, one per box; each setText also passes through the
			// shared watcher.
			for (int i = 0; i < n.length(); i++) {
				char c = n.charAt(i);
				editors.get(i).setText(String.valueOf(c));
				editors.get(i).setFocusable(false);
			}
		}
	}

	public void setOnEditTextListener(OnNumberEnteredListener listener) {
		this.listener = listener;
	}

}
