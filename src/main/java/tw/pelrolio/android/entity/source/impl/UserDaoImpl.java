/*
 * Stores the login user, the user profile and a list of persons in the property database, fetching
 * a DbManager for every call. Finders return the first stored row, or null when nothing is stored
 * or the query fails. Failed writes are printed, and only the delete methods report them to the
 * caller.
 */
package tw.pelrolio.android.entity.source.impl;

import java.util.List;

import org.xutils.ex.DbException;

import tw.pelrolio.android.bean.Other.Person;
import tw.pelrolio.android.entity.PropertyDbManager;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.source.UserDao;

public class UserDaoImpl implements UserDao {

    private static volatile UserDaoImpl instance;
    private static final Object lock = new Object();

    private UserDaoImpl() {

    }

    public static UserDaoImpl getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new UserDaoImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public LoginUser findLoginUser() {
        LoginUser loginUser;
        try {
            loginUser = PropertyDbManager.getInstance().getDb()
                    .selector(LoginUser.class).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
            loginUser = null;
        }
        return loginUser;
    }


    @Override
    public void saveLoginUser(LoginUser loginUser) {
        try {
            // The existing row for this entity is removed before the insert, so saving replaces it
            // instead of failing on a duplicate key. If the delete throws, the save is skipped.
            PropertyDbManager.getInstance().getDb().delete(loginUser);
            PropertyDbManager.getInstance().getDb().save(loginUser);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public UserInfo findUserInfo() {
        UserInfo userInfo;
        try {
            userInfo = PropertyDbManager.getInstance().getDb()
                    .selector(UserInfo.class).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
            userInfo = null;
        }
        return userInfo;
    }

    @Override
    public void saveUserInfo(UserInfo userInfo) {
        // A null profile is ignored. Otherwise saveOrUpdate updates the row that has the same id
        // or inserts a new one.
        if (userInfo != null) {
            try {
                PropertyDbManager.getInstance().getDb().saveOrUpdate(userInfo);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean deleteUserInfo() {
        try {
            // Empties the whole UserInfo table; true means no exception, not that any row existed.
            PropertyDbManager.getInstance().getDb().delete(UserInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void savePersons(List<Person> persons) {
        try {
            // Rows whose ids match are updated and new ones inserted; persons already stored but
            // absent from the list stay unless deletePersons runs first.
            PropertyDbManager.getInstance().getDb().saveOrUpdate(persons);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean deletePersons() {
        try {
            // Clears every Person row; returns false only when the delete throws.
            PropertyDbManager.getInstance().getDb().delete(Person.class);
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public List<Person> findPersons() {
        List<Person> persons;
        try {
            persons = PropertyDbManager.getInstance().getDb().selector(Person.class).findAll();
        } catch (DbException e) {
            e.printStackTrace();
            persons = null;
        }
        return persons;
    }

    @Override
    public List<Person> findOtherUsers(String userCode) {
        List<Person> persons;
        try {
            persons = PropertyDbManager.getInstance().getDb().selector(Person.class)
                    .where("UserCode", "!=", userCode)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
            persons = null;
        }
        return persons;
    }
}
