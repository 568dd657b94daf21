/*
 * Holds one code-and-name pair as two mutable strings with plain getters and setters. Both start
 * null, and nothing here checks the values or links one to the other.
 */
package tw.pelrolio.android.bean.Report;

public class DictionaryBean {

    private String DictionaryCode;
    private String DictionaryName;


    public String getDictionaryCode() {
        return DictionaryCode;
    }

    public void setDictionaryCode(String DictionaryCode) {
        this.DictionaryCode = DictionaryCode;
    }

    public String getDictionaryName() {
        return DictionaryName;
    }

    public void setDictionaryName(String DictionaryName) {
        this.DictionaryName = DictionaryName;
    }
}
