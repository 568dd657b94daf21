package tw.pelrolio.android.bean.Other;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A colleague the user can pick, kept in the property database.
 */
@Table(name = "Person")
public class Person {
    @Column(name = "UserCode", isId = true, autoGen = false)
    private String UserCode;
    @Column(name = "UserName")
    private String UserName;

    public String getUserCode() {
        return UserCode;
    }

    public String getUserName() {
        return UserName;
    }
}
