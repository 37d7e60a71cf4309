/*
 * Wraps the shared helper's database with insert, update, query and delete methods that map rows
 * of the five tables to and from model objects. open() must be called before any method that uses
 * the database field; the two delete methods fetch their own writable handle instead. Inserts copy
 * model getters into ContentValues and write the new row id back into the passed model. Reads get
 * a cursor and hand it to one of four private converters, which walk it row by row, fill one new
 * model per row and close it. Attempt lookups tie testslist and testdata rows together through
 * their shared usertestId value.
 */
package com.galvilix.jetski.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galvilix.jetski.model.Sign;
import com.galvilix.jetski.model.Test;
import com.galvilix.jetski.model.TestDataSave;
import com.galvilix.jetski.model.TestSave;

import java.util.ArrayList;
import java.util.List;

public class TestsDataSource {

	/**
	 * Null until open() runs. Every method except the two deletes dereferences it, so calling them
	 * before open() throws NullPointerException.
	 */
	SQLiteDatabase database;
	
	/**
	 * Comes from getInstance, so all data sources in the process share this one helper.
	 */
	SQLiteOpenHelper dbhelper;
	
	public TestsDataSource(Context context) {
		  dbhelper = TestsDBOpenHelper.getInstance(context);
		  }
	
	public static final String LOGTAG = "GalviLix";
	
	/**
	 * Projection for tests. The order of names here does not matter, because the converters look
	 * each column up by name.
	 */
	private static final String[] allColumns = {TestsDBOpenHelper.COLUMN_ID, TestsDBOpenHelper.COLUMN_QUESTION,
		  TestsDBOpenHelper.COLUMN_TITLE, TestsDBOpenHelper.COLUMN_DESC, TestsDBOpenHelper.COLUMN_TOPIC,
		  TestsDBOpenHelper.COLUMN_IMAGE, TestsDBOpenHelper.COLUMN_ANSWER1, TestsDBOpenHelper.COLUMN_ANSWER2,
		  TestsDBOpenHelper.COLUMN_ANSWER3, TestsDBOpenHelper.COLUMN_ANSWER4, TestsDBOpenHelper.COLUMN_CANSWER};
	
	private static final String[] allColumns_testslist = {TestsDBOpenHelper.COLUMN_ID, TestsDBOpenHelper.COLUMN_TESTID,
		  TestsDBOpenHelper.COLUMN_TESTSLISTTITLE, TestsDBOpenHelper.COLUMN_TESTSLISTDATE, TestsDBOpenHelper.COLUMN_TESTSLISTSCORE,
		  TestsDBOpenHelper.COLUMN_TESTSLISTNUMERR, TestsDBOpenHelper.COLUMN_TESTSLISTNUMDERR, TestsDBOpenHelper.COLUMN_TESTSLISTTIMELEFT, 
		  TestsDBOpenHelper.COLUMN_TESTSLISTTESTDONE};
	
	private static final String[] allColumns_test_data = {TestsDBOpenHelper.COLUMN_ID, TestsDBOpenHelper.COLUMN_TESTDATAID,
		  TestsDBOpenHelper.COLUMN_QUESTIONID, TestsDBOpenHelper.COLUMN_USERANSWER};
	
	private static final String[] allColumns_sign = {TestsDBOpenHelper.COLUMN_SIGNID, TestsDBOpenHelper.COLUMN_SIGNQUESTION,
		  TestsDBOpenHelper.COLUMN_SIGNTITLE, TestsDBOpenHelper.COLUMN_SIGNDESC, TestsDBOpenHelper.COLUMN_SIGNTOPIC,
		  TestsDBOpenHelper.COLUMN_SIGNIMAGE};
	
	  /**
	   * getWritableDatabase creates or upgrades the file on first use, so the first call can run
	   * onCreate or onUpgrade.
	   */
	  public void open() {
		    database = dbhelper.getWritableDatabase();
		  }

