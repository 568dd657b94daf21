/*
 * Reads and writes strings in the private SharedPreferences file TB_JS_BLE_CONFIG. The preferences
 * object is cached in a static field the first time any context reaches either method.
 */
package js.ble.service;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
	
	private static String PREFS_NAME = "TB_JS_BLE_CONFIG";
	
	
	/**
	 * Set once from the first context passed; contexts passed later are not used to open the file.
	 */
	private static SharedPreferences preferences;

    public static String getString(Context context, String name,String defVal) {
        if(preferences ==null){
        	preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return preferences.getString(name,defVal);
    }
    
	public static String getString(Context context,String name) {
		// An unset key yields "" rather than null.
		return getString(context,name, "");
	}
    
    public static boolean putString(Context context, String name,String value) {
    	if(preferences ==null){
    		preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    	}
    	SharedPreferences.Editor editor = preferences.edit();
    	editor.putString(name,value);
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }
    

}
