/*
 * Click listener that closes the InvoiceActivity passed to its constructor by calling finish on
 * each click.
 */
package com.melteza.epark.activities;

import android.view.View;

class InvoiceBackListener
    implements android.view.View.OnClickListener
{

    final InvoiceActivity activity;

    InvoiceBackListener(InvoiceActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }
}
