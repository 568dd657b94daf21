/*
 * Builds the tile menus shown on the app's home and secondary screens, as lists of MainBean groups
 * whose tagInfoList holds MainInfoBean tiles made of a count, an icon and a title. Callers push
 * badge counts in through the setters, which only store them in static volatile fields. Each find*
 * call builds a fresh list and copies the current counts into its tiles, so a count stored after a
 * list was built shows only in lists built later. The groups and tiles chosen depend on the
 * VERSION_TYPE string resource, read mostly at build time. The one instance comes from
 * getInstance.
 */
package tw.pelrolio.android.dao.impl;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.app.App;
import tw.pelrolio.android.bean.Main.MainBean;
import tw.pelrolio.android.bean.Main.MainInfoBean;
import tw.pelrolio.android.dao.MainDao;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;

/**
 * Instances come only from getInstance, because the constructor is private. Every build method
 * returns a new ArrayList, so a caller that edits a returned list does not change what later calls
 * return.
 */
public class MainMenuProvider implements MainDao {
    /**
     * Volatile, so the unlocked read in getInstance never sees a reference to an object whose
     * constructor has not finished.
     */
    private static volatile MainMenuProvider instance;
    /**
     * Fetched once in the constructor. It is read only by the th path in the default branch of
     * buildVersionMenus, which asks it for the stored user's CommID.
     */
    private UserDao userInfoStore;
    /**
     * Copied from VERSION_TYPE when the singleton is constructed. It is read only by the default
     * branch of buildVersionMenus; every other version check in this class calls getString again.
     */
    private static volatile String versionType;
    /**
     * Guards only the creation step in getInstance. The setters and builders take no lock and rely
     * on the count fields being volatile.
     */
    private static final Object lock = new Object();

    // 各菜单项显示的数值，由接口方法写入
    private static volatile long officeApprovalCount = 0;
    /**
     * Like every count field here, this starts at 0 and keeps the last value stored until the next
     * setter call, so a tile built before its setter runs shows 0. Volatile also makes each 64-bit
     * read and write atomic, so a builder on another thread never reads half of a stored long.
     */
    private static volatile long businessApprovalCount = 0;
    private static volatile long qualityCheckCount = 0;
    private static volatile long qualityRectifyCount = 0;
    private static volatile long equipmentMaintainCount = 0;
    private static volatile long pendingSmsCount = 0;
    private static volatile long equipmentInspectCount = 0;
    private static volatile long waitReadNewsCount = 0;
    private static volatile long reportDispatchCount = 0;
    private static volatile long reportHandleCount = 0;
    private static volatile long reportRobCount = 0;
    private static volatile long reportWarnCount = 0;
    private static volatile long inspectRectifyCount = 0;
    private static volatile long inspectPlanCount = 0;
    private static volatile long internalMsgCount = 0;
    /**
     * Stored as long like the other counts, but filled from the int setters setExaminePlanCount
     * and setExamineRectifyCount. It feeds only the 查验 tiles in the hongkun 我的待办 group and in the
     * 自主报事 group.
     */
    private static volatile long examinePlanCount = 0;
    private static volatile long examineRectifyCount = 0;

    /**
     * Runs at most once, inside getInstance's lock. It needs x.app() to return the application so
     * the VERSION_TYPE resource can be read.
     */
    private MainMenuProvider() {
        versionType = x.app().getString(R.string.VERSION_TYPE);
        userInfoStore = UserDaoImpl.getInstance();
    }

