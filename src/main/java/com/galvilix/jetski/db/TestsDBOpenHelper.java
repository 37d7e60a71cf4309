/*
 * Defines the SQLite schema for the app's single database file and hands out one shared open
 * helper for it. Table and column names are public constants, so the data source builds its
 * queries and content values from the same strings the CREATE statements use. onCreate builds five
 * tables the first time the file is opened. When the stored version is lower than
 * DATABASE_VERSION, onUpgrade drops all five tables and calls onCreate again, so every upgrade
 * starts from empty tables.
 */
package com.galvilix.jetski.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TestsDBOpenHelper extends SQLiteOpenHelper {
	
	private static final String LOGTAG = "GalviLix";
	
	/**
	 * Created lazily by getInstance and then reused for the life of the process, so every caller
	 * shares one helper and therefore one open database.
	 */
	private static TestsDBOpenHelper sInstance;
	

	/**
	 * Synchronized so that two threads making the first call at once cannot both see null and
	 * build two helpers. Only the application context is kept, so the long-lived singleton does
	 * not hold on to a shorter-lived context such as an activity. The context passed on later
	 * calls is ignored.
	 */
	public static synchronized TestsDBOpenHelper getInstance(Context context) {

	    if (sInstance == null) {
	      sInstance = new TestsDBOpenHelper(context.getApplicationContext());
	    }
	    return sInstance;
	}

	
	  private static final String DATABASE_NAME = "jetskilictests.db";
	  /**
	   * Raising this number makes the next open run onUpgrade, which deletes all stored rows,
	   * including saved attempts and the mytests list.
	   */
	  private static final int DATABASE_VERSION = 2;

	  public static final String TABLE_TESTS = "tests";
	  public static final String COLUMN_ID = "testId";
	  public static final String COLUMN_QUESTION = "question";
	  public static final String COLUMN_TOPIC = "topic";
	  public static final String COLUMN_DESC = "description";
	  public static final String COLUMN_IMAGE = "image";
	  public static final String COLUMN_TITLE = "title";
	  public static final String COLUMN_ANSWER1 = "answer1";
	  public static final String COLUMN_ANSWER2 = "answer2";
	  public static final String COLUMN_ANSWER3 = "answer3";
	  public static final String COLUMN_ANSWER4 = "answer4";
	  public static final String COLUMN_CANSWER = "correct_answer";
	  
	  public static final String TABLE_TESTSLIST = "testslist";
	  /**
	   * Shares the column name usertestId with COLUMN_TESTDATAID. A testslist row and the testdata
	   * rows of the same attempt are linked by holding the same value here.
	   */
	  public static final String COLUMN_TESTID = "usertestId";
	  public static final String COLUMN_TESTSLISTTITLE = "testslist_title";
	  public static final String COLUMN_TESTSLISTDATE = "testslist_date";
	  public static final String COLUMN_TESTSLISTSCORE = "testslist_score";
	  public static final String COLUMN_TESTSLISTNUMERR = "testslist_numerr";
	  public static final String COLUMN_TESTSLISTNUMDERR = "testslist_numderr";
	  public static final String COLUMN_TESTSLISTTIMELEFT = "testslist_timeleft";
	  public static final String COLUMN_TESTSLISTTESTDONE = "testslist_testdone";
	  
	  public static final String TABLE_TESTDATA = "testdata";
	  public static final String COLUMN_TESTDATAID = "usertestId";
	  public static final String COLUMN_QUESTIONID = "questionId";
	  public static final String COLUMN_USERANSWER = "useranswer";
	  
	  public static final String TABLE_MYTESTS = "mytests";
	  
	  public static final String TABLE_SIGNS = "signs";
	  public static final String COLUMN_SIGNID = "signId";
	  public static final String COLUMN_SIGNQUESTION = "sign";
	  public static final String COLUMN_SIGNTOPIC = "sign_topic";
	  public static final String COLUMN_SIGNDESC = "sign_description";
	  public static final String COLUMN_SIGNIMAGE = "sign_image";
	  public static final String COLUMN_SIGNTITLE = "sign_title";
	  
	  

	  // Database creation sql statement
	  private static final String TABLE_CREATE =
	      "CREATE TABLE " + TABLE_TESTS + " (" +
	    		  COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
	    		  COLUMN_QUESTION + " NUMERIC, " +
	    		  COLUMN_TOPIC + " NUMERIC, " + 
	    		  COLUMN_TITLE + " TEXT, " +
	    		  COLUMN_DESC + " TEXT, " +
	    		  COLUMN_IMAGE + " TEXT, " +
	    		  COLUMN_ANSWER1 + " TEXT, " +
	    		  COLUMN_ANSWER2 + " TEXT, " +
	    		  COLUMN_ANSWER3 + " TEXT, " +
	    		  COLUMN_ANSWER4 + " TEXT, " +
	    		  COLUMN_CANSWER + " TEXT " +
	    		  ")";
	  
	  /**
	   * COLUMN_ID is reused as this table's own autoincrement key, separate from the attempt
	   * identifier in COLUMN_TESTID. Score, error counts and time left are all stored as TEXT.
	   */
	  private static final String TABLE_CREATE_TESTSLIST =
			      "CREATE TABLE " + TABLE_TESTSLIST + " (" +
	                  COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
	                  COLUMN_TESTID + " TEXT, " +
			    		  COLUMN_TESTSLISTTITLE + " TEXT, " +
			    		  COLUMN_TESTSLISTDATE + " TEXT, " + 
			    		  COLUMN_TESTSLISTSCORE + " TEXT, " +
			    		  COLUMN_TESTSLISTNUMERR + " TEXT, " +
			    		  COLUMN_TESTSLISTNUMDERR + " TEXT, " +
			    		  COLUMN_TESTSLISTTIMELEFT + " TEXT, " +
			    		  COLUMN_TESTSLISTTESTDONE + " TEXT " +
			    		  ")";
	  
	  /**
	   * Holds one row per answered question of an attempt, keyed to testslist through usertestId.
	   */
	  private static final String TABLE_CREATE_TESTDATA =
			      "CREATE TABLE " + TABLE_TESTDATA + " (" +
	                  COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
	                  COLUMN_TESTDATAID + " TEXT, " +
			    		  COLUMN_QUESTIONID + " TEXT, " +
			    		  COLUMN_USERANSWER + " TEXT " +
			    		  ")";
	  
	  /**
	   * Holds only ids of rows in tests. Because the id is the INTEGER PRIMARY KEY, the same test
	   * can be listed at most once.
	   */
	  private static final String TABLE_MYTESTS_CREATE =
			      "CREATE TABLE " + TABLE_MYTESTS + " (" +
	                  COLUMN_ID + " INTEGER PRIMARY KEY" +
			    		  ")";
	  
	  /**
	   * Has the same shape as tests but without answer columns, and uses its own sign_-prefixed
	   * column names.
	   */
	  private static final String TABLE_CREATE_SIGN =
		      "CREATE TABLE " + TABLE_SIGNS + " (" +
		    		  COLUMN_SIGNID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
		    		  COLUMN_SIGNQUESTION + " NUMERIC, " +
		    		  COLUMN_SIGNTOPIC + " NUMERIC, " +
		    		  COLUMN_SIGNTITLE + " TEXT, " +
		    		  COLUMN_SIGNDESC + " TEXT, " +
		    		  COLUMN_SIGNIMAGE + " TEXT " +
		    		  ")";
	  

	  public TestsDBOpenHelper(Context context) {
	    super(context, DATABASE_NAME, null, DATABASE_VERSION);
	  }

	  /**
	   * Runs only when the database file does not yet exist. None of the tables reference each
	   * other, so the order of the five statements has no effect.
	   */
	  @Override
	  public void onCreate(SQLiteDatabase db) {
	    db.execSQL(TABLE_CREATE);
	    db.execSQL(TABLE_CREATE_TESTSLIST);
	    db.execSQL(TABLE_CREATE_TESTDATA);
	    db.execSQL(TABLE_MYTESTS_CREATE);
	    db.execSQL(TABLE_CREATE_SIGN);
	  }

	  /**
	   * Keeps no data across versions. Every table is dropped and rebuilt through onCreate, so the
	   * schema is defined in one place only.
	   */
	  @Override
	  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	    db.execSQL("DROP TABLE IF EXISTS " + TABLE_TESTS);
	    db.execSQL("DROP TABLE IF EXISTS " + TABLE_TESTSLIST);
	    db.execSQL("DROP TABLE IF EXISTS " + TABLE_TESTDATA);
	    db.execSQL("DROP TABLE IF EXISTS " + TABLE_MYTESTS);
	    db.execSQL("DROP TABLE IF EXISTS " + TABLE_SIGNS);
	    onCreate(db);
	  }


}
