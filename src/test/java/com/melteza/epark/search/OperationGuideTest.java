package com.melteza.epark.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.melteza.epark.R;
import com.melteza.epark.TestServer;
import com.melteza.epark.activities.OperationGuideActivity;
import com.melteza.epark.activities.OperationUninstallActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OperationGuideTest {

	@Test
	public void faqListAndTapOpensTheAnswer() throws Exception {
		TestServer.get();
		TestServer.loginAs("13910103001", "abc123");
		OperationGuideActivity activity = Robolectric.buildActivity(OperationGuideActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.mList_issues);
		TestServer.waitFor(() -> list.getAdapter().getCount() == 2 + 3);

		View row = list.getAdapter().getView(2, null, list);
		assertEquals("停车时间快到了怎么办？", ((TextView) row.findViewById(R.id.mTv_op_title)).getText().toString());

		list.performItemClick(null, 2, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(OperationUninstallActivity.class.getName(), next.getComponent().getClassName());
		OperationUninstallActivity answer = Robolectric.buildActivity(OperationUninstallActivity.class, next).setup()
				.get();
		String url = shadowOf((WebView) answer.findViewById(R.id.showAnswer)).getLastLoadedUrl();
		try (InputStream in = new URL(url).openStream()) {
			String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(page, page.contains("停车时间快到了怎么办？") && page.contains("点击续费"));
		}
	}
}