    /**
     * Double-checked locking. The first check skips the lock once the instance exists. The second
     * check, made under the lock, stops two threads that both saw null from each building an
     * instance. Example: threads A and B both pass the first check; A takes the lock and creates
     * the instance; B then takes the lock, sees it is no longer null, and returns A's object.
     */
    public static MainMenuProvider getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new MainMenuProvider();
                }
            }
        }
        return instance;
    }

    /**
     * Picks a builder by the VERSION_TYPE value. hongkun and hongkun_test get buildDefaultMenus'
     * three category groups; every other value gets the fixed groups of buildVersionMenus.
     * Example: sddy yields six groups whose last, 更多应用, has five tiles; yinda yields seven because
     * it adds 门禁管理. The resource is read on every call, and each call returns a new list holding
     * the counts stored at that moment.
     */
    @Override
    public List<MainBean> findHomeMenus() {
        if ("hongkun".equals(x.app().getString(R.string.VERSION_TYPE)) ||
                "hongkun_test".equals(x.app().getString(R.string.VERSION_TYPE))) {
            return buildDefaultMenus();
        } else {
            return buildVersionMenus();
        }
    }

    /**
     * Returns buildCustomerMenus' two groups, rebuilt on each call, with every tile count at 0.
     */
    @Override
    public List<MainBean> findDailyWorkMenus(boolean state) {
        return buildCustomerMenus();
    }

    /**
     * This returns a single 内部管理 group. Only yinda adds 二维码, and every build ends with 工作情况.
     * Every tile carries 0.
     */
    @Override
    public List<MainBean> findInsideManageMenus() {
        List<MainBean> list = new ArrayList<>();
        MainBean top = new MainBean("内部管理");

        top.tagInfoList.add(createInfoBean(0, "工作日志", R.mipmap.lsh_gongzuorizhi));
        top.tagInfoList.add(createInfoBean(0, "请假审批", R.mipmap.lsh_qingjiashenpi));
        top.tagInfoList.add(createInfoBean(0, "通讯查询", R.mipmap.lsh_tongxunchaxun));

        // Only the exact value yinda matches. yinda_test or any other value skips 二维码, so the
        // group holds four tiles there and five for yinda.
        if (x.app().getString(R.string.VERSION_TYPE).equals("yinda")) {
            top.tagInfoList.add(createInfoBean(0, "二维码", R.mipmap.lsh_tongxunchaxun));
        }
        top.tagInfoList.add(createInfoBean(0, "工作情况", R.mipmap.job_log));
        list.add(top);
        return list;
    }

    /**
     * Returns the single 决策支撑 group from buildDecisionMenus. It has the same ten tiles for every
     * VERSION_TYPE.
     */
    @Override
    public List<MainBean> findDecisionSupportMenus() {
        return buildDecisionMenus();
    }

    /**
     * This only stores count in qualityCheckCount, which feeds the 品质核查 tiles the next time a list is
     * built.
     */
    @Override
    public void setQualityCheckCount(long count) {
        qualityCheckCount = count;
    }

    /**
     * This only stores count for the 品质整改 tiles.
     */
    @Override
    public void setQualityRectifyCount(long count) {
        qualityRectifyCount = count;
    }

    /**
     * This only stores count for the 设备维保 tiles.
     */
    @Override
    public void setEquipmentMaintainCount(long count) {
        equipmentMaintainCount = count;
    }

    /**
     * This only stores count for the 待阅短信 tiles.
     */
    @Override
    public void setPendingSmsCount(long count) {
        pendingSmsCount = count;
    }

    /**
     * This only stores count for the 设备巡检 tiles.
     */
    @Override
    public void setEquipmentInspectCount(long count) {
        equipmentInspectCount = count;
    }

    @Override
    public void setWaitReadNewsCount(long count) {
        waitReadNewsCount = count;
    }

    /**
     * This only stores count for the 报事派单 tiles.
     */
    @Override
    public void setReportDispatchCount(long count) {
        reportDispatchCount = count;
    }

    /**
     * This only stores count for the 报事处理 tiles.
     */
    @Override
    public void setReportHandleCount(long count) {
        reportHandleCount = count;
    }

    /**
     * This only stores count for the 报事抢单 tiles. In th builds using the default branch, the value
     * appears only for the two CommIDs checked there.
     */
    @Override
    public void setReportRobCount(long count) {
        reportRobCount = count;
    }

    /**
     * This only stores count for the 报事预警 tiles.
     */
    @Override
    public void setReportWarnCount(long count) {
        reportWarnCount = count;
    }

    /**
     * This only stores count for the 巡查整改 tiles.
     */
    @Override
    public void setInspectRectifyCount(long count) {
        inspectRectifyCount = count;
    }

    /**
     * This only stores count for the 巡查计划 tiles.
     */
    @Override
    public void setInspectPlanCount(long count) {
        inspectPlanCount = count;
    }

    /**
     * This only stores count for the 内部信息 tiles.
     */
    @Override
    public void setInternalMsgCount(long count) {
        internalMsgCount = count;
    }

    /**
     * The int count widens to long without loss. It feeds the 查验计划 tiles.
     */
    @Override
    public void setExaminePlanCount(int count) {
        examinePlanCount = count;
    }

    /**
     * The int count widens to long without loss. It feeds the 查验整改 tiles.
     */
    @Override
    public void setExamineRectifyCount(int count) {
        examineRectifyCount = count;
    }

    /**
     * This only stores count for the 办公审批 tiles.
     */
    @Override
    public void setOfficeApprovalCount(long count) {
        officeApprovalCount = count;
    }

    /**
     * This only stores count for the 业务审批 tiles.
     */
    @Override
    public void setBusinessApprovalCount(long count) {
        businessApprovalCount = count;
    }

    // ==================== 私有方法 ====================

    private List<MainBean> buildDefaultMenus() {
        // This is reached from findHomeMenus only for hongkun or hongkun_test, so the result is 工单处理,
        // 自主报事, 更多应用 in that order.
        List<MainBean> list = new ArrayList<>();
        // Each title goes to createCategoryMenu, whose switch picks the tiles. For hongkun, 工单处理
        // gets four 报事 tiles, 自主报事 gets four, and 更多应用 gets two, so the home screen shows ten
        // tiles in three groups.
        if ("hongkun".equals(x.app().getString(R.string.VERSION_TYPE)) ||
                "hongkun_test".equals(x.app().getString(R.string.VERSION_TYPE))) {
            list.add(createCategoryMenu("工单处理"));
        } else {
            list.add(createCategoryMenu("我的待办"));
        }
        if ("hongkun".equals(x.app().getString(R.string.VERSION_TYPE)) ||
                "hongkun_test".equals(x.app().getString(R.string.VERSION_TYPE))) {
            list.add(createCategoryMenu("自主报事"));
        }
        // Added whatever the version, and always as the last group.
        list.add(createCategoryMenu("更多应用"));
        return list;
    }

    /**
     * Builds the home groups for every value except hongkun and hongkun_test. yinda and zdyl build
     * seven groups, hjsy and sddy build six, and any other value falls to default, which builds
     * six groups, or seven for th. Counts are copied from the static fields as each tile is
     * created; tiles with no backing field get 0.
     */
    private List<MainBean> buildVersionMenus() {
        List<MainBean> list = new ArrayList<>();

        // A String switch compares with equals, so matching is exact and case-sensitive.
        // yinda_test, for instance, falls through to default rather than the yinda case.
        switch (x.app().getString(R.string.VERSION_TYPE)) {
            case "yinda": {
                // The office tiles come in the order 办公审批, 业务审批, 内部信息, 待阅短信, each reading its own
                // count field. Example: after setInternalMsgCount(3), the third tile shows 3 the
                // next time this list is built.
                MainBean office = new MainBean("OA审批 & 信息公告");
                office.tagInfoList.add(createInfoBean(officeApprovalCount, "办公审批", R.mipmap.lsh_bangongshenpi));
                office.tagInfoList.add(createInfoBean(businessApprovalCount, "业务审批", R.mipmap.lsh_yewushenpi));
                office.tagInfoList.add(createInfoBean(internalMsgCount, "内部信息", R.mipmap.lsh_neibuxinxi));
                office.tagInfoList.add(createInfoBean(pendingSmsCount, "待阅短信", R.mipmap.lsh_daiyueduanxin));
                list.add(office);

                // Seven tiles. The first four carry the rob, dispatch, handle and warning counts;
                // the last three are entry tiles fixed at 0.
                MainBean report = new MainBean("报事管理");
                report.tagInfoList.add(createInfoBean(reportRobCount, "报事抢单", R.mipmap.lsh_baoshiqiangdan));
                report.tagInfoList.add(createInfoBean(reportDispatchCount, "报事派单", R.mipmap.lsh_baoshipaidan));
                report.tagInfoList.add(createInfoBean(reportHandleCount, "报事处理", R.mipmap.lsh_baoshichuli));
                report.tagInfoList.add(createInfoBean(reportWarnCount, "报事预警", R.mipmap.lsh_baoshiyujin));
                report.tagInfoList.add(createInfoBean(0, "户内报事", R.mipmap.lsh_huneibaoshi));
                report.tagInfoList.add(createInfoBean(0, "公区报事", R.mipmap.lsh_gongqubaoshi));
                report.tagInfoList.add(createInfoBean(0, "报事查询", R.mipmap.lsh_baoshichaxun));
                list.add(report);

                // Four tiles, each reading a different count field: quality check, quality
                // rectify, equipment inspect and equipment maintain.
                MainBean equipment = new MainBean("品质设备");
                equipment.tagInfoList.add(createInfoBean(qualityCheckCount, "品质核查", R.mipmap.lsh_pinzhihecha));
                equipment.tagInfoList.add(createInfoBean(qualityRectifyCount, "品质整改", R.mipmap.lsh_pinzhizhenggai));
                equipment.tagInfoList.add(createInfoBean(equipmentInspectCount, "设备巡检", R.mipmap.lsh_shebeixunjian));
                equipment.tagInfoList.add(createInfoBean(equipmentMaintainCount, "设备维保", R.mipmap.lsh_shebeiweibao));
                list.add(equipment);

                MainBean inspect = new MainBean("综合巡查");
                inspect.tagInfoList.add(createInfoBean(inspectPlanCount, "巡查计划", R.mipmap.lsh_xunchajihua));
                inspect.tagInfoList.add(createInfoBean(inspectRectifyCount, "巡查整改", R.mipmap.lsh_xunchazhenggai));
                list.add(inspect);

                // Both meter tiles are fixed at 0, because no count field feeds them.
                MainBean meter = new MainBean("抄表管理");
                meter.tagInfoList.add(createInfoBean(0, "户内抄表", R.mipmap.lsh_huneichaobiao));
                meter.tagInfoList.add(createInfoBean(0, "公区抄表", R.mipmap.lsh_gongquchaobiao));
                list.add(meter);

                MainBean door = new MainBean("门禁管理");
                // This title ends in a space, while the zdyl case uses the same words without it.
                // The two builds therefore carry different title strings for this tile, and an
                // exact comparison on the title has to include the space for yinda.
                door.tagInfoList.add(createInfoBean(0, "蓝牙开门 ", R.mipmap.yinda_open));
                list.add(door);

                // These tiles are made with createInfoBean, so unlike the 更多应用 group in
                // buildCategoryMenu they pass no colour argument.
                MainBean more = new MainBean("更多应用");
                more.tagInfoList.add(createInfoBean(0, "决策支撑", R.mipmap.lsh_juecezhichng));
                more.tagInfoList.add(createInfoBean(0, "信息查询", R.mipmap.lsh_xinxichaxun));
                more.tagInfoList.add(createInfoBean(0, "内部管理", R.mipmap.lsh_neibuguanli));
                more.tagInfoList.add(createInfoBean(0, "个人中心", R.mipmap.lsh_user));
                list.add(more);
                break;
            }

            // The same seven groups and tiles, in the same order, as yinda. The only difference is
            // that the 蓝牙开门 title here has no trailing space.
            case "zdyl": {
                MainBean office = new MainBean("OA审批 & 信息公告");
                office.tagInfoList.add(createInfoBean(officeApprovalCount, "办公审批", R.mipmap.lsh_bangongshenpi));
                office.tagInfoList.add(createInfoBean(businessApprovalCount, "业务审批", R.mipmap.lsh_yewushenpi));
                office.tagInfoList.add(createInfoBean(internalMsgCount, "内部信息", R.mipmap.lsh_neibuxinxi));
                office.tagInfoList.add(createInfoBean(pendingSmsCount, "待阅短信", R.mipmap.lsh_daiyueduanxin));
                list.add(office);

                MainBean report = new MainBean("报事管理");
                report.tagInfoList.add(createInfoBean(reportRobCount, "报事抢单", R.mipmap.lsh_baoshiqiangdan));
                report.tagInfoList.add(createInfoBean(reportDispatchCount, "报事派单", R.mipmap.lsh_baoshipaidan));
                report.tagInfoList.add(createInfoBean(reportHandleCount, "报事处理", R.mipmap.lsh_baoshichuli));
                report.tagInfoList.add(createInfoBean(reportWarnCount, "报事预警", R.mipmap.lsh_baoshiyujin));
                report.tagInfoList.add(createInfoBean(0, "户内报事", R.mipmap.lsh_huneibaoshi));
                report.tagInfoList.add(createInfoBean(0, "公区报事", R.mipmap.lsh_gongqubaoshi));
                report.tagInfoList.add(createInfoBean(0, "报事查询", R.mipmap.lsh_baoshichaxun));
                list.add(report);

                MainBean equipment = new MainBean("品质设备");
                equipment.tagInfoList.add(createInfoBean(qualityCheckCount, "品质核查", R.mipmap.lsh_pinzhihecha));
                equipment.tagInfoList.add(createInfoBean(qualityRectifyCount, "品质整改", R.mipmap.lsh_pinzhizhenggai));
                equipment.tagInfoList.add(createInfoBean(equipmentInspectCount, "设备巡检", R.mipmap.lsh_shebeixunjian));
                equipment.tagInfoList.add(createInfoBean(equipmentMaintainCount, "设备维保", R.mipmap.lsh_shebeiweibao));
                list.add(equipment);

                MainBean inspect = new MainBean("综合巡查");
                inspect.tagInfoList.add(createInfoBean(inspectPlanCount, "巡查计划", R.mipmap.lsh_xunchajihua));
                inspect.tagInfoList.add(createInfoBean(inspectRectifyCount, "巡查整改", R.mipmap.lsh_xunchazhenggai));
                list.add(inspect);

                MainBean meter = new MainBean("抄表管理");
                meter.tagInfoList.add(createInfoBean(0, "户内抄表", R.mipmap.lsh_huneichaobiao));
                meter.tagInfoList.add(createInfoBean(0, "公区抄表", R.mipmap.lsh_gongquchaobiao));
                list.add(meter);

                MainBean door = new MainBean("门禁管理");
                door.tagInfoList.add(createInfoBean(0, "蓝牙开门", R.mipmap.yinda_open));
                list.add(door);

                MainBean more = new MainBean("更多应用");
                more.tagInfoList.add(createInfoBean(0, "决策支撑", R.mipmap.lsh_juecezhichng));
                more.tagInfoList.add(createInfoBean(0, "信息查询", R.mipmap.lsh_xinxichaxun));
                more.tagInfoList.add(createInfoBean(0, "内部管理", R.mipmap.lsh_neibuguanli));
                more.tagInfoList.add(createInfoBean(0, "个人中心", R.mipmap.lsh_user));
                list.add(more);
                break;
            }

            case "hjsy": {
                // hjsy's office group has two tiles only. It leaves out 办公审批 and 业务审批, so the
                // office and business approval counts never appear on this screen for hjsy.
                MainBean office = new MainBean("OA审批 & 信息公告");
                office.tagInfoList.add(createInfoBean(internalMsgCount, "内部信息", R.mipmap.lsh_neibuxinxi));
                office.tagInfoList.add(createInfoBean(pendingSmsCount, "待阅短信", R.mipmap.lsh_daiyueduanxin));
                list.add(office);

                MainBean report = new MainBean("报事管理");
                report.tagInfoList.add(createInfoBean(reportRobCount, "报事抢单", R.mipmap.lsh_baoshiqiangdan));
                report.tagInfoList.add(createInfoBean(reportDispatchCount, "报事派单", R.mipmap.lsh_baoshipaidan));
                report.tagInfoList.add(createInfoBean(reportHandleCount, "报事处理", R.mipmap.lsh_baoshichuli));
                report.tagInfoList.add(createInfoBean(reportWarnCount, "报事预警", R.mipmap.lsh_baoshiyujin));
                report.tagInfoList.add(createInfoBean(0, "户内报事", R.mipmap.lsh_huneibaoshi));
                report.tagInfoList.add(createInfoBean(0, "公区报事", R.mipmap.lsh_gongqubaoshi));
                report.tagInfoList.add(createInfoBean(0, "报事查询", R.mipmap.lsh_baoshichaxun));
                list.add(report);

                MainBean equipment = new MainBean("品质设备");
                equipment.tagInfoList.add(createInfoBean(qualityCheckCount, "品质核查", R.mipmap.lsh_pinzhihecha));
                equipment.tagInfoList.add(createInfoBean(qualityRectifyCount, "品质整改", R.mipmap.lsh_pinzhizhenggai));
                equipment.tagInfoList.add(createInfoBean(equipmentInspectCount, "设备巡检", R.mipmap.lsh_shebeixunjian));
                equipment.tagInfoList.add(createInfoBean(equipmentMaintainCount, "设备维保", R.mipmap.lsh_shebeiweibao));
                list.add(equipment);

                MainBean inspect = new MainBean("综合巡查");
                inspect.tagInfoList.add(createInfoBean(inspectPlanCount, "巡查计划", R.mipmap.lsh_xunchajihua));
                inspect.tagInfoList.add(createInfoBean(inspectRectifyCount, "巡查整改", R.mipmap.lsh_xunchazhenggai));
                list.add(inspect);

                MainBean meter = new MainBean("抄表管理");
                meter.tagInfoList.add(createInfoBean(0, "户内抄表", R.mipmap.lsh_huneichaobiao));
                meter.tagInfoList.add(createInfoBean(0, "公区抄表", R.mipmap.lsh_gongquchaobiao));
                list.add(meter);

                MainBean more = new MainBean("更多应用");
                more.tagInfoList.add(createInfoBean(0, "决策支撑", R.mipmap.lsh_juecezhichng));
                more.tagInfoList.add(createInfoBean(0, "信息查询", R.mipmap.lsh_xinxichaxun));
                more.tagInfoList.add(createInfoBean(0, "内部管理", R.mipmap.lsh_neibuguanli));
                more.tagInfoList.add(createInfoBean(0, "个人中心", R.mipmap.lsh_user));
                list.add(more);
                break;
            }

            // The layout of hjsy, with the full four-tile office group and no 门禁管理 group.
            case "sddy": {
                MainBean office = new MainBean("OA审批 & 信息公告");
                office.tagInfoList.add(createInfoBean(officeApprovalCount, "办公审批", R.mipmap.lsh_bangongshenpi));
                office.tagInfoList.add(createInfoBean(businessApprovalCount, "业务审批", R.mipmap.lsh_yewushenpi));
                office.tagInfoList.add(createInfoBean(internalMsgCount, "内部信息", R.mipmap.lsh_neibuxinxi));
                office.tagInfoList.add(createInfoBean(pendingSmsCount, "待阅短信", R.mipmap.lsh_daiyueduanxin));
                list.add(office);

                MainBean report = new MainBean("报事管理");
                report.tagInfoList.add(createInfoBean(reportRobCount, "报事抢单", R.mipmap.lsh_baoshiqiangdan));
                report.tagInfoList.add(createInfoBean(reportDispatchCount, "报事派单", R.mipmap.lsh_baoshipaidan));
                report.tagInfoList.add(createInfoBean(reportHandleCount, "报事处理", R.mipmap.lsh_baoshichuli));
                report.tagInfoList.add(createInfoBean(reportWarnCount, "报事预警", R.mipmap.lsh_baoshiyujin));
                report.tagInfoList.add(createInfoBean(0, "户内报事", R.mipmap.lsh_huneibaoshi));
                report.tagInfoList.add(createInfoBean(0, "公区报事", R.mipmap.lsh_gongqubaoshi));
                report.tagInfoList.add(createInfoBean(0, "报事查询", R.mipmap.lsh_baoshichaxun));
                list.add(report);

                MainBean equipment = new MainBean("品质设备");
                equipment.tagInfoList.add(createInfoBean(qualityCheckCount, "品质核查", R.mipmap.lsh_pinzhihecha));
                equipment.tagInfoList.add(createInfoBean(qualityRectifyCount, "品质整改", R.mipmap.lsh_pinzhizhenggai));
                equipment.tagInfoList.add(createInfoBean(equipmentInspectCount, "设备巡检", R.mipmap.lsh_shebeixunjian));
                equipment.tagInfoList.add(createInfoBean(equipmentMaintainCount, "设备维保", R.mipmap.lsh_shebeiweibao));
                list.add(equipment);

                MainBean inspect = new MainBean("综合巡查");
                inspect.tagInfoList.add(createInfoBean(inspectPlanCount, "巡查计划", R.mipmap.lsh_xunchajihua));
                inspect.tagInfoList.add(createInfoBean(inspectRectifyCount, "巡查整改", R.mipmap.lsh_xunchazhenggai));
                list.add(inspect);

                MainBean meter = new MainBean("抄表管理");
                meter.tagInfoList.add(createInfoBean(0, "户内抄表", R.mipmap.lsh_huneichaobiao));
                meter.tagInfoList.add(createInfoBean(0, "公区抄表", R.mipmap.lsh_gongquchaobiao));
                list.add(meter);

                MainBean more = new MainBean("更多应用");
                more.tagInfoList.add(createInfoBean(0, "决策支撑", R.mipmap.lsh_juecezhichng));
                more.tagInfoList.add(createInfoBean(0, "信息查询", R.mipmap.lsh_xinxichaxun));
                more.tagInfoList.add(createInfoBean(0, "内部管理", R.mipmap.lsh_neibuguanli));
                more.tagInfoList.add(createInfoBean(0, "个人中心", R.mipmap.lsh_user));
                // The sddy case is the only place in this switch that adds 能效通, making its 更多应用
                // group five tiles long.
                more.tagInfoList.add(createInfoBean(0, "能效通", R.mipmap.effect));
                list.add(more);
                break;
            }

            // Every value not named above lands here, th included. versionType then decides two
            // things: how the 报事抢单 tile is filled, and whether a 门禁管理 group is added.
            default: {
                // 默认分组（通用）
                MainBean office = new MainBean("OA审批 & 信息公告");
                office.tagInfoList.add(createInfoBean(officeApprovalCount, "办公审批", R.mipmap.lsh_bangongshenpi));
                office.tagInfoList.add(createInfoBean(businessApprovalCount, "业务审批", R.mipmap.lsh_yewushenpi));
                office.tagInfoList.add(createInfoBean(internalMsgCount, "内部信息", R.mipmap.lsh_neibuxinxi));
                office.tagInfoList.add(createInfoBean(pendingSmsCount, "待阅短信", R.mipmap.lsh_daiyueduanxin));
                list.add(office);

                // "th" 版本下仅指定小区显示抢单数量
                MainBean report = new MainBean("报事管理");
                // Tests the versionType copied in the constructor rather than calling getString
                // again.
                if (versionType.equals("th")) {
                    // Fetched on every build rather than cached in this class.
                    UserInfo userInfo = userInfoStore.findUserInfo();
                    // The 报事抢单 tile shows reportRobCount only when a user is stored and its
                    // getCommID() is 197006 or 197005. A null result from findUserInfo(), or any
                    // other id, builds the tile with 0.
                    if (userInfo != null && (197006 == userInfo.getCommID() ||
                            197005 == userInfo.getCommID())) {
                        report.tagInfoList.add(createInfoBean(reportRobCount, "报事抢单", R.mipmap.lsh_baoshiqiangdan));
                    } else {
                        // Example: with reportRobCount at 7 and a stored CommID of 197004, this
                        // branch runs and the tile shows 0. With 197005 the branch above runs and
                        // the tile shows 7.
                        report.tagInfoList.add(createInfoBean(0, "报事抢单", R.mipmap.lsh_baoshiqiangdan));
                    }
                } else {
                    // Any non-th value that reaches default shows reportRobCount without looking
                    // at the stored user.
                    report.tagInfoList.add(createInfoBean(reportRobCount, "报事抢单", R.mipmap.lsh_baoshiqiangdan));
                }
                report.tagInfoList.add(createInfoBean(reportDispatchCount, "报事派单", R.mipmap.lsh_baoshipaidan));
                report.tagInfoList.add(createInfoBean(reportHandleCount, "报事处理", R.mipmap.lsh_baoshichuli));
                report.tagInfoList.add(createInfoBean(reportWarnCount, "报事预警", R.mipmap.lsh_baoshiyujin));
                report.tagInfoList.add(createInfoBean(0, "户内报事", R.mipmap.lsh_huneibaoshi));
                report.tagInfoList.add(createInfoBean(0, "公区报事", R.mipmap.lsh_gongqubaoshi));
                report.tagInfoList.add(createInfoBean(0, "报事查询", R.mipmap.lsh_baoshichaxun));
                list.add(report);

                MainBean equipment = new MainBean("品质设备");
                equipment.tagInfoList.add(createInfoBean(qualityCheckCount, "品质核查", R.mipmap.lsh_pinzhihecha));
                equipment.tagInfoList.add(createInfoBean(qualityRectifyCount, "品质整改", R.mipmap.lsh_pinzhizhenggai));
                equipment.tagInfoList.add(createInfoBean(equipmentInspectCount, "设备巡检", R.mipmap.lsh_shebeixunjian));
                equipment.tagInfoList.add(createInfoBean(equipmentMaintainCount, "设备维保", R.mipmap.lsh_shebeiweibao));
                list.add(equipment);

                MainBean inspect = new MainBean("综合巡查");
                inspect.tagInfoList.add(createInfoBean(inspectPlanCount, "巡查计划", R.mipmap.lsh_xunchajihua));
                inspect.tagInfoList.add(createInfoBean(inspectRectifyCount, "巡查整改", R.mipmap.lsh_xunchazhenggai));
                list.add(inspect);

                MainBean meter = new MainBean("抄表管理");
                meter.tagInfoList.add(createInfoBean(0, "户内抄表", R.mipmap.lsh_huneichaobiao));
                meter.tagInfoList.add(createInfoBean(0, "公区抄表", R.mipmap.lsh_gongquchaobiao));
                list.add(meter);

                // Only th gets a 门禁管理 group, holding a single 访客通行 tile fixed at 0 and placed
                // before 更多应用. That is why th builds seven groups here and other default values
                // build six.
                if (versionType.equals("th")) {
                    MainBean door = new MainBean("门禁管理");
                    door.tagInfoList.add(createInfoBean(0, "访客通行", R.mipmap.yinda_open));
                    list.add(door);
                }

                MainBean more = new MainBean("更多应用");
                more.tagInfoList.add(createInfoBean(0, "决策支撑", R.mipmap.lsh_juecezhichng));
                more.tagInfoList.add(createInfoBean(0, "信息查询", R.mipmap.lsh_xinxichaxun));
                more.tagInfoList.add(createInfoBean(0, "内部管理", R.mipmap.lsh_neibuguanli));
                more.tagInfoList.add(createInfoBean(0, "个人中心", R.mipmap.lsh_user));
                list.add(more);
                break;
            }
        }
        return list;
    }

    /**
     * Reads VERSION_TYPE through App.getApplication() rather than x.app(). runda gets a 客户信息 group
     * of three tiles, without 客户查询 and 车位查询; every other value gets five. 物业信息 has the same three
     * tiles for all builds, so the list always holds two groups and either six or eight tiles, all
     * with count 0.
     */
    private List<MainBean> buildCustomerMenus() {
        List<MainBean> list = new ArrayList<>();
        MainBean customer = new MainBean("客户信息");

        if ("runda".equals(App.getApplication().getString(R.string.VERSION_TYPE))) {
            customer.tagInfoList.add(createInfoBean(0, "报事查询", R.mipmap.lsh_baoshichaxun));
            customer.tagInfoList.add(createInfoBean(0, "装修巡查", R.mipmap.lsh_zhuangxiuxuncha));
            customer.tagInfoList.add(createInfoBean(0, "投诉查询", R.mipmap.lsh_tousuchaxun));
        } else {
            customer.tagInfoList.add(createInfoBean(0, "客户查询", R.mipmap.lsh_xinxichaxun));
            customer.tagInfoList.add(createInfoBean(0, "车位查询", R.mipmap.lsh_cheweichaxun));
            customer.tagInfoList.add(createInfoBean(0, "报事查询", R.mipmap.lsh_baoshichaxun));
            customer.tagInfoList.add(createInfoBean(0, "装修巡查", R.mipmap.lsh_zhuangxiuxuncha));
            customer.tagInfoList.add(createInfoBean(0, "投诉查询", R.mipmap.lsh_tousuchaxun));
        }
        list.add(customer);

        MainBean property = new MainBean("物业信息");
        property.tagInfoList.add(createInfoBean(0, "物料查询", R.mipmap.lsh_wuliaochaxun));
        property.tagInfoList.add(createInfoBean(0, "设备查询", R.mipmap.lsh_shebeichaxun));
        property.tagInfoList.add(createInfoBean(0, "品质点位查询", R.mipmap.lsh_dianweichaxun));
        list.add(property);
        return list;
    }

    /**
     * Ten fixed tiles with count 0, the first six marked (New). Unlike the 决策支撑 case in
     * buildCategoryMenu, this list does not depend on VERSION_TYPE and uses the lsh_ icon set.
     */
    private List<MainBean> buildDecisionMenus() {
        List<MainBean> list = new ArrayList<>();
        MainBean decision = new MainBean("决策支撑");

        decision.tagInfoList.add(createInfoBean(0, "资源动态(New)", R.mipmap.lsh_ziyuandongtai));
        decision.tagInfoList.add(createInfoBean(0, "收费动态(New)", R.mipmap.lsh_shoufeidongtai));
        decision.tagInfoList.add(createInfoBean(0, "客服动态(New)", R.mipmap.lsh_kefudongtai));
        decision.tagInfoList.add(createInfoBean(0, "人事动态(New)", R.mipmap.lsh_renshidongtai));
        decision.tagInfoList.add(createInfoBean(0, "品质动态(New)", R.mipmap.lsh_pinzhidongtai));
        decision.tagInfoList.add(createInfoBean(0, "设备动态(New)", R.mipmap.lsh_shebeidongtai));
        decision.tagInfoList.add(createInfoBean(0, "成本动态", R.mipmap.lsh_chengbendongtai));
        decision.tagInfoList.add(createInfoBean(0, "预算动态", R.mipmap.lsh_yusuandongtai));
        decision.tagInfoList.add(createInfoBean(0, "计划动态", R.mipmap.lsh_jihuadongtai));
        decision.tagInfoList.add(createInfoBean(0, "物资动态", R.mipmap.lsh_wuzidongtai));
        list.add(decision);
        return list;
    }

    /**
     * Passes withExtra as false, so groups built this way never get the 工作情况 tile that the 内部管理
     * case can append.
     */
    private MainBean createCategoryMenu(String title) {
        return buildCategoryMenu(title, false);
    }

    /**
     * Builds one group whose tiles depend on both the title and VERSION_TYPE. The title must equal
     * a case label exactly, including brackets such as those in 更多应用(NEW). Any other title returns
     * a group with an empty tile list, because the switch has no default. A null title throws
     * NullPointerException, as any String switch does on null.
     */
    private MainBean buildCategoryMenu(String title, boolean withExtra) {
        MainBean category = new MainBean(title);

        switch (title) {
            // hongkun gets only the four 报事 tiles, with 派单 before 抢单. yinda gets office and
            // quality tiles as well, for twelve tiles with 抢单 first. th adds 访客通行 at 0 for
            // thirteen. Any other value gets yinda's twelve plus the two 巡查 tiles, for fourteen.
            case "工单处理":
                switch (x.app().getString(R.string.VERSION_TYPE)) {
                    case "hongkun":
                    case "hongkun_test":
                        category.tagInfoList.add(createInfoBean(reportDispatchCount, "报事派单", R.mipmap.report_dispatch_single));
                        category.tagInfoList.add(createInfoBean(reportRobCount, "报事抢单", R.mipmap.report_rob_single));
                        category.tagInfoList.add(createInfoBean(reportHandleCount, "报事处理", R.mipmap.report_deal));
                        category.tagInfoList.add(createInfoBean(reportWarnCount, "报事预警", R.mipmap.warning));
                        break;

                    case "yinda":
                        category.tagInfoList.add(createInfoBean(officeApprovalCount, "办公审批", R.mipmap.office_approval));
                        category.tagInfoList.add(createInfoBean(businessApprovalCount, "业务审批", R.mipmap.business_approval));
                        category.tagInfoList.add(createInfoBean(internalMsgCount, "内部信息", R.mipmap.wait_read_news));
                        category.tagInfoList.add(createInfoBean(pendingSmsCount, "待阅短信", R.mipmap.online_sms));
                        category.tagInfoList.add(createInfoBean(reportRobCount, "报事抢单", R.mipmap.report_rob_single));
                        category.tagInfoList.add(createInfoBean(reportDispatchCount, "报事派单", R.mipmap.report_dispatch_single));
                        category.tagInfoList.add(createInfoBean(reportHandleCount, "报事处理", R.mipmap.report_deal));
                        category.tagInfoList.add(createInfoBean(reportWarnCount, "报事预警", R.mipmap.warning));
                        category.tagInfoList.add(createInfoBean(qualityCheckCount, "品质核查", R.mipmap.quality_check));
                        category.tagInfoList.add(createInfoBean(qualityRectifyCount, "品质整改", R.mipmap.quality_improvement));
                        category.tagInfoList.add(createInfoBean(equipmentInspectCount, "设备巡检", R.mipmap.equipment_inspection));
                        category.tagInfoList.add(createInfoBean(equipmentMaintainCount, "设备维保", R.mipmap.equipment_maintenace));
                        break;

                    case "th":
                        category.tagInfoList.add(createInfoBean(officeApprovalCount, "办公审批", R.mipmap.office_approval));
                        category.tagInfoList.add(createInfoBean(businessApprovalCount, "业务审批", R.mipmap.business_approval));
                        category.tagInfoList.add(createInfoBean(internalMsgCount, "内部信息", R.mipmap.wait_read_news));
                        category.tagInfoList.add(createInfoBean(pendingSmsCount, "待阅短信", R.mipmap.online_sms));
                        category.tagInfoList.add(createInfoBean(reportRobCount, "报事抢单", R.mipmap.report_rob_single));
                        category.tagInfoList.add(createInfoBean(reportDispatchCount, "报事派单", R.mipmap.report_dispatch_single));
                        category.tagInfoList.add(createInfoBean(reportHandleCount, "报事处理", R.mipmap.report_deal));
                        category.tagInfoList.add(createInfoBean(reportWarnCount, "报事预警", R.mipmap.warning));
                        category.tagInfoList.add(createInfoBean(qualityCheckCount, "品质核查", R.mipmap.quality_check));
                        category.tagInfoList.add(createInfoBean(qualityRectifyCount, "品质整改", R.mipmap.quality_improvement));
                        category.tagInfoList.add(createInfoBean(equipmentInspectCount, "设备巡检", R.mipmap.equipment_inspection));
                        category.tagInfoList.add(createInfoBean(equipmentMaintainCount, "设备维保", R.mipmap.equipment_maintenace));
                        category.tagInfoList.add(createInfoBean(0, "访客通行", R.mipmap.visitor));
                        break;

                    default:
                        category.tagInfoList.add(createInfoBean(officeApprovalCount, "办公审批", R.mipmap.office_approval));
                        category.tagInfoList.add(createInfoBean(businessApprovalCount, "业务审批", R.mipmap.business_approval));
                        category.tagInfoList.add(createInfoBean(internalMsgCount, "内部信息", R.mipmap.wait_read_news));
                        category.tagInfoList.add(createInfoBean(pendingSmsCount, "待阅短信", R.mipmap.online_sms));
                        category.tagInfoList.add(createInfoBean(reportRobCount, "报事抢单", R.mipmap.report_rob_single));
                        category.tagInfoList.add(createInfoBean(reportDispatchCount, "报事派单", R.mipmap.report_dispatch_single));
                        category.tagInfoList.add(createInfoBean(reportHandleCount, "报事处理", R.mipmap.report_deal));
                        category.tagInfoList.add(createInfoBean(reportWarnCount, "报事预警", R.mipmap.warning));
                        category.tagInfoList.add(createInfoBean(qualityCheckCount, "品质核查", R.mipmap.quality_check));
                        category.tagInfoList.add(createInfoBean(qualityRectifyCount, "品质整改", R.mipmap.quality_improvement));
                        category.tagInfoList.add(createInfoBean(equipmentInspectCount, "设备巡检", R.mipmap.equipment_inspection));
                        category.tagInfoList.add(createInfoBean(equipmentMaintainCount, "设备维保", R.mipmap.equipment_maintenace));
                        category.tagInfoList.add(createInfoBean(inspectPlanCount, "巡查计划", R.mipmap.inspection_plan));
                        category.tagInfoList.add(createInfoBean(inspectRectifyCount, "巡查整改", R.mipmap.inspection_rectification));
                        break;
                }
                break;

            // mj and mj_test get seven tiles: three 报事 tiles without 预警, then four quality and
            // equipment tiles. hongkun gets five, ending in the two 查验 tiles fed by the int
            // setters. th gets fifteen, with 访客通行 last. leshenghuo gets ten, without the quality
            // and equipment tiles. Any other value gets fourteen.
            case "我的待办":
                switch (x.app().getString(R.string.VERSION_TYPE)) {
                    case "mj":
                    case "mj_test":
                        category.tagInfoList.add(createInfoBean(reportRobCount, "报事抢单", R.mipmap.report_rob_single));
                        category.tagInfoList.add(createInfoBean(reportDispatchCount, "报事派单", R.mipmap.report_dispatch_single));
                        category.tagInfoList.add(createInfoBean(reportHandleCount, "报事处理", R.mipmap.report_deal));
                        category.tagInfoList.add(createInfoBean(qualityCheckCount, "品质核查", R.mipmap.quality_check));
                        category.tagInfoList.add(createInfoBean(qualityRectifyCount, "品质整改", R.mipmap.quality_improvement));
                        category.tagInfoList.add(createInfoBean(equipmentInspectCount, "设备巡检", R.mipmap.equipment_inspection));
                        category.tagInfoList.add(createInfoBean(equipmentMaintainCount, "设备维保", R.mipmap.equipment_maintenace));
                        break;

                    case "hongkun":
                    case "hongkun_test":
                        category.tagInfoList.add(createInfoBean(reportRobCount, "报事抢单", R.mipmap.report_rob_single));
                        category.tagInfoList.add(createInfoBean(reportDispatchCount, "报事派单", R.mipmap.report_dispatch_single));
                        category.tagInfoList.add(createInfoBean(reportHandleCount, "报事处理", R.mipmap.report_deal));
                        category.tagInfoList.add(createInfoBean(examinePlanCount, "查验计划", R.mipmap.icon_examine_plan));
                        category.tagInfoList.add(createInfoBean(examineRectifyCount, "查验整改", R.mipmap.icon_examine_reform));
                        break;

                    case "th":
                        category.tagInfoList.add(createInfoBean(officeApprovalCount, "办公审批", R.mipmap.office_approval));
                        category.tagInfoList.add(createInfoBean(businessApprovalCount, "业务审批", R.mipmap.business_approval));
                        category.tagInfoList.add(createInfoBean(internalMsgCount, "内部信息", R.mipmap.wait_read_news));
                        category.tagInfoList.add(createInfoBean(pendingSmsCount, "待阅短信", R.mipmap.online_sms));
                        category.tagInfoList.add(createInfoBean(reportRobCount, "报事抢单", R.mipmap.report_rob_single));
                        category.tagInfoList.add(createInfoBean(reportDispatchCount, "报事派单", R.mipmap.report_dispatch_single));
                        category.tagInfoList.add(createInfoBean(reportHandleCount, "报事处理", R.mipmap.report_deal));
                        category.tagInfoList.add(createInfoBean(reportWarnCount, "报事预警", R.mipmap.warning));
                        category.tagInfoList.add(createInfoBean(qualityCheckCount, "品质核查", R.mipmap.quality_check));
                        category.tagInfoList.add(createInfoBean(qualityRectifyCount, "品质整改", R.mipmap.quality_improvement));
                        category.tagInfoList.add(createInfoBean(equipmentInspectCount, "设备巡检", R.mipmap.equipment_inspection));
                        category.tagInfoList.add(createInfoBean(equipmentMaintainCount, "设备维保", R.mipmap.equipment_maintenace));
                        category.tagInfoList.add(createInfoBean(inspectPlanCount, "巡查计划", R.mipmap.inspection_plan));
                        category.tagInfoList.add(createInfoBean(inspectRectifyCount, "巡查整改", R.mipmap.inspection_rectification));
                        category.tagInfoList.add(createInfoBean(0, "访客通行", R.mipmap.visitor));
                        break;

                    case "leshenghuo":
                        category.tagInfoList.add(createInfoBean(officeApprovalCount, "办公审批", R.mipmap.office_approval));
                        category.tagInfoList.add(createInfoBean(businessApprovalCount, "业务审批", R.mipmap.business_approval));
                        category.tagInfoList.add(createInfoBean(internalMsgCount, "内部信息", R.mipmap.wait_read_news));
                        category.tagInfoList.add(createInfoBean(pendingSmsCount, "待阅短信", R.mipmap.online_sms));
                        category.tagInfoList.add(createInfoBean(reportRobCount, "报事抢单", R.mipmap.report_rob_single));
                        category.tagInfoList.add(createInfoBean(reportDispatchCount, "报事派单", R.mipmap.report_dispatch_single));
                        category.tagInfoList.add(createInfoBean(reportHandleCount, "报事处理", R.mipmap.report_deal));
                        category.tagInfoList.add(createInfoBean(reportWarnCount, "报事预警", R.mipmap.warning));
                        category.tagInfoList.add(createInfoBean(inspectPlanCount, "巡查计划", R.mipmap.inspection_plan));
                        category.tagInfoList.add(createInfoBean(inspectRectifyCount, "巡查整改", R.mipmap.inspection_rectification));
                        break;

                    default:
                        category.tagInfoList.add(createInfoBean(officeApprovalCount, "办公审批", R.mipmap.office_approval));
                        category.tagInfoList.add(createInfoBean(businessApprovalCount, "业务审批", R.mipmap.business_approval));
                        category.tagInfoList.add(createInfoBean(internalMsgCount, "内部信息", R.mipmap.wait_read_news));
                        category.tagInfoList.add(createInfoBean(pendingSmsCount, "待阅短信", R.mipmap.online_sms));
                        category.tagInfoList.add(createInfoBean(reportRobCount, "报事抢单", R.mipmap.report_rob_single));
                        category.tagInfoList.add(createInfoBean(reportDispatchCount, "报事派单", R.mipmap.report_dispatch_single));
                        category.tagInfoList.add(createInfoBean(reportHandleCount, "报事处理", R.mipmap.report_deal));
                        category.tagInfoList.add(createInfoBean(reportWarnCount, "报事预警", R.mipmap.warning));
                        category.tagInfoList.add(createInfoBean(qualityCheckCount, "品质核查", R.mipmap.quality_check));
                        category.tagInfoList.add(createInfoBean(qualityRectifyCount, "品质整改", R.mipmap.quality_improvement));
                        category.tagInfoList.add(createInfoBean(equipmentInspectCount, "设备巡检", R.mipmap.equipment_inspection));
                        category.tagInfoList.add(createInfoBean(equipmentMaintainCount, "设备维保", R.mipmap.equipment_maintenace));
                        category.tagInfoList.add(createInfoBean(inspectPlanCount, "巡查计划", R.mipmap.inspection_plan));
                        category.tagInfoList.add(createInfoBean(inspectRectifyCount, "巡查整改", R.mipmap.inspection_rectification));
                        break;
                }
                break;

            // Trace: mj gets 报事查询, 设备查询, 品质点位查询, 户内报事 and 公区报事. hongkun gets 车位查询, 投诉查询 and 报事查询.
            // Every other value gets all eleven tiles, starting with 客户查询. Every tile is fixed at
            // 0.
            case "信息查询":
                if (!"mj".equals(x.app().getString(R.string.VERSION_TYPE)) &&
                        !"mj_test".equals(x.app().getString(R.string.VERSION_TYPE))) {
                    if (!x.app().getString(R.string.VERSION_TYPE).equals("hongkun") &&
                            !x.app().getString(R.string.VERSION_TYPE).equals("hongkun_test")) {
                        category.tagInfoList.add(createInfoBean(0, "客户查询", R.mipmap.customer_query));
                    }
                    // hongkun builds pass the outer test too, so they keep 车位查询 and 投诉查询 even
                    // though the inner test drops 客户查询.
                    category.tagInfoList.add(createInfoBean(0, "车位查询", R.mipmap.parking_query));
                    category.tagInfoList.add(createInfoBean(0, "投诉查询", R.mipmap.complaints_query));
                }
                category.tagInfoList.add(createInfoBean(0, "报事查询", R.mipmap.report_query));
                // The meter and 装修巡查 tiles are added only when the value is none of mj, mj_test,
                // hongkun or hongkun_test.
                if (!"mj".equals(x.app().getString(R.string.VERSION_TYPE)) &&
                        !"mj_test".equals(x.app().getString(R.string.VERSION_TYPE)) &&
                        !x.app().getString(R.string.VERSION_TYPE).equals("hongkun") &&
                        !"hongkun_test".equals(x.app().getString(R.string.VERSION_TYPE))) {
                    category.tagInfoList.add(createInfoBean(0, "户内抄表", R.mipmap.meter_read_indoor));
                    category.tagInfoList.add(createInfoBean(0, "公区抄表", R.mipmap.meter_read_public));
                    category.tagInfoList.add(createInfoBean(0, "装修巡查", R.mipmap.decorate_query));
                }
                // mj builds do reach this block, so they still get the 设备 and 品质点位 lookups and
                // both 报事 tiles.
                if (!x.app().getString(R.string.VERSION_TYPE).equals("hongkun") &&
                        !x.app().getString(R.string.VERSION_TYPE).equals("hongkun_test")) {
                    category.tagInfoList.add(createInfoBean(0, "设备查询", R.mipmap.equipment_query));
                    category.tagInfoList.add(createInfoBean(0, "品质点位查询", R.mipmap.position_query));
                    category.tagInfoList.add(createInfoBean(0, "户内报事", R.mipmap.report_indoor));
                    category.tagInfoList.add(createInfoBean(0, "公区报事", R.mipmap.report_public));
                }
                break;

            // Built like 信息查询, with the same hongkun result of three tiles. The differences are at
            // the end: the 报事 tiles come in 公区-then-户内 order, and mj builds get one 内部报事 tile
            // instead of two, for four tiles in all.
            case "物业服务":
                if (!"mj".equals(x.app().getString(R.string.VERSION_TYPE)) &&
                        !"mj_test".equals(x.app().getString(R.string.VERSION_TYPE))) {
                    if (!x.app().getString(R.string.VERSION_TYPE).equals("hongkun") &&
                            !x.app().getString(R.string.VERSION_TYPE).equals("hongkun_test")) {
                        category.tagInfoList.add(createInfoBean(0, "客户查询", R.mipmap.customer_query));
                    }
                    category.tagInfoList.add(createInfoBean(0, "车位查询", R.mipmap.parking_query));
                    category.tagInfoList.add(createInfoBean(0, "投诉查询", R.mipmap.complaints_query));
                }
                category.tagInfoList.add(createInfoBean(0, "报事查询", R.mipmap.report_query));
                if (!"mj".equals(x.app().getString(R.string.VERSION_TYPE)) &&
                        !"mj_test".equals(x.app().getString(R.string.VERSION_TYPE)) &&
                        !x.app().getString(R.string.VERSION_TYPE).equals("hongkun") &&
                        !"hongkun_test".equals(x.app().getString(R.string.VERSION_TYPE))) {
                    category.tagInfoList.add(createInfoBean(0, "户内抄表", R.mipmap.meter_read_indoor));
                    category.tagInfoList.add(createInfoBean(0, "公区抄表", R.mipmap.meter_read_public));
                    category.tagInfoList.add(createInfoBean(0, "装修巡查", R.mipmap.decorate_query));
                }
                if (!x.app().getString(R.string.VERSION_TYPE).equals("hongkun") &&
                        !x.app().getString(R.string.VERSION_TYPE).equals("hongkun_test")) {
                    category.tagInfoList.add(createInfoBean(0, "设备查询", R.mipmap.equipment_query));
                    category.tagInfoList.add(createInfoBean(0, "品质点位查询", R.mipmap.position_query));
                    // Reached only by values other than hongkun and hongkun_test. mj and mj_test
                    // take the else branch, which reuses the indoor icon for 内部报事.
                    if (!"mj".equals(x.app().getString(R.string.VERSION_TYPE)) &&
                            !"mj_test".equals(x.app().getString(R.string.VERSION_TYPE))) {
                        category.tagInfoList.add(createInfoBean(0, "公区报事", R.mipmap.report_public));
                        category.tagInfoList.add(createInfoBean(0, "户内报事", R.mipmap.report_indoor));
                    } else {
                        category.tagInfoList.add(createInfoBean(0, "内部报事", R.mipmap.report_indoor));
                    }
                }
                break;

            // A separate case from 更多应用 because the title includes (NEW). Its four tiles do not
            // depend on the version, and only 决策支撑 and 个人中心 pass the text_blue colour.
            case "更多应用(NEW)":
                category.tagInfoList.add(createInfoBeanWithColor(0, "决策支撑", R.mipmap.decision_support, R.color.text_blue));
                category.tagInfoList.add(createInfoBean(0, "通讯查询", R.mipmap.communication_query));
                category.tagInfoList.add(createInfoBean(0, "内部管理", R.mipmap.equipment_dynamic));
                category.tagInfoList.add(createInfoBeanWithColor(0, "个人中心", R.mipmap.user_center, R.color.text_blue));
                break;

            // Every tile here passes text_blue. hongkun gets two tiles, 信息查询 and 工作报表. mj adds
            // EFOS after the three common tiles, zdyl adds 蓝牙开门, and yinda adds the space-ended
            // 蓝牙开门. Any other value gets only 日常工作, 决策支撑 and 个人中心.
            case "更多应用":
                switch (x.app().getString(R.string.VERSION_TYPE)) {
                    case "hongkun":
                    case "hongkun_test":
                        category.tagInfoList.add(createInfoBeanWithColor(0, "信息查询", R.mipmap.daily_work, R.color.text_blue));
                        category.tagInfoList.add(createInfoBeanWithColor(0, "工作报表", R.mipmap.decision_support, R.color.text_blue));
                        break;

                    case "mj":
                    case "mj_test":
                        category.tagInfoList.add(createInfoBeanWithColor(0, "日常工作", R.mipmap.daily_work, R.color.text_blue));
                        category.tagInfoList.add(createInfoBeanWithColor(0, "决策支撑", R.mipmap.decision_support, R.color.text_blue));
                        category.tagInfoList.add(createInfoBeanWithColor(0, "个人中心", R.mipmap.user_center, R.color.text_blue));
                        category.tagInfoList.add(createInfoBeanWithColor(0, "EFOS", R.mipmap.icon_efos_minjie, R.color.text_blue));
                        break;

                    case "zdyl":
                        category.tagInfoList.add(createInfoBeanWithColor(0, "日常工作", R.mipmap.daily_work, R.color.text_blue));
                        category.tagInfoList.add(createInfoBeanWithColor(0, "决策支撑", R.mipmap.decision_support, R.color.text_blue));
                        category.tagInfoList.add(createInfoBeanWithColor(0, "个人中心", R.mipmap.user_center, R.color.text_blue));
                        category.tagInfoList.add(createInfoBeanWithColor(0, "蓝牙开门", R.mipmap.bluetooth_open_door, R.color.text_blue));
                        break;

                    case "yinda":
                        category.tagInfoList.add(createInfoBeanWithColor(0, "日常工作", R.mipmap.daily_work, R.color.text_blue));
                        category.tagInfoList.add(createInfoBeanWithColor(0, "决策支撑", R.mipmap.decision_support, R.color.text_blue));
                        category.tagInfoList.add(createInfoBeanWithColor(0, "个人中心", R.mipmap.user_center, R.color.text_blue));
                        category.tagInfoList.add(createInfoBeanWithColor(0, "蓝牙开门 ", R.mipmap.bluetooth_open_door, R.color.text_blue));
                        break;

                    default:
                        category.tagInfoList.add(createInfoBeanWithColor(0, "日常工作", R.mipmap.daily_work, R.color.text_blue));
                        category.tagInfoList.add(createInfoBeanWithColor(0, "决策支撑", R.mipmap.decision_support, R.color.text_blue));
                        category.tagInfoList.add(createInfoBeanWithColor(0, "个人中心", R.mipmap.user_center, R.color.text_blue));
                        break;
                }
                break;

            // hongkun builds get one tile, 物料查询; other builds get four. Passing withExtra as true
            // appends 工作情况, giving two or five tiles.
            case "内部管理":
                if ("hongkun".equals(x.app().getString(R.string.VERSION_TYPE)) ||
                        "hongkun_test".equals(x.app().getString(R.string.VERSION_TYPE))) {
                    category.tagInfoList.add(createInfoBean(0, "物料查询", R.mipmap.material_query));
                } else {
                    category.tagInfoList.add(createInfoBean(0, "工作日志", R.mipmap.lsh_gongzuorizhi));
                    category.tagInfoList.add(createInfoBean(0, "请假申请", R.mipmap.ask_leave));
                    category.tagInfoList.add(createInfoBean(0, "通讯查询", R.mipmap.communication_query));
                    category.tagInfoList.add(createInfoBean(0, "物料查询", R.mipmap.material_query));
                }
                if (withExtra) {
                    category.tagInfoList.add(createInfoBean(0, "工作情况", R.mipmap.job_log));
                }
                break;

            // Trace: hongkun gets the first three (New) tiles only. mj skips both of the first
            // blocks and gets just 内部数据. mj_test matches none of the three blocks and returns an
            // empty group. Every other value gets all six (New) tiles.
            case "决策支撑":
                if (!"mj".equals(x.app().getString(R.string.VERSION_TYPE)) &&
                        !"mj_test".equals(x.app().getString(R.string.VERSION_TYPE))) {
                    category.tagInfoList.add(createInfoBean(0, "资源动态(New)", R.mipmap.resource_dynamic));
                    category.tagInfoList.add(createInfoBean(0, "收费动态(New)", R.mipmap.charge_dynamic));
                    category.tagInfoList.add(createInfoBean(0, "客服动态(New)", R.mipmap.service_dynamic));
                }
                if (!x.app().getString(R.string.VERSION_TYPE).equals("hongkun") &&
                        !"hongkun_test".equals(x.app().getString(R.string.VERSION_TYPE)) &&
                        !"mj".equals(x.app().getString(R.string.VERSION_TYPE)) &&
                        !"mj_test".equals(x.app().getString(R.string.VERSION_TYPE))) {
                    category.tagInfoList.add(createInfoBean(0, "人事动态(New)", R.mipmap.persionnel_dynamic));
                    category.tagInfoList.add(createInfoBean(0, "品质动态(New)", R.mipmap.quality_dynamic));
                    category.tagInfoList.add(createInfoBean(0, "设备动态(New)", R.mipmap.equipment_dynamic));
                }
                // The first test already excludes mj_test, so only the exact value mj adds this
                // tile.
                if ("mj".equals(x.app().getString(R.string.VERSION_TYPE)) &&
                        !"mj_test".equals(x.app().getString(R.string.VERSION_TYPE))) {
                    category.tagInfoList.add(createInfoBean(0, "内部数据", R.mipmap.equipment_dynamic));
                }
                break;

            // Trace: mj and mj_test get 客服动态, 品质动态 and 设备动态. hongkun gets 资源动态, 收费动态 and 客服动态. Any
            // other value gets all six. 客服动态 is the one tile every version gets.
            case "报表数据":
                if (!"mj".equals(x.app().getString(R.string.VERSION_TYPE)) &&
                        !"mj_test".equals(x.app().getString(R.string.VERSION_TYPE))) {
                    category.tagInfoList.add(createInfoBean(0, "资源动态(New)", R.mipmap.resource_dynamic));
                    category.tagInfoList.add(createInfoBean(0, "收费动态(New)", R.mipmap.charge_dynamic));
                }
                category.tagInfoList.add(createInfoBean(0, "客服动态(New)", R.mipmap.service_dynamic));
                if (!x.app().getString(R.string.VERSION_TYPE).equals("hongkun") &&
                        !"hongkun_test".equals(x.app().getString(R.string.VERSION_TYPE))) {
                    if (!"mj".equals(x.app().getString(R.string.VERSION_TYPE)) &&
                            !"mj_test".equals(x.app().getString(R.string.VERSION_TYPE))) {
                        category.tagInfoList.add(createInfoBean(0, "人事动态(New)", R.mipmap.persionnel_dynamic));
                    }
                    category.tagInfoList.add(createInfoBean(0, "品质动态(New)", R.mipmap.quality_dynamic));
                    category.tagInfoList.add(createInfoBean(0, "设备动态(New)", R.mipmap.equipment_dynamic));
                }
                break;

            // Four tiles, the same for every version. Here 待阅短信 comes before 内部信息, the reverse of
            // their order in the 工单处理 and 我的待办 lists.
            case "OA审批 & 信息公告":
                category.tagInfoList.add(createInfoBean(officeApprovalCount, "办公审批", R.mipmap.office_approval));
                category.tagInfoList.add(createInfoBean(businessApprovalCount, "业务审批", R.mipmap.business_approval));
                category.tagInfoList.add(createInfoBean(pendingSmsCount, "待阅短信", R.mipmap.wait_read_news));
                category.tagInfoList.add(createInfoBean(internalMsgCount, "内部信息", R.mipmap.online_sms));
                break;

            // hongkun builds title the last two tiles 室内报事 and 公共区域报事; other builds use 户内报事 and
            // 公区报事. The icons are the same either way, so the six tiles differ only in those
            // titles.
            case "报事管理":
                category.tagInfoList.add(createInfoBean(reportRobCount, "报事抢单", R.mipmap.report_rob_single));
                category.tagInfoList.add(createInfoBean(reportDispatchCount, "报事派单", R.mipmap.report_dispatch_single));
                category.tagInfoList.add(createInfoBean(reportHandleCount, "报事处理", R.mipmap.report_deal));
                category.tagInfoList.add(createInfoBean(reportWarnCount, "报事预警", R.mipmap.warning));
                if ("hongkun".equals(x.app().getString(R.string.VERSION_TYPE)) ||
                        "hongkun_test".equals(x.app().getString(R.string.VERSION_TYPE))) {
                    category.tagInfoList.add(createInfoBean(0, "室内报事", R.mipmap.report_indoor));
                    category.tagInfoList.add(createInfoBean(0, "公共区域报事", R.mipmap.report_public));
                } else {
                    category.tagInfoList.add(createInfoBean(0, "户内报事", R.mipmap.report_indoor));
                    category.tagInfoList.add(createInfoBean(0, "公区报事", R.mipmap.report_public));
                }
                break;

            // This group does not depend on the version. The 查验 tiles follow examinePlanCount and
            // examineRectifyCount.
            case "自主报事":
                category.tagInfoList.add(createInfoBean(0, "室内报事", R.mipmap.report_indoor));
                category.tagInfoList.add(createInfoBean(0, "公共区域报事", R.mipmap.report_public));
                category.tagInfoList.add(createInfoBean(examinePlanCount, "查验计划", R.mipmap.icon_examine_plan));
                category.tagInfoList.add(createInfoBean(examineRectifyCount, "查验整改", R.mipmap.icon_examine_reform));
                break;

            // The same four tiles for every version, reading the quality and equipment count
            // fields.
            case "品质设备":
                category.tagInfoList.add(createInfoBean(qualityCheckCount, "品质核查", R.mipmap.quality_check));
                category.tagInfoList.add(createInfoBean(qualityRectifyCount, "品质整改", R.mipmap.quality_improvement));
                category.tagInfoList.add(createInfoBean(equipmentInspectCount, "设备巡检", R.mipmap.equipment_inspection));
                category.tagInfoList.add(createInfoBean(equipmentMaintainCount, "设备维保", R.mipmap.equipment_maintenace));
                break;

            // Two tiles, for every version, carrying inspectPlanCount and inspectRectifyCount.
            case "综合巡查":
                category.tagInfoList.add(createInfoBean(inspectPlanCount, "巡查计划", R.mipmap.inspection_plan));
                category.tagInfoList.add(createInfoBean(inspectRectifyCount, "巡查整改", R.mipmap.inspection_rectification));
                break;

            // Both tiles are fixed at 0 and do not depend on the version.
            case "抄表管理":
                category.tagInfoList.add(createInfoBean(0, "户内抄表", R.mipmap.meter_read_indoor));
                category.tagInfoList.add(createInfoBean(0, "公区抄表", R.mipmap.meter_read_public));
                break;

            // Holds both 蓝牙开门 titles, one without the trailing space and one with it, followed by
            // 访客通行. All three tiles are fixed at 0.
            case "门禁管理":
                category.tagInfoList.add(createInfoBeanWithColor(0, "蓝牙开门", R.mipmap.bluetooth_open_door, R.color.text_blue));
                category.tagInfoList.add(createInfoBeanWithColor(0, "蓝牙开门 ", R.mipmap.bluetooth_open_door, R.color.text_blue));
                category.tagInfoList.add(createInfoBean(0, "访客通行", R.mipmap.visitor));
                break;
        }
        return category;
    }

    /**
     * The parameter order is (count, title, icon), while MainInfoBean takes (count, icon, title). Title
     * is a String and icon an int, so swapping them at a call site fails to compile rather than
     * mislabelling a tile.
     */
    private MainInfoBean createInfoBean(long count, String title, int icon) {
        return new MainInfoBean(count, icon, title);
    }

    /**
     * Reorders the arguments the same way createInfoBean does and passes color last. Callers here
     * pass R.color.text_blue, which is a colour resource id rather than a colour value.
     */
    private MainInfoBean createInfoBeanWithColor(long count, String title, int icon, int color) {
        return new MainInfoBean(count, icon, title, color);
    }
}
