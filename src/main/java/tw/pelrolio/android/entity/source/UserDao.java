/*
 * Declares storage for the logged-in user, that user's profile, and a list of persons that can be
 * filtered by user code.
 */
package tw.pelrolio.android.entity.source;

import java.util.List;

import tw.pelrolio.android.bean.Other.Person;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.bean.user.UserInfo;

public interface UserDao {

    LoginUser findLoginUser();

    void saveLoginUser(LoginUser loginUser);

    UserInfo findUserInfo();

    void saveUserInfo(UserInfo userInfo);

    boolean deleteUserInfo();

    void savePersons(List<Person> persons);

    boolean deletePersons();

    List<Person> findPersons();

    List<Person> findOtherUsers(String userCode);
}
