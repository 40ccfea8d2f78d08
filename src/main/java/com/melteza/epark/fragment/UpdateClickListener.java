/*
 * Handles the download button of MineFragment's update dialog the same way VersionDownloadListener
 * does for MainActivity, but starts the viewer through the fragment.
 */
package com.melteza.epark.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.melteza.epark.util.Constants;

import java.util.Map;

class UpdateClickListener implements DialogInterface.OnClickListener {
    final MineFragment fragment;
    final Map version;
    UpdateClickListener(MineFragment mineFragment, Map version) {
        fragment = mineFragment;
        this.version = version;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Opens the download address of the version reply ("url", relative to the server).
        dialogInterface.dismiss();
        // Fragment.startActivity needs the fragment attached to an activity; a missing "url"
        // leaves the text "null" at the end of the link.
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.serverAddress + version.get("url"))));
    }
}
