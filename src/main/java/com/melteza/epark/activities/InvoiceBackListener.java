package com.melteza.epark.activities;

import android.view.View;

// Referenced classes of package com.melteza.epark.activities:
//            InvoiceActivity

class InvoiceBackListener
    implements android.view.View.OnClickListener
{

    final InvoiceActivity activity;

    InvoiceBackListener(InvoiceActivity invoiceactivity)
    {
        super();
        activity = invoiceactivity;
    }

    public void onClick(View view)
    {
        // Closes the InvoiceActivity this listener was built with.
        activity.finish();
    }
}
