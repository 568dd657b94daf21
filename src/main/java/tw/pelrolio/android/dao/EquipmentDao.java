package tw.pelrolio.android.dao;

import java.util.List;

import tw.pelrolio.android.entity.bean.equipment.EquipmentBean;
import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;
import tw.pelrolio.android.entity.bean.equipment.EquipmentPatrol;

/**
 * Local store of equipment, patrol and maintenance records, addressed by string ids for devices,
 * spaces, patrols and maintenance items.
 */
public interface EquipmentDao {

    boolean isPatrolScanned(String deviceId);

    List<EquipmentBean> findEquipmentsByTask(String spaceId);

    long markPatrolsScannedInSpace(String spaceId);

    long markMaintenancesScannedInSpace(String spaceId);

    boolean markPatrolScanned(String deviceId, String spaceId);

    boolean savePatrols(List<EquipmentPatrol> patrols);
    
    boolean isMaintenanceScanned(String deviceId);
    
    boolean saveMaintenances(List<EquipmentMaintenance> maints);

    List<EquipmentMaintenance> findAllMaintenance();

    EquipmentMaintenance findMaintenanceById(String maintId);

    List<EquipmentPatrol> findAllPatrols();

    EquipmentPatrol findPatrolById(String patrolId);

    /**
     * StatisticsDaoImpl groups this list into one row per space id.
     */
    List<EquipmentMaintenance> findMaintenanceByType(boolean isUpload, int statusType);

    long countMaintenance(int statusType, boolean isUpload, String spaceId);

    /**
     * StatisticsDaoImpl passes isLast false and uses the list size as a space's Count.
     */
    List<EquipmentMaintenance> findMaintenanceBySpace(boolean isUpload, int statusType, String spaceId, boolean isLast);

    List<EquipmentPatrol> findPatrolsByType(boolean isUpload, int statusType);

    long countPatrolsBySpace(int statusType, boolean isUpload, String spaceId);

    /**
     * StatisticsDaoImpl uses this the same way as findMaintenanceBySpace, for patrols.
     */
    List<EquipmentPatrol> findPatrolsBySpace(boolean isUpload, int statusType, String spaceId, boolean isLast);

    boolean registerMaintenance(String patrolId, String status);

    boolean updateEquipmentFiles(String patrolId, String picPath, String remark);

    boolean markMaintenanceScanned(String maintId, String status);

    boolean updateEquipmentPollingNote(String maintId, String picBase64, String remark);

    boolean updateEquipmentLineValue(String maintId, String status, String picBase64, String remark);

    boolean registerPatrol(String patrolId, String spaceId);

    boolean updateMaintenanceCheck(String maintId, String status, String spaceId);
    
    boolean clearAllTasks();

    List<EquipmentMaintenance> findMaintenance(boolean isLast);

    List<EquipmentPatrol> findPatrols(boolean isLast);

    long countUnregisteredPatrols();

    long countUnregisteredMaintenances();

    boolean isTaskFinished(String deviceId, Class cls);

    boolean updateEquipmentPollingWithRepair(String maintId, String status, String picBase64, String remark, String detail);
}