		  /**
		   * Closes the shared helper, which affects every other data source that holds it. Call
		   * open() again before using the database field.
		   */
		  public void close() {
		    dbhelper.close();
		  }
	
	
	  /**
	   * Inserts one question row and lets testId autoincrement. The id returned by insert is
	   * stored on the passed object, and that same object is returned. Because insert returns -1
	   * on failure, a failed insert leaves -1 as the id.
	   */
	  public Test create(Test test) {
		    ContentValues values = new ContentValues();
		    values.put(TestsDBOpenHelper.COLUMN_QUESTION, test.getQuestion());
		    values.put(TestsDBOpenHelper.COLUMN_TITLE, test.getTitle());
		    values.put(TestsDBOpenHelper.COLUMN_DESC, test.getDescription());
		    values.put(TestsDBOpenHelper.COLUMN_TOPIC, test.getTopic());
		    values.put(TestsDBOpenHelper.COLUMN_IMAGE, test.getImage());
		    values.put(TestsDBOpenHelper.COLUMN_ANSWER1, test.getAnswer1());
		    values.put(TestsDBOpenHelper.COLUMN_ANSWER2, test.getAnswer2());
		    values.put(TestsDBOpenHelper.COLUMN_ANSWER3, test.getAnswer3());
		    values.put(TestsDBOpenHelper.COLUMN_ANSWER4, test.getAnswer4());
		    values.put(TestsDBOpenHelper.COLUMN_CANSWER, test.getCorrect_answer());
		    long insertid = database.insert(TestsDBOpenHelper.TABLE_TESTS, null, values);
		    test.setId(insertid);
		    return test;
		  }
	  
	  /**
	   * Works the same way as create, but writes to the signs table and its sign_ columns.
	   */
	  public Sign createSign(Sign sign) {
		    ContentValues values = new ContentValues();
		    values.put(TestsDBOpenHelper.COLUMN_SIGNQUESTION, sign.getQuestion());
		    values.put(TestsDBOpenHelper.COLUMN_SIGNTITLE, sign.getTitle());
		    values.put(TestsDBOpenHelper.COLUMN_SIGNDESC, sign.getDescription());
		    values.put(TestsDBOpenHelper.COLUMN_SIGNTOPIC, sign.getTopic());
		    values.put(TestsDBOpenHelper.COLUMN_SIGNIMAGE, sign.getImage());
		    long insertid = database.insert(TestsDBOpenHelper.TABLE_SIGNS, null, values);
		    sign.setId(insertid);
		    return sign;
		  }
	  
	  /**
	   * Saves the summary row of one attempt. The caller chooses the usertestId, while setId
	   * receives the autoincrement testId from insert, so the model ends up carrying both values.
	   */
	  public TestSave createTestID(TestSave test) {
		  
		    ContentValues values = new ContentValues();
		    values.put(TestsDBOpenHelper.COLUMN_TESTID, test.getTest_id());
		    values.put(TestsDBOpenHelper.COLUMN_TESTSLISTTITLE, test.getTest_title());
		    values.put(TestsDBOpenHelper.COLUMN_TESTSLISTDATE, test.getTest_date());
		    values.put(TestsDBOpenHelper.COLUMN_TESTSLISTSCORE, test.getTest_score());
		    values.put(TestsDBOpenHelper.COLUMN_TESTSLISTNUMERR, test.getTest_numerr());
		    values.put(TestsDBOpenHelper.COLUMN_TESTSLISTNUMDERR, test.getTest_numderr());
		    values.put(TestsDBOpenHelper.COLUMN_TESTSLISTTIMELEFT, test.getTest_timeleft());
		    values.put(TestsDBOpenHelper.COLUMN_TESTSLISTTESTDONE, test.getTest_testdone());
		    long insertid = database.insert(TestsDBOpenHelper.TABLE_TESTSLIST, null, values);
		    test.setId(insertid);
		    return test;
		  }
	  
	  /**
	   * Writes one answer row for one question of an attempt. The attempt is linked through the
	   * caller-supplied usertestId.
	   */
	  public TestDataSave createTestData(TestDataSave test) {
		  
		    ContentValues values = new ContentValues();
		    values.put(TestsDBOpenHelper.COLUMN_TESTDATAID, test.getTest_id());
		    values.put(TestsDBOpenHelper.COLUMN_QUESTIONID, test.getQuestion_id());
		    values.put(TestsDBOpenHelper.COLUMN_USERANSWER, test.getTest_user_answer());
		    long insertid = database.insert(TestsDBOpenHelper.TABLE_TESTDATA, null, values);
		    test.setId(insertid);
		    return test;
		  }
	  
