/*
 * Builds one unit of work over the shared database and gives typed access to each entity's DAO.
 * The constructor takes the DaoConfig map prepared by GreenDaoMaster, makes a private copy of each
 * config with an identity scope of the requested type, builds one DAO per config, and registers
 * each DAO under its entity class. Callers then either use the typed getters or the generic
 * session methods, which find the DAO through that registration. Every DAO class the constructor
 * looks up must already be in the map, so the master's registration list and this constructor have
 * to change together.
 */
package tw.pelrolio.android.entity.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import tw.pelrolio.android.entity.bean.LineRoomInspection.CheckMatterBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.FilesBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.LineRoomInspectionBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.ObjectStandardBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.LineRoomRectificationBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.RectificationObjectStandardBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.RectificationRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.RoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.StandardBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonGenreBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonObjectBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonUnitBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.LineRoomCause;

public class GreenDaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's DaoConfigs; each holds this session's own identity scope,
     * so the caches of different sessions never mix.
     */
    private final DaoConfig checkMatterConfig;
    private final DaoConfig commonGenreConfig;
    private final DaoConfig commonObjectConfig;
    private final DaoConfig commonRoomConfig;
    private final DaoConfig commonUnitConfig;
    private final DaoConfig lineRoomCauseConfig;
    private final DaoConfig filesBeanConfig;
    private final DaoConfig inspectionRoomConfig;
    private final DaoConfig lineRoomInspectionConfig;
    private final DaoConfig objectStandardConfig;
    private final DaoConfig lineRoomRectificationConfig;
    private final DaoConfig rectificationObjectStandardConfig;
    private final DaoConfig rectificationRoomConfig;
    private final DaoConfig roomConfig;
    private final DaoConfig standardConfig;

    /**
     * One DAO per entity, created once in the constructor and kept for the whole life of the
     * session.
     */
    private final CheckMatterBeanDao checkMatterBeanDao;
    private final CommonGenreBeanDao commonGenreBeanDao;
    private final CommonObjectBeanDao commonObjectBeanDao;
    private final CommonRoomBeanDao commonRoomBeanDao;
    private final CommonUnitBeanDao commonUnitBeanDao;
    private final LineRoomCauseDao lineRoomCauseDao;
    private final FilesBeanDao filesBeanDao;
    private final InspectionRoomBeanDao inspectionRoomBeanDao;
    private final LineRoomInspectionBeanDao lineRoomInspectionBeanDao;
    private final ObjectStandardBeanDao objectStandardBeanDao;
    private final LineRoomRectificationBeanDao lineRoomRectificationBeanDao;
    private final RectificationObjectStandardBeanDao rectificationObjectStandardBeanDao;
    private final RectificationRoomBeanDao rectificationRoomBeanDao;
    private final RoomBeanDao roomBeanDao;
    private final StandardBeanDao standardBeanDao;

    /**
     * daoConfigMap must hold an entry for each DAO class looked up below; GreenDaoMaster's
     * constructor fills it, and a missing entry makes get return null and the clone call fail.
     */
    public GreenDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps db, and every DAO built below runs its statements through it.
        super(db);

        // Cloning keeps the master's template config untouched, so the identity scope created on
        // the copy belongs only to this session and a second session starts with an empty cache.
        checkMatterConfig = daoConfigMap.get(CheckMatterBeanDao.class).clone();
        // initIdentityScope builds the entity cache that matches type; with IdentityScopeType.None
        // no cache is kept, and each load builds a new object.
        checkMatterConfig.initIdentityScope(type);

        commonGenreConfig = daoConfigMap.get(CommonGenreBeanDao.class).clone();
        commonGenreConfig.initIdentityScope(type);

        commonObjectConfig = daoConfigMap.get(CommonObjectBeanDao.class).clone();
        commonObjectConfig.initIdentityScope(type);

        commonRoomConfig = daoConfigMap.get(CommonRoomBeanDao.class).clone();
        commonRoomConfig.initIdentityScope(type);

        commonUnitConfig = daoConfigMap.get(CommonUnitBeanDao.class).clone();
        commonUnitConfig.initIdentityScope(type);

        // This config and DAO follow the same clone-then-scope pattern as the others, even though
        // its entity class lacks the Bean suffix.
        lineRoomCauseConfig = daoConfigMap.get(LineRoomCauseDao.class).clone();
        lineRoomCauseConfig.initIdentityScope(type);

        filesBeanConfig = daoConfigMap.get(FilesBeanDao.class).clone();
        filesBeanConfig.initIdentityScope(type);

        inspectionRoomConfig = daoConfigMap.get(InspectionRoomBeanDao.class).clone();
        inspectionRoomConfig.initIdentityScope(type);

        lineRoomInspectionConfig = daoConfigMap.get(LineRoomInspectionBeanDao.class).clone();
        lineRoomInspectionConfig.initIdentityScope(type);

        objectStandardConfig = daoConfigMap.get(ObjectStandardBeanDao.class).clone();
        objectStandardConfig.initIdentityScope(type);

        lineRoomRectificationConfig = daoConfigMap.get(LineRoomRectificationBeanDao.class).clone();
        lineRoomRectificationConfig.initIdentityScope(type);

        // Each config must be scoped before its DAO is built below, because a DAO reads its
        // identity scope from the config it is given.
        rectificationObjectStandardConfig = daoConfigMap.get(RectificationObjectStandardBeanDao.class).clone();
        rectificationObjectStandardConfig.initIdentityScope(type);

        rectificationRoomConfig = daoConfigMap.get(RectificationRoomBeanDao.class).clone();
        rectificationRoomConfig.initIdentityScope(type);

        roomConfig = daoConfigMap.get(RoomBeanDao.class).clone();
        roomConfig.initIdentityScope(type);

        standardConfig = daoConfigMap.get(StandardBeanDao.class).clone();
        standardConfig.initIdentityScope(type);

        // Passing this lets each DAO reach back to its owning session; all configs are prepared
        // before any DAO is constructed.
        checkMatterBeanDao = new CheckMatterBeanDao(checkMatterConfig, this);
        commonGenreBeanDao = new CommonGenreBeanDao(commonGenreConfig, this);
        commonObjectBeanDao = new CommonObjectBeanDao(commonObjectConfig, this);
        commonRoomBeanDao = new CommonRoomBeanDao(commonRoomConfig, this);
        commonUnitBeanDao = new CommonUnitBeanDao(commonUnitConfig, this);
        lineRoomCauseDao = new LineRoomCauseDao(lineRoomCauseConfig, this);
        filesBeanDao = new FilesBeanDao(filesBeanConfig, this);
        inspectionRoomBeanDao = new InspectionRoomBeanDao(inspectionRoomConfig, this);
        lineRoomInspectionBeanDao = new LineRoomInspectionBeanDao(lineRoomInspectionConfig, this);
        objectStandardBeanDao = new ObjectStandardBeanDao(objectStandardConfig, this);
        lineRoomRectificationBeanDao = new LineRoomRectificationBeanDao(lineRoomRectificationConfig, this);
        // The same construction as the other DAOs, wrapped only for line length.
        rectificationObjectStandardBeanDao = new RectificationObjectStandardBeanDao(rectificationObjectStandardConfig,
                this);
        rectificationRoomBeanDao = new RectificationRoomBeanDao(rectificationRoomConfig, this);
        roomBeanDao = new RoomBeanDao(roomConfig, this);
        standardBeanDao = new StandardBeanDao(standardConfig, this);

        // registerDao maps the entity class to its DAO, which is how generic calls such as
        // insert(entity) or load(Class, key) on the session find the right table; an entity left
        // unregistered works only through its typed getter.
        registerDao(CheckMatterBean.class, checkMatterBeanDao);//检查内容
        registerDao(CommonGenreBean.class, commonGenreBeanDao);//一般检查种类
        registerDao(CommonObjectBean.class, commonObjectBeanDao);//一般检查对象
        registerDao(CommonRoomBean.class, commonRoomBeanDao);//一般检查房间描述
        registerDao(CommonUnitBean.class, commonUnitBeanDao);//一般检查单元
        registerDao(LineRoomCause.class, lineRoomCauseDao);//不合格原因
        registerDao(FilesBean.class, filesBeanDao);//巡检文件
        registerDao(InspectionRoomBean.class, inspectionRoomBeanDao);//巡检房间信息
        registerDao(LineRoomInspectionBean.class, lineRoomInspectionBeanDao);//巡检信息
        registerDao(ObjectStandardBean.class, objectStandardBeanDao);//巡检检查对象信息
        registerDao(LineRoomRectificationBean.class, lineRoomRectificationBeanDao);//巡检整改信息
        registerDao(RectificationObjectStandardBean.class, rectificationObjectStandardBeanDao);//整改检查对象信息
        registerDao(RectificationRoomBean.class, rectificationRoomBeanDao);//整改房间信息
        registerDao(RoomBean.class, roomBeanDao);//巡检房间
        registerDao(StandardBean.class, standardBeanDao);//巡检标准
    }


    /**
     * Every getter returns the same instance built in the constructor, so callers share that DAO's
     * identity cache for the session.
     */
    public CheckMatterBeanDao getCheckMatterBeanDao() {
        return checkMatterBeanDao;
    }

    public CommonGenreBeanDao getCommonGenreBeanDao() {
        return commonGenreBeanDao;
    }

    public CommonObjectBeanDao getCommonObjectBeanDao() {
        return commonObjectBeanDao;
    }

    public CommonRoomBeanDao getCommonRoomBeanDao() {
        return commonRoomBeanDao;
    }

    public CommonUnitBeanDao getCommonUnitBeanDao() {
        return commonUnitBeanDao;
    }

    public LineRoomCauseDao getLineRoomCauseDao() {
        return lineRoomCauseDao;
    }

    public FilesBeanDao getFilesBeanDao() {
        return filesBeanDao;
    }

    public InspectionRoomBeanDao getInspectionRoomBeanDao() {
        return inspectionRoomBeanDao;
    }

    public LineRoomInspectionBeanDao getLineRoomInspectionBeanDao() {
        return lineRoomInspectionBeanDao;
    }

    public ObjectStandardBeanDao getObjectStandardBeanDao() {
        return objectStandardBeanDao;
    }

    /**
     * The rectification DAOs are exposed separately from the inspection ones, but they share this
     * session's database and lifetime.
     */
    public LineRoomRectificationBeanDao getLineRoomRectificationBeanDao() {
        return lineRoomRectificationBeanDao;
    }

    public RectificationObjectStandardBeanDao getRectificationObjectStandardBeanDao() {
        return rectificationObjectStandardBeanDao;
    }

    public RectificationRoomBeanDao getRectificationRoomBeanDao() {
        return rectificationRoomBeanDao;
    }

    public RoomBeanDao getRoomBeanDao() {
        return roomBeanDao;
    }

    /**
     * Last getter; a new entity needs a field, a config, construction, registration and a getter
     * like this one.
     */
    public StandardBeanDao getStandardBeanDao() {
        return standardBeanDao;
    }
}
