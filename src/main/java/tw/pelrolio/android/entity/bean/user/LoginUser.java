/*
 * Maps the LoginUser row holding a username, a password, a net int and a CorpId; CorpId alone has
 * no setter.
 */
package tw.pelrolio.android.entity.bean.user;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The account remembered on the login screen: one row, id 0.
 */
@Table(name = "LoginUser")
public class LoginUser {
    /**
     * With autoGen false the database assigns no key on insert; the key is whatever setId gave, or
     * 0 by Java default when setId is never called.
     */
    @Column(name = "id", isId = true, autoGen = false)
    private int id;
    @Column(name = "username")
    private String username;
    @Column(name = "password")
    private String password;
    /**
     * net is an int stored and returned unchanged.
     */
    @Column(name = "net")
    private int net;
    @Column(name = "CorpId")
    private String CorpId;

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getNet() {
        return net;
    }

    public void setNet(int net) {
        this.net = net;
    }

    public String getCorpId() {
        return CorpId;
    }
}
