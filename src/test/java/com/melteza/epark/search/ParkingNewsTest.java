package com.melteza.epark.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melteza.epark.R;
import com.melteza.epark.TestServer;
import com.melteza.epark.activities.ParkingNewsActivity;
import com.melteza.epark.activities.ParkingNewsDetailsActivity;
import com.melteza.epark.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParkingNewsTest {

	@Test
	public void newsListShowsRowsAndTapOpensThePage() throws Exception {
		TestServer.get();
		TestServer.loginAs("13910102001", "abc123");
		ParkingNewsActivity activity = Robolectric.buildActivity(ParkingNewsActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.mListView_parking_news);
		TestServer.waitFor(() -> list.getAdapter().getCount() == 2 + 3);

		View row = list.getAdapter().getView(1, null, list);
		ImageView image = (ImageView) row.findViewById(R.id.mImageView_parking_src);
		Drawable placeholder = image.getDrawable();
		assertEquals("湖滨商圈新增路边泊位", ((TextView) row.findViewById(R.id.mTet_parking_news_title)).getText().toString());
		assertEquals("2026-11-02", ((TextView) row.findViewById(R.id.mTet_parking_time)).getText().toString());
		assertEquals("湖滨银泰周边新增三处路边泊位，即日起可在应用中停车缴费。",
				((TextView) row.findViewById(R.id.mTet_parking_context)).getText().toString());
		TestServer.waitFor(() -> image.getDrawable() != placeholder); // the server's picture arrived
		assertNotSame(placeholder, image.getDrawable());

		list.performItemClick(null, 1, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ParkingNewsDetailsActivity.class.getName(), next.getComponent().getClassName());
		ParkingNewsDetailsActivity details = Robolectric.buildActivity(ParkingNewsDetailsActivity.class, next).setup()
				.get();
		WebView web = (WebView) details.findViewById(R.id.showAnswer);
		assertEquals(Constants.serverAddress + "news/news_detail?id=1", shadowOf(web).getLastLoadedUrl());
	}
}
