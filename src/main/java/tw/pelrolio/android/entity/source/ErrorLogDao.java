/*
 * Contract for storing one error record made of six string fields.
 */
package tw.pelrolio.android.entity.source;

public interface ErrorLogDao {

    void saveError(String url, String mClass, String command, String attribute, String mac, String error);
}
