/*
 * Picks a date with three linked wheels for year, month and day. Years run down from maxYear to
 * 1900. Months stop at the current month in maxYear, and days stop at the month's length, capped
 * at today's day in maxYear's current month. setSelectedDate, yearIndex, monthIndex and
 * computeMaxDay write the shared fields maxMonth and maxDay as side effects, so calling them
 * reshapes the lists built later. initData fills the lists from those limits and moves each wheel
 * to the chosen date, while wheel and click listeners built with this activity handle changes.
 */
package com.melteza.epark.activities;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melteza.epark.R;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.view.wheel.adapters.WheelTextAdapter;
import com.melteza.epark.view.wheel.WheelView;
import com.sytadex.lib.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;

public class SelectCheckDetailActivity extends BaseActivity {
	private ImageView backImage;
	private TextView resultButton;
	TextView startTimeText;
	TextView endTimeText;
	private RelativeLayout startTimeLayout;
	private RelativeLayout endTimeLayout;
	LinearLayout dateSelectTool;
	TextView finishText;
	String yearText;
	String monthText;
	String dayText;
	int maxMonth;
	int maxDay;
	private WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;
	WheelTextAdapter yearAdapter;
	WheelTextAdapter monthAdapter;
	WheelTextAdapter dayAdapter;
	ArrayList monthItems = new ArrayList();
	ArrayList dayItems = new ArrayList();
	private ArrayList yearItems = new ArrayList();
	/**
	 * These initializers call the instance Calendar helpers during construction, so the default
	 * selection is today.
	 */
	int selectedYear = currentYear();
	private int selectedMonth = currentMonth();
	private int selectedDay = currentDay();
	/**
	 * Text sizes for the highlighted row and the other rows, passed to each adapter and applied by
	 * highlightItem.
	 */
	int selectedTextSize = 24;
	int normalTextSize = 14;
	/**
	 * Set by setSelectedDate; while it is false, initData resets the selection to today.
	 */
	private boolean dateChosen = false;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_check_select;
	}
	public void fillMonthItems(int monthCount) {
		this.monthItems.clear();
		for (int i = 1; i <= monthCount; i++) {
			this.monthItems
					.add(AppUtils.formatDateUnit(String.valueOf(i)));
		}
	}
	/**
	 * Leap years follow the Gregorian rule, so 2000 and 2024 get a 29-day February and 1900 gets
	 * 28. A month outside 1 to 12 leaves maxDay unchanged.
	 */
	public void computeMaxDay(int year, int month) {
		boolean isLeapYear = (year % 4 == 0 && year % 100 != 0)
				|| (year % 400 == 0);
		for (int i = 1; i <= 12; i++) {
			switch (month) {
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				this.maxDay = 31;
				break;
			case 2:
				if (isLeapYear) {
					this.maxDay = 29;
				} else {
					this.maxDay = 28;
				}
				break;
			case 4:
			case 6:
			case 9:
			case 11:
				this.maxDay = 30;
				break;
			}
		}
		// Only maxYear's current month is capped at today's day; on the 10th, for example, that
		// month gets 10 days.
		if (year == maxYear() && month == currentMonth()) {
			this.maxDay = currentDay();
		}
	}
	/**
	 * Stores the date both as text, with month and day passed through formatDateUnit, and as
	 * numbers. It then derives maxMonth and maxDay for that year and month.
	 */
	public void setSelectedDate(int year, int month, int day) {
		this.yearText = String.valueOf(year);
		this.monthText = AppUtils.formatDateUnit(String.valueOf(month));
		this.dayText = AppUtils.formatDateUnit(String.valueOf(day));
		this.dateChosen = true;
		this.selectedYear = year;
		this.selectedMonth = month;
		this.selectedDay = day;
		if (year == maxYear()) {
			this.maxMonth = currentMonth();
		} else {
			this.maxMonth = 12;
		}
		computeMaxDay(year, month);
	}
	/**
	 * Matches rows by their displayed text, so text must be formatted the same way as the list
	 * entries, such as through formatDateUnit for months and days.
	 */
	public void highlightItem(String text, WheelTextAdapter adapter) {
		ArrayList itemViews = adapter.getItemViews();
		for (int i = 0, size = itemViews.size(); i < size; i++) {
			TextView item = (TextView) itemViews.get(i);
			if (text.equals(item.getText().toString())) {
				item.setTextSize(this.selectedTextSize);
			} else {
				item.setTextSize(this.normalTextSize);
			}
		}
	}
	@Override
	protected void initViews() {
		this.backImage = (ImageView) findViewById(R.id.mImageView_check_back);
		this.resultButton = (TextView) findViewById(R.id.result_btn);
		this.startTimeLayout = (RelativeLayout) findViewById(R.id.start_time_set);
		this.endTimeLayout = (RelativeLayout) findViewById(R.id.end_time_set);
		this.startTimeText = (TextView) findViewById(R.id.set_start_time);
		this.endTimeText = (TextView) findViewById(R.id.set_end_time);
		this.dateSelectTool = (LinearLayout) findViewById(R.id.dateSelectTool);
		this.finishText = (TextView) findViewById(R.id.finishBtn);
		this.yearWheel = (WheelView) findViewById(R.id.wv_birth_year);
		this.monthWheel = (WheelView) findViewById(R.id.wv_birth_month);
		this.dayWheel = (WheelView) findViewById(R.id.wv_birth_day);
		// yearIndex and monthIndex are called here for their indices and also update maxMonth and
		// maxDay. The item lists are still empty at this point and are filled in initData.
		this.yearAdapter = new WheelTextAdapter(this, this.yearItems,
				yearIndex(this.selectedYear), this.selectedTextSize,
				this.normalTextSize);
		this.monthAdapter = new WheelTextAdapter(this, this.monthItems,
				monthIndex(this.selectedMonth), this.selectedTextSize,
				this.normalTextSize);
		// The day index is the day minus one, since the day list starts at 1.
		this.dayAdapter = new WheelTextAdapter(this, this.dayItems,
				this.selectedDay - 1, this.selectedTextSize,
				this.normalTextSize);
	}
	public void fillDayItems(int dayCount) {
		this.dayItems.clear();
		for (int i = 1; i <= dayCount; i++) {
			this.dayItems.add(AppUtils.formatDateUnit(String.valueOf(i)));
		}
	}
	/**
	 * Also sets maxMonth: the current month for maxYear, otherwise 12. The list descends from maxYear,
	 * so the index is maxYear - year; with maxYear = Y + 100, year Y gives 100. The loop stops at
	 * 1900, the list's last year, so earlier years all give maxYear - 1900.
	 */
	public int yearIndex(int year) {
		if (year == maxYear()) {
			this.maxMonth = currentMonth();
		} else {
			this.maxMonth = 12;
		}
		int item = maxYear();
		int index = 0;
		while (item > 1900 && item != year) {
			item--;
			index++;
		}
		return index;
	}
	@Override
	protected void initCallbacks() {
	}
	/**
	 * Counts up from 1 until it meets month or reaches maxMonth, so the result is month - 1,
	 * capped at maxMonth - 1. For example, maxMonth 12 and month 5 give 4, while maxMonth 3 and
	 * month 5 give 2. It also recomputes maxDay for selectedYear and month.
	 */
	public int monthIndex(int month) {
		int index = 0;
		computeMaxDay(this.selectedYear, month);
		for (int item = 1; item < this.maxMonth && month != item; item++) {
			index++;
		}
		return index;
	}
	@Override
	public void initData() {
		// resetToToday sets maxMonth and maxDay, which size the month and day lists below.
		if (!this.dateChosen) {
			resetToToday();
		}
		fillYearItems();
		fillMonthItems(this.maxMonth);
		fillDayItems(this.maxDay);
		this.yearWheel.setVisibleItems(5);
		this.yearWheel.setViewAdapter(this.yearAdapter);
		this.yearWheel.setCurrentItem(yearIndex(this.selectedYear));
		this.monthWheel.setVisibleItems(5);
		this.monthWheel.setViewAdapter(this.monthAdapter);
		this.monthWheel.setCurrentItem(monthIndex(this.selectedMonth));
		this.dayWheel.setVisibleItems(5);
		this.dayWheel.setViewAdapter(this.dayAdapter);
		this.dayWheel.setCurrentItem(this.selectedDay - 1);
	}
	@Override
	protected void initListeners() {
		this.backImage
				.setOnClickListener(new SelectCheckDetailFinishClickListener(
						this));
		this.resultButton.setOnClickListener(new SelectCheckSearchClickListener(
				this));
		this.startTimeLayout
				.setOnClickListener(new SelectCheckTimePickClickListener(this));
		this.endTimeLayout
				.setOnClickListener(new SelectCheckTimePickClickListener(this));
		this.yearWheel.addChangeListener(new YearWheelChangeListener(this));
		this.yearWheel.addScrollListener(new YearWheelScrollListener(this));
		this.monthWheel.addChangeListener(new MonthWheelChangeListener(this));
		this.monthWheel.addScrollListener(new MonthWheelScrollListener(this));
		this.dayWheel.addChangeListener(new DayWheelChangeListener(this));
		this.dayWheel.addScrollListener(new DayWheelScrollListener(this));
	}
	// 年份列表的上限：当前年份往后一百年
	public int maxYear() {
		return Calendar.getInstance().get(Calendar.YEAR) + 100;
	}
	public int currentYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}
	/**
	 * Calendar.MONTH counts from 0, hence the +1, giving 1 for January.
	 */
	public int currentMonth() {
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}
	public int currentDay() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}
	public void resetToToday() {
		setSelectedDate(currentYear(), currentMonth(), currentDay());
	}
	/**
	 * Appends maxYear - 1899 entries, newest first, so index 0 is maxYear; the list is added to,
	 * not cleared.
	 */
	public void fillYearItems() {
		for (int year = maxYear(); year >= 1900; year--) {
			this.yearItems.add(String.valueOf(year));
		}
	}
}
