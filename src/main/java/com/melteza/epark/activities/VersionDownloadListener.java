/*
 * Handles the download button of MainActivity's new-version dialog: it dismisses the dialog first,
 * then hands the link to whatever app views URLs.
 */
package com.melteza.epark.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.melteza.epark.util.Constants;

import java.util.Map;

/**
 * 下载新版本控制器
 */
class VersionDownloadListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final Map version;

    VersionDownloadListener(MainActivity mainActivity, Map version) {
        this.activity = mainActivity;
        this.version = version;
    }

    /**
     * Opens the download address of the version reply ("url", relative to the server).
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The path is joined to serverAddress as plain text; if the map has no "url", the link
        // ends in the text "null".
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.serverAddress + this.version.get("url"))));
    }
}