	  /**
	   * Rewrites the answer for one question of one attempt, matching on usertestId and questionId
	   * instead of the row key. Returns true when at least one row matched; a pair that was never
	   * inserted gives false and writes nothing.
	   */
	  public boolean updateTestData(long rowIndex, String test_id, String questionID, String userAnswer) {
		  ContentValues values = new ContentValues();
		  values.put(TestsDBOpenHelper.COLUMN_TESTDATAID, test_id);
		  values.put(TestsDBOpenHelper.COLUMN_QUESTIONID, questionID);
		  values.put(TestsDBOpenHelper.COLUMN_USERANSWER, userAnswer);
		  // String.valueOf on a null String yields the text "null", so a null id binds that
		  // literal and normally matches no row.
		  String[] whereArgs = {String.valueOf(test_id), String.valueOf(questionID)};
		  // These lowercase names still match usertestId and questionId, because SQLite column
		  // names are case-insensitive.
		  String where = "usertestid=? AND questionid=?";
		  int Ar_retVal = database.update("testdata", values, where, whereArgs);
		  
		  return Ar_retVal > 0;
		  
	  }
	  
	  /**
	   * Overwrites the result columns of every testslist row with this usertestId. Title and date
	   * are left unchanged. Returns false when no row has that id.
	   */
	  public boolean updateTestsListData(long rowIndex, String test_id, String test_score, String test_numerr, String test_numderr, String test_timeleft, String test_testdone) {
		  ContentValues values = new ContentValues();
		  values.put(TestsDBOpenHelper.COLUMN_TESTID, test_id);
		  values.put(TestsDBOpenHelper.COLUMN_TESTSLISTSCORE, test_score);
		  values.put(TestsDBOpenHelper.COLUMN_TESTSLISTNUMERR, test_numerr);
		  values.put(TestsDBOpenHelper.COLUMN_TESTSLISTNUMDERR, test_numderr);
		  values.put(TestsDBOpenHelper.COLUMN_TESTSLISTTIMELEFT, test_timeleft);
		  values.put(TestsDBOpenHelper.COLUMN_TESTSLISTTESTDONE, test_testdone);
		  String[] whereArgs = {String.valueOf(test_id)};
		  String where = "usertestid=?";
		  int Ar_retVal = database.update("testslist", values, where, whereArgs);
		  return Ar_retVal > 0;
		  
	  }
	  
	  
	  

	  /**
	   * Passes no selection and no ordering, so the result holds every question in whatever order
	   * SQLite returns.
	   */
	  public List<Test> findAll() {
		    Cursor cursor = database.query(TestsDBOpenHelper.TABLE_TESTS,
		        allColumns, null, null, null, null, null);
		    List<Test> tests = cursorToList(cursor);
		    return tests;
		  }
	  
	  public List<TestSave> findAll_testslist() {
		    Cursor cursor = database.query(TestsDBOpenHelper.TABLE_TESTSLIST,
		        allColumns_testslist, null, null, null, null, null);
		    List<TestSave> tests = cursorToTestsList(cursor);
		    return tests;
		  }
	  
	  
	  public List<Sign> findAll_Signs() {
		    Cursor cursor = database.query(TestsDBOpenHelper.TABLE_SIGNS,
		        allColumns_sign, null, null, null, null, null);
		    List<Sign> signs = cursorToSignsList(cursor);
		    return signs;
		  }
	  
	  /**
	   * Filter is passed as the WHERE clause text without bound arguments, so it must be a
	   * complete SQL condition. A null Filter returns every sign.
	   */
	  public List<Sign> findFiltered_Sign(String Filter, String Order) {
		    Cursor cursor = database.query(TestsDBOpenHelper.TABLE_SIGNS,
		        allColumns_sign, Filter, null, null, null, null);
		    List<Sign> signs = cursorToSignsList(cursor);
		    return signs;
		  }
	  
	  public List<Test> findFiltered(String Filter, String Order) {
		    Cursor cursor = database.query(TestsDBOpenHelper.TABLE_TESTS,
		        allColumns, Filter, null, null, null, null);
		    List<Test> tests = cursorToList(cursor);
		    return tests;
		  }
	  
