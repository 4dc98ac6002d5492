/*
 * Main screen: a navigation drawer picks which app's status folder to browse, and a four-tab pager
 * shows its statuses and the saved copies. The chosen folder and tab live in static fields that
 * other classes read: the viewer reads currentPage, item views read isSelectionMode and the pager
 * adapter finishes activeActionMode. Changing statusFolderPath and calling setupViewPager rebuilds
 * the tabs for the new folder. A back press closes the drawer, or else opens an exit dialog while
 * an interstitial loads. Each resume makes the save folder, marks the drawer item and rebuilds the
 * pager.
 */
package com.norlazo.permanentstatussaver;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.norlazo.permanentstatussaver.fragments.SelectionListener;

import norlazo.statussaver.R;

public class MainActivity extends android.support.v7.app.AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,SelectionListener {
    /**
     * Path below the external storage root, set from the drawer; onResume compares it to pick the
     * checked drawer item.
     */
    public static String statusFolderPath="/WhatsApp/Media/.Statuses";
    public static String savedFolderPath="/StatusSaver";
    /**
     * Tab that setupViewPager selects; the viewer adds a download action only when it is 0 or 1,
     * the two unsaved status tabs.
     */
    public static int currentPage=0;
    NavigationView navigationView;
    private StatusPagerAdapter pagerAdapter;
    Dialog dialog;
    /**
     * Static so other classes can reach the tab pager; each setupViewPager call replaces it.
     */
    static public ViewPager viewPager;
    /**
     * Read by StatusItemView.bind to show or hide the check frame; cleared on every back press and
     * when the pager adapter creates a fragment while an action mode is open.
     */
    static public boolean isSelectionMode=false;
    /**
     * StatusPagerAdapter.getItem finishes this before it creates a tab fragment.
     */
    static public android.support.v7.view.ActionMode activeActionMode;
    /**
     * Recreated on each back press that opens the exit dialog; ExitAdListener shows it once it has
     * loaded.
     */
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    static String adUnitId="";
    static String interstitialAdUnitId="";

