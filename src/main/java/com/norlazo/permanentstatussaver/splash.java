/*
 * Splash screen that gates the app on write access to external storage. With the permission,
 * whether already held or just granted, it calls createStatusSaverDir and opens MainActivity after
 * 2000 ms. Without it, it asks again while the platform still shows a rationale and otherwise
 * closes. Request code 1 ties requestPermissions to onRequestPermissionsResult.
 */
package com.norlazo.permanentstatussaver;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;

import norlazo.statussaver.R;

public class splash extends AppCompatActivity {

    RoundedHorizontalProgressBar progressBar;

    private void checkStoragePermission() {

        // The directory is created only once the permission is held, since writing to external
        // storage needs it.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            new StatusFileManager().createStatusSaverDir();
            startSplashDelay();
        } else {
            requestStoragePermission();
        }

    }

    private void startSplashDelay() {

        // The Handler uses the main looper here, so SplashDelayTask opens MainActivity on the UI
        // thread.
        new Handler().postDelayed(new SplashDelayTask(this), 2000);
    }

    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // no rationale is shown; the permission is requested in either case
        }

        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        checkStoragePermission();

        progressBar = findViewById(R.id.progress_bar);
        // The progress bar animates in every case, even while the permission dialog is pending.
        progressBar.animateProgress(1800,0,100);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // An empty grantResults, as when the request is interrupted, is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                new StatusFileManager().createStatusSaverDir();
                startSplashDelay();
            } else {
                // A denial asks again, so the app never moves past the splash without the
                // permission. Once the platform asks no more, the splash closes.
                Toast.makeText(this, "Permission DENIED", Toast.LENGTH_SHORT).show();
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    requestStoragePermission();
                } else {
                    finish();
                }
            }
        }
    }
}