	  /**
	   * Loads every testslist row and returns the usertestId at list position Order. Order must be
	   * between 0 and the row count minus one, or get throws IndexOutOfBoundsException. For
	   * example, with three saved attempts, Order 2 gives the third row returned.
	   */
	  public String findTestID(int Order) {
		    Cursor cursor = database.query(TestsDBOpenHelper.TABLE_TESTSLIST,
		        allColumns_testslist, null, null, null, null, null);
		    List<TestSave> tests = cursorToTestsList(cursor);
		    return tests.get(Order).getTest_id();
		  }
	  
	  /**
	   * Returns a value equal to the argument when some row has that usertestId. Throws
	   * IndexOutOfBoundsException when no row does, so callers can use it as an existence check.
	   */
	  public String findTestID2(String Order) {
		    String[] whereArgs = new String[]{Order};
		    String where = "usertestid=?";
		    Cursor cursor = database.query(TestsDBOpenHelper.TABLE_TESTSLIST,
		        allColumns_testslist, where, whereArgs, null, null, null);
		    List<TestSave> tests = cursorToTestsList(cursor);
		    return tests.get(0).getTest_id();
		  }
	  
	  /**
	   * Returns all answer rows of one attempt. The list is empty, not null, when none exist.
	   */
	  public List<TestDataSave> findTestData(String testID) {
		  
		    String[] whereArgs = new String[]{testID};
		    String where = "usertestid=?";
		  Cursor cursor = database.query(TestsDBOpenHelper.TABLE_TESTDATA,
				  allColumns_test_data, where, whereArgs, null, null, null);
		  List<TestDataSave> testData = cursorToTestData(cursor);
		  return testData;
	  }
	  
	  /**
	   * Returns the summary rows with this usertestId. Normally that is one row, but the column is
	   * not unique, so duplicates are returned too.
	   */
	  public List<TestSave> findTestListData(String testID) {
		  
		    String[] whereArgs = new String[]{testID};
		    String where = "usertestid=?";
		  Cursor cursor = database.query(TestsDBOpenHelper.TABLE_TESTSLIST,
				  allColumns_testslist, where, whereArgs, null, null, null);
		  List<TestSave> testData = cursorToTestsList(cursor);
		  return testData;
	  }
	  
	  

	  /**
	   * The question column has NUMERIC affinity, so SQLite converts the bound text before
	   * comparing: "12" matches a stored 12. Returns the first match and throws
	   * IndexOutOfBoundsException when none exists.
	   */
	  public Test findTest(String questionID) {
		    String[] whereArgs = new String[]{questionID};
		    String where = "question=?";
		    Cursor cursor = database.query(TestsDBOpenHelper.TABLE_TESTS,
		        allColumns, where, whereArgs, null, null, null);
		    List<Test> tests = cursorToList(cursor);
		    return tests.get(0);
		  }
	  
	  /**
	   * Orders by RANDOM() and passes numberOfRow as the LIMIT. For example, "20" returns up to 20
	   * distinct matching questions in random order, or fewer when fewer match Filter.
	   */
	  public List<Test> RandomFiltered(String Filter, String numberOfRow) {
		    Cursor cursor = database.query(TestsDBOpenHelper.TABLE_TESTS,
		        allColumns, Filter, null, null, null, "RANDOM()",numberOfRow);
		    List<Test> tests = cursorToList(cursor);
		    return tests;
		  }
	  
