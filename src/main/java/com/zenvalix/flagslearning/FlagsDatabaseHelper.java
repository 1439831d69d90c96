package com.zenvalix.flagslearning;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class FlagsDatabaseHelper extends SQLiteOpenHelper {
	
	// Folder of the application database; prepareDatabase sets it to the one the host gives the app.
    public static String databasePath = "/data/data/com.zenvalix.flagslearning/databases/" ;
	 

    private static final String databaseName = "flagslearning.sqlite";
    private final Context context;
    private SQLiteDatabase database;

    public FlagsDatabaseHelper(Context context) {
        // Version 1 with empty onCreate and onUpgrade, so the schema comes only from the copied
        // asset.
        super(context, databaseName, null, 1);
        this.context = context;
    }

    //-------------------------------------------------------
    // Helper Functions
    //-------------------------------------------------------
    private boolean databaseExists() {
    	boolean result = false;
        try {
        	String path = databasePath + databaseName;
            File file = new File(path);
            // Any exception counts as "not there", which leads prepareDatabase to copy.
            result =  file.exists();
        } catch (Exception e) { }
         
        return result;
    }
 
    //-------------------------------------------------------
    // Copy Database
    //-------------------------------------------------------
    private void copyDatabaseFromAssets() throws IOException{
       //Open your local db as the input stream
        InputStream input = context.getAssets().open(databaseName);
 
        // Open the empty db as the output stream
        OutputStream output = new FileOutputStream(databasePath + databaseName);	

        // transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
       
        // read returns -1 at end of stream; the loop also stops on 0.
        while ((length = input.read(buffer)) > 0){ 
        	output.write(buffer, 0,length);
        }
       
        //Close the streams
        output.flush();
        output.close();
        input.close(); 
    }		        
		
    //-------------------------------------------------------
 	// Query Operations
 	//-------------------------------------------------------

  
	public int countRows(String tableName) {
        int result = 0;
	    // tableName is concatenated into the SQL, so it must be a plain table name. Every row is
	    // fetched just to count them.
	    String countQuery = "SELECT  * FROM " + tableName;
	    SQLiteDatabase db = this.getWritableDatabase();
	    Cursor cursor = db.rawQuery(countQuery, null);
	    result  = cursor.getCount();
	    cursor.close();
	    return result;
    }

	public int countPages(String tableName, Integer pageSize) {
        Integer recordCount = countRows(tableName);
        // Rounds up, e.g. 25 rows with pageSize 10 gives 2 remainder 5, so 3 pages. A pageSize of
        // 0 throws ArithmeticException.
        Integer result = recordCount / pageSize;
        if (recordCount % pageSize != 0) {
            result++;
           }
        return result;
      }
   
	public ArrayList queryPage(String tableName, Integer pageCount, Integer pageSize, Integer startPage) {
		ArrayList results = new ArrayList();
	    RecordEntry entry = null;
        // Paging wraps: a page past pageCount restarts at 1.
        if (startPage > pageCount) {
            startPage = 1;
           }
        // a page below 1 falls back to the page count
        if (startPage < 1) {
            startPage = pageCount;
           }
	    // Select All Query
	    String selectQuery = "SELECT  * FROM " + tableName + " ORDER BY id ASC";
	    if (pageSize > 0) {
            // E.g. page 3 of size 10 gives offset 20, rows 21 to 30. A pageSize of 0 or less
            // returns every row.
            Integer offset = (startPage - 1) * pageSize;
            selectQuery += " LIMIT " + pageSize.toString() + " OFFSET " + offset.toString();
           }
	    // Kept in the field so close() can close it.
	    this.database = this.getReadableDatabase();
	    Cursor cursor = database.rawQuery(selectQuery, null);
 
	    // looping through all rows and adding to list
	    if (cursor.moveToFirst()) {
	        do {
	        	entry = new RecordEntry();
	        	// Column indexes assume the table order id, level, title, subtitle, answers A to
	        	// D, correct answer.
	        	entry.setId(cursor.getInt(0));
	         	entry.setLevel(cursor.getInt(1)); 
	        	entry.setTitle(cursor.getString(2));
	         	entry.setSubtitle(cursor.getString(3));
	         	entry.setAnswerA(cursor.getString(4));
	        	entry.setAnswerB(cursor.getString(5));
	        	entry.setAnswerC(cursor.getString(6));
	        	entry.setAnswerD(cursor.getString(7));
	        	entry.setCorrectAnswer(cursor.getString(8)); 
	            results.add(entry);
	        } while (cursor.moveToNext());
	    }
	    cursor.close();
	 	    
	    // return the rows
	    return results;
	}
 
	
	public boolean removeDatabaseFile()
    {
        String path = databasePath + databaseName;
        File file = new File(path);
        // Returns false if the file did not exist or could not be removed.
        return file.delete();
    }

    //-------------------------------------------------------
    // Check database existence, copy it from the assets if missing
    //-------------------------------------------------------    
    public boolean prepareDatabase(boolean override) {
    	// True only when an existing file was kept; false after a fresh copy.
    	boolean result = false;
    	databasePath = context.getDatabasePath(databaseName).getParent() + "/";
    	boolean dbExist = databaseExists();
    	if (override && dbExist) {
    		removeDatabaseFile();
    	    dbExist = false;
 		   }
        if (!dbExist) {
            // Opening first creates the databases directory and file, so FileOutputStream can
            // write to the path; closing it lets the next query open the copy, not the old file.
            this.getReadableDatabase().close();
            try {
                copyDatabaseFromAssets();
            }
            catch (Exception ex) {
                // Every copy failure becomes an unchecked Error.
                throw new Error("Error copying database");
            } 
        }
        else {
            result = true;
          }
        return result;
    }
	
	//-------------------------------------------------------
 	// Open helper callbacks
 	//-------------------------------------------------------
	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}	
	
	  @Override
	  public synchronized void close() 
	  {		        
	      // Closes the handle from queryPage before the helper's own.
	      if(database != null) database.close();	        
	      super.close();	        
	  }	
	 
}
