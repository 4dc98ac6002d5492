/*
 * Orders File objects newest first by last-modified time for the status lists; any non-File
 * argument fails with a cast exception.
 */
package com.norlazo.permanentstatussaver;

import java.io.File;
import java.util.Comparator;

class LastModifiedComparator implements Comparator  {
    final StatusFileManager owner;

    LastModifiedComparator(StatusFileManager owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object a,Object b) {

        // Example: times 200 and 100 give -1, so the file modified at 200 sorts earlier.
        if(((File)a).lastModified() > ((File)b).lastModified()){
            return -1;
        } else if(((File)a).lastModified() < ((File)b).lastModified()){
            return 1;
        } else {
            return 0;
        }
    }
}
