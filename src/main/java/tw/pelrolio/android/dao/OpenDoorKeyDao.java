/*
 * Declares lookup by community id, bulk saving and clearing of stored door-opening key records.
 */
package tw.pelrolio.android.dao;

import java.util.List;

import tw.pelrolio.android.bean.BlueToothOpenDoor.ZdylOpenDoorKeyBean;

public interface OpenDoorKeyDao {

    List<ZdylOpenDoorKeyBean> findByCommId(String intCommId);

    void deleteAll();

    void saveAll(List<ZdylOpenDoorKeyBean> keyList);

}
