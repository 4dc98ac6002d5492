package com.norlazo.permanentstatussaver;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class RateClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    RateClickListener(MainActivity activity){ this.activity=activity;}
    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Dismisses the prompt and opens the app's store page, the address the share text gives.
        dialog.cancel();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.statussaver")));
    }
}
