/*
 * Declares parallel operations for patrol and maintenance tasks: saving lists, marking them
 * scanned per task or per space, registering them to a person, updating per-equipment notes, files
 * and line values, and querying or counting them by registered flag, status type and space.
 * StatisticsDaoImpl reads it in two steps: first it takes the tasks of one status to collect
 * distinct space ids, then it reads each space's own list.
 */
package tw.pelrolio.android.dao;

import java.util.List;

import tw.pelrolio.android.entity.bean.equipment.EquipmentBean;
import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;
import tw.pelrolio.android.entity.bean.equipment.EquipmentPatrol;

/**
 * Local store of equipment, patrol and maintenance records, addressed mostly by string task ids
 * and space ids.
 */
public interface EquipmentDao {

    boolean isPatrolScanned(String taskId);

    List<EquipmentBean> findEquipmentsByTask(String taskId);

    long markPatrolsScannedInSpace(String spaceId);

    long markMaintenancesScannedInSpace(String spaceId);

    boolean markPatrolScanned(String taskId, String spaceId);

    boolean savePatrols(List<EquipmentPatrol> patrols);
    
    boolean isMaintenanceScanned(String taskId);
    
    boolean saveMaintenances(List<EquipmentMaintenance> maints);

    List<EquipmentMaintenance> findAllMaintenance();

    EquipmentMaintenance findMaintenanceById(String maintId);

    List<EquipmentPatrol> findAllPatrols();

    EquipmentPatrol findPatrolById(String patrolId);

    /**
     * StatisticsDaoImpl passes its isUpload flag as registered and its status as statusType, then
     * groups the results by space id.
     */
    List<EquipmentMaintenance> findMaintenanceByType(boolean registered, int statusType);

    /**
     * Takes statusType before registered, the reverse of findMaintenanceBySpace, so arguments are
     * not interchangeable by position.
     */
    long countMaintenance(int statusType, boolean registered, String spaceId);

    /**
     * StatisticsDaoImpl passes inProgress false and uses the list size as a space's Count.
     */
    List<EquipmentMaintenance> findMaintenanceBySpace(boolean registered, int statusType, String spaceId, boolean inProgress);

    List<EquipmentPatrol> findPatrolsByType(boolean registered, int statusType);

    long countPatrolsBySpace(int statusType, boolean registered, String spaceId);

    /**
     * StatisticsDaoImpl calls this with inProgress false and uses the list size as each space's
     * Count.
     */
    List<EquipmentPatrol> findPatrolsBySpace(boolean registered, int statusType, String spaceId, boolean inProgress);

    boolean registerMaintenance(String taskId, String pollingPerson);

    boolean updateEquipmentFiles(String taskId, String equipmentId, String files);

    boolean markMaintenanceScanned(String taskId, String spaceId);

    boolean updateEquipmentPollingNote(String taskId, String equipmentId, String pollingNote);

    boolean updateEquipmentLineValue(String taskId, String equipmentId, String lineId, String value);

    boolean registerPatrol(String taskId, String pollingPerson);

    boolean updateMaintenanceCheck(String taskId, String checkNote, String checkResult);
    
    boolean clearAllTasks();

    List<EquipmentMaintenance> findMaintenance(boolean registered);

    List<EquipmentPatrol> findPatrols(boolean registered);

    long countUnregisteredPatrols();

    long countUnregisteredMaintenances();

    /**
     * The record kind is chosen by a Class argument rather than by separate patrol and maintenance
     * methods.
     */
    boolean isTaskFinished(String taskId, Class cls);

    boolean updateEquipmentPollingWithRepair(String taskId, String equipmentId, String pollingNote, String pollingResult, String reportNo);
}