	  /**
	   * A fresh cursor sits before the first row, so moveToNext visits each row exactly once. The
	   * getCount check only skips the loop for an empty result. question and topic are read with
	   * getDouble to match their NUMERIC columns.
	   */
	  private List<Test> cursorToList(Cursor cursor) {
		    List<Test> tests = new ArrayList<Test>();
		    if (cursor.getCount() > 0) {
		    	
		      
		      while (cursor.moveToNext()) {
		        Test test = new Test();
		        test.setId(cursor.getLong(cursor.getColumnIndex(TestsDBOpenHelper.COLUMN_ID)));
		        test.setQuestion(cursor.getDouble(cursor.getColumnIndex(TestsDBOpenHelper.COLUMN_QUESTION)));
		        test.setTitle(cursor.getString(cursor.getColumnIndex(TestsDBOpenHelper.COLUMN_TITLE)));
		        test.setDescription(cursor.getString(cursor.getColumnIndex(TestsDBOpenHelper.COLUMN_DESC)));
		        test.setImage(cursor.getString(cursor.getColumnIndex(TestsDBOpenHelper.COLUMN_IMAGE)));
		        test.setAnswer1(cursor.getString(cursor.getColumnIndex(TestsDBOpenHelper.COLUMN_ANSWER1)));
		        test.setAnswer2(cursor.getString(cursor.getColumnIndex(TestsDBOpenHelper.COLUMN_ANSWER2)));
		        test.setAnswer3(cursor.getString(cursor.getColumnIndex(TestsDBOpenHelper.COLUMN_ANSWER3)));
		        test.setAnswer4(cursor.getString(cursor.getColumnIndex(TestsDBOpenHelper.COLUMN_ANSWER4)));
		        test.setCorrect_answer(cursor.getString(cursor.getColumnIndex(TestsDBOpenHelper.COLUMN_CANSWER)));
		        test.setTopic(cursor.getDouble(cursor.getColumnIndex(TestsDBOpenHelper.COLUMN_TOPIC)));
		        tests.add(test);
		      }
		      
		    }
		    // Closed here on every normal return, so callers never receive an open cursor.
		    cursor.close();
		    return tests;
		  }
	  
	  
	  /**
	   * Fills TestSave objects the same way cursorToList fills Test objects. Every field is read
	   * as a string, matching the TEXT columns.
	   */
	  private List<TestSave> cursorToTestsList(Cursor cursor) {
		    List<TestSave> tests = new ArrayList<TestSave>();
		    if (cursor.getCount() > 0) {
		      while (cursor.moveToNext()) {
		        TestSave test = new TestSave();
		        test.setId(cursor.getLong(cursor.getColumnIndex(TestsDBOpenHelper.COLUMN_ID)));
		        test.setTest_id(cursor.getString(cursor.getColumnIndex(TestsDBOpenHelper.COLUMN_TESTID)));
		        test.setTest_title(cursor.getString(cursor.getColumnIndex(TestsDBOpenHelper.COLUMN_TESTSLISTTITLE)));
		        test.setTest_date(cursor.getString(cursor.getColumnIndex(TestsDBOpenHelper.COLUMN_TESTSLISTDATE)));
		        test.setTest_score(cursor.getString(cursor.getColumnIndex(TestsDBOpenHelper.COLUMN_TESTSLISTSCORE)));
		        test.setTest_numerr(cursor.getString(cursor.getColumnIndex(TestsDBOpenHelper.COLUMN_TESTSLISTNUMERR)));
		        test.setTest_numderr(cursor.getString(cursor.getColumnIndex(TestsDBOpenHelper.COLUMN_TESTSLISTNUMDERR)));
		        test.setTest_timeleft(cursor.getString(cursor.getColumnIndex(TestsDBOpenHelper.COLUMN_TESTSLISTTIMELEFT)));
		        test.setTest_testdone(cursor.getString(cursor.getColumnIndex(TestsDBOpenHelper.COLUMN_TESTSLISTTESTDONE)));
		        tests.add(test);
		      }
		    }
		    cursor.close();
		    return tests;
		  }
	  
	  /**
	   * Builds one TestDataSave per testdata row and closes the cursor before returning.
	   */
	  private List<TestDataSave> cursorToTestData(Cursor cursor) {
		    List<TestDataSave> tests = new ArrayList<TestDataSave>();
		    if (cursor.getCount() > 0) {
		      while (cursor.moveToNext()) {
		        TestDataSave test = new TestDataSave();
		        test.setId(cursor.getLong(cursor.getColumnIndex(TestsDBOpenHelper.COLUMN_ID)));
		        test.setTest_id(cursor.getString(cursor.getColumnIndex(TestsDBOpenHelper.COLUMN_TESTDATAID)));
		        test.setQuestion_id(cursor.getString(cursor.getColumnIndex(TestsDBOpenHelper.COLUMN_QUESTIONID)));
		        // useranswer is a TEXT column, but getInt converts it, so a stored "3" becomes 3.
		        test.setTest_user_answer(cursor.getInt(cursor.getColumnIndex(TestsDBOpenHelper.COLUMN_USERANSWER)));
		        tests.add(test);
		      }
		    }
		    cursor.close();
		    return tests;
		  }
	  
