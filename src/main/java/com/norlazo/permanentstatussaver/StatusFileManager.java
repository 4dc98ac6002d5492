/*
 * Works on files below the external storage root. It lists a folder's files by suffix, newest
 * first, and copies files into or deletes them from the StatusSaver save folder. Paths are joined
 * as strings, so a folder argument must start with a slash. The class keeps no state, and each
 * call reads the disk directly.
 */
package com.norlazo.permanentstatussaver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class StatusFileManager {

     public  ArrayList<String> listStatusFiles(String statusDir, String extension) {

         ArrayList<String> files = new ArrayList<>();
         File directory = new File(Environment.getExternalStorageDirectory().getPath()+ statusDir);
         if(directory.isDirectory()){
             FilenameFilter fnf = new SuffixFilter(this,extension);
             // use this file filter
             File files2[] = directory.listFiles(fnf);
             // listFiles returns null on an I/O error, and sorting is skipped for zero or one
             // file; a missing folder gives an empty list.
             if (files2 != null && files2.length > 1) {
                 // apply the comparator to the files array
                 Arrays.sort(files2, new LastModifiedComparator(this));
             }
             if (files2 != null) {
                 for(File file : files2){
                     files.add(file.getAbsolutePath());
                 }
             }

         }
         return files;
    }

    public  void createStatusSaverDir() {
        File dir=new File(Environment.getExternalStorageDirectory(),"StatusSaver");
        if(!dir.exists()){
            dir.mkdir();
        }
    }

    public  void deleteStatus(String path, Context context) {
        File source = new File(path);
        String filePath;
        if(source.exists()) {
            source.delete();
            // The substring keeps the leading slash, so "/a/b/x.jpg" gives "/x.jpg" and the scan
            // request names the save folder's file of that name.
            int startIndex = path.lastIndexOf("/");
            filePath = path.substring(startIndex);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath()+ "/StatusSaver" + filePath))));
        }
    }

    public  boolean copyToStatusSaver(String path){
        File source = new File(path);
        String filePath;
        createStatusSaverDir();
        int startIndex = path.lastIndexOf("/");
        // The name is taken the same way as in deleteStatus. Passing true to copyFile keeps the
        // source's modified time, so saved copies sort by the original time. A failure is printed
        // and returns false.
        filePath = path.substring(startIndex);
        File destination = new File(Environment.getExternalStorageDirectory().getPath()+ "/StatusSaver" + filePath);
        try {
            org.apache.commons.io.FileUtils.copyFile(source, destination, true);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

}