    /**
     * getPackageInfo throws NameNotFoundException when no package has that name, so catching it
     * means the app is not installed.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
                int id = item.getItemId();

        // Each folder choice resets the tab to 0 and rebuilds the pager so the tabs list the new
        // folder. The other choices first check their app's package and show the not-found dialog
        // when it is missing.
        if (id == R.id.whatsapp) {
            MainActivity.statusFolderPath="/WhatsApp/Media/.Statuses";
            currentPage=0;
            setupViewPager();
        } else if (id == R.id.gb) {
            if(isPackageInstalled("com.gbwhatsapp"))
            {
            MainActivity.statusFolderPath="/GBWhatsApp/Media/.Statuses";
            currentPage=0;
            setupViewPager();

            }
            else{
                showAppNotFoundDialog();
            }
        } else if (id == R.id.bus) {
            if(isPackageInstalled("com.whatsapp.w4b"))
            {
                MainActivity.statusFolderPath="/WhatsApp Business/Media/.Statuses";
                currentPage=0;
                setupViewPager();

            }
            else{
                showAppNotFoundDialog();
            }

        } else if(id==R.id.para){
            if(isPackageInstalled("com.lbe.parallel.intl"))
            {
                MainActivity.statusFolderPath="/parallel_intl/0/WhatsApp/Media/.Statuses";
                currentPage=0;
                setupViewPager();

            }
            else{
                showAppNotFoundDialog();
            }

        }else if(id==R.id.para_lite){
            // The lite package leads to the same folder path as the entry above.
            if(isPackageInstalled("com.parallel.space.lite"))
            {
                MainActivity.statusFolderPath="/parallel_intl/0/WhatsApp/Media/.Statuses";
                currentPage=0;
                setupViewPager();

            }
            else{
                showAppNotFoundDialog();
            }

        } else if (id == R.id.share) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT,"This is Forever Status Saver app , It will Show your WhatsApp Statuses and You will be able to share them or save them permanently. Download And rate this App . \n https://play.google.com/store/apps/details?id=com.example.statussaver" );
            intent.setType("text/plain");
            startActivity(intent);
        } else if (id == R.id.about) {
            Intent intent = createAboutIntent(this);
            startActivity(intent);
        }

        // Reached after every item, including share and about, so the drawer closes after any
        // pick.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }
    /**
     * Returns a view intent that opens the about page in a browser or another handler for the
     * link.
     */
    public static Intent createAboutIntent(Context context) {
        Intent aboutIntent;
        try {
            aboutIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.example/#about"));
        } catch (Exception e) {
            aboutIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.example/#about"));
        }
        return aboutIntent;
    }
    /**
     * Replaces the dialog field with each new dialog; the transparent window background lets the
     * layout's own shape show.
     */
    public void showAppNotFoundDialog(){
        dialog=new Dialog(this);
        dialog.setContentView(R.layout.appnotfond);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
    public void showHowToUseDialog(){
        dialog=new Dialog(this);
        dialog.setContentView(R.layout.howtouse);
        TextView details=(TextView)dialog.findViewById(R.id.details);
        details.setText("See Statuses on WhatsApp. Open Status Saver App & Open Status. Now you can share It or make your status. You can save it permanently & use it later. There are Separate Tabs for saved files. You can select differrent Apps from the Drawer." );
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * A new adapter makes the pager ask for its fragments again for the current folder. The tab
     * strip is then tied to that pager and currentPage is restored.
     */
    public void setupViewPager(){
         pagerAdapter=new StatusPagerAdapter(getSupportFragmentManager());
         viewPager=(ViewPager)findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPage);

       TabLayout tabLayout=(TabLayout)findViewById(R.id.tablayout);
       tabLayout.setupWithViewPager(viewPager);
    }
    @Override
    public void onBackPressed() {
        // Selection mode ends on any back press, even one that only closes the drawer.
        isSelectionMode = false;
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
          if (drawer.isDrawerOpen(Gravity.START)) {
             drawer.closeDrawer(Gravity.START);
         } else {

            // The ad starts loading before the dialog is shown, and ExitAdListener shows it when
            // loading completes, whichever button is pressed.
            interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            interstitialAd.setAdUnitId(interstitialAdUnitId);
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new ExitAdListener(this));
            android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
            alertDialogBuilder.setMessage("Do you want to Exit ?");
            alertDialogBuilder.setCancelable(true);
            alertDialogBuilder.setIcon(R.drawable.statusicon);
            alertDialogBuilder.setTitle("Forever Status Saver");
            alertDialogBuilder.setPositiveButton("Exit", new ExitClickListener(this));
            // Stay only cancels the dialog; Exit runs the default back step through
            // superBackPressed.
            alertDialogBuilder.setNegativeButton("Stay", new StayClickListener(this));
            alertDialogBuilder.setNeutralButton("Rate US", new RateClickListener(this));
                //create alert dialog
            android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
            // show alert dialog
             alertDialog.show();
        }
    }

    // Default back handling, bypassing the exit dialog
    void superBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pager is not built here; onResume, which always follows onCreate, builds it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        com.google.android.gms.ads.MobileAds.initialize(this,  "YOUR_ADMOB_APP_ID");

         Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        android.support.v7.app.ActionBarDrawerToggle toggle = new android.support.v7.app.ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState sets the toolbar's toggle icon to match the drawer's current open state.
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
         int id = item.getItemId();
        // Only the info item is handled here; every item is then passed to the default handling.
        if (id == R.id.info) {
            showHowToUseDialog();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onResume(){
        super.onResume();
        // The save folder is created on every resume, so it exists before the tabs list it.
        StatusFileManager statusFileManager=new StatusFileManager();
        statusFileManager.createStatusSaverDir();
       // Marks the drawer item for the current folder; the lite choice shares the para path, so
       // the para item is checked for it.
       if(statusFolderPath==("/WhatsApp/Media/.Statuses")){
            navigationView.setCheckedItem(R.id.whatsapp);
        }
        else if(statusFolderPath==("/GBWhatsApp/Media/.Statuses")){
           navigationView.setCheckedItem(R.id.gb);
        }
        else if(statusFolderPath==("/WhatsApp Business/Media/.Statuses")){
           navigationView.setCheckedItem(R.id.bus);
        }
       else if(statusFolderPath==("/parallel_intl/0/WhatsApp/Media/.Statuses")){
           navigationView.setCheckedItem(R.id.para);
       }

        // Rebuilt on each resume so the lists reflect files that changed while the screen was
        // away, such as a delete in the viewer.
        setupViewPager();
    }
}