	  /**
	   * Same loop as cursorToList, reading the sign_ columns, with question and topic as doubles.
	   */
	  private List<Sign> cursorToSignsList(Cursor cursor) {
		    List<Sign> signs = new ArrayList<Sign>();
		    if (cursor.getCount() > 0) {
		      while (cursor.moveToNext()) {
		        Sign sign = new Sign();
		        sign.setId(cursor.getLong(cursor.getColumnIndex(TestsDBOpenHelper.COLUMN_SIGNID)));
		        sign.setQuestion(cursor.getDouble(cursor.getColumnIndex(TestsDBOpenHelper.COLUMN_SIGNQUESTION)));
		        sign.setTitle(cursor.getString(cursor.getColumnIndex(TestsDBOpenHelper.COLUMN_SIGNTITLE)));
		        sign.setDescription(cursor.getString(cursor.getColumnIndex(TestsDBOpenHelper.COLUMN_SIGNDESC)));
		        sign.setImage(cursor.getString(cursor.getColumnIndex(TestsDBOpenHelper.COLUMN_SIGNIMAGE)));
		        sign.setTopic(cursor.getDouble(cursor.getColumnIndex(TestsDBOpenHelper.COLUMN_SIGNTOPIC)));
		        signs.add(sign);
		      }
		    }
		    cursor.close();
		    return signs;
		  }
	  
	  /**
	   * Stores only the test's id, so the test must already have one from create or a query. A
	   * second add of the same test breaks the primary key, insert returns -1 and the method
	   * returns false.
	   */
	  public boolean addToMyTests(Test test){
		    ContentValues values = new ContentValues();
		    values.put(TestsDBOpenHelper.COLUMN_ID, test.getId());
		    long insertid = database.insert(TestsDBOpenHelper.TABLE_MYTESTS, null, values);

		    return insertid != -1;
		}
	  
		/**
		 * The inner join keeps only the tests whose id appears in mytests. tests.* supplies every
		 * tests column, which cursorToList reads by name.
		 */
		public List<Test> findMyTests(){
		    String query = "SELECT tests.* FROM "+TestsDBOpenHelper.TABLE_TESTS+
		            " JOIN "+TestsDBOpenHelper.TABLE_MYTESTS+ 
		              " ON tests."+TestsDBOpenHelper.COLUMN_ID+" = "+
		              TestsDBOpenHelper.TABLE_MYTESTS+"."+TestsDBOpenHelper.COLUMN_ID;
		    Cursor cursor = database.rawQuery(query, null);
		     List<Test> tests = cursorToList(cursor);
		    return tests;
		}
		
		/**
		 * Takes a writable handle from the helper instead of the database field, so it works
		 * without open(). Removes every summary row with this usertestId; the matching testdata
		 * rows remain until deleteItemTESTDATA runs.
		 */
		public boolean deleteItemTESTSLIST(String str_idUserTest){
			  SQLiteDatabase db;
			  db = dbhelper.getWritableDatabase();

			int intRowDelete = db.delete("testslist", TestsDBOpenHelper.COLUMN_TESTID + "=?",
					new String[]{String.valueOf(str_idUserTest)});
			
			return intRowDelete > 0;
		}
		
		/**
		 * Removes every answer row of one attempt. Returns false when the attempt had no answers.
		 */
		public boolean deleteItemTESTDATA(String str_idUserTestData){
			  SQLiteDatabase db;
			  db = dbhelper.getWritableDatabase();

			int intRowDelete = db.delete("testdata", TestsDBOpenHelper.COLUMN_TESTDATAID + "=?",
					new String[]{String.valueOf(str_idUserTestData)});
			
			return intRowDelete > 0;
		}
		
		/**
		 * Returns the number of testslist rows, not the largest key. For example, after three
		 * saves and one delete it returns 2.
		 */
		public int getLastId(){
		    Cursor cursor = database.query(TestsDBOpenHelper.TABLE_TESTSLIST,
			        allColumns_testslist, null, null, null, null, null);
			    int count = cursor.getCount();
			    cursor.close();
			    return count;
			  }
	
}
