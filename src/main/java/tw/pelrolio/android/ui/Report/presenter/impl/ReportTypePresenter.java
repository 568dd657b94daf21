/*
 * Drives a multi-level report-type picker built from one flat list, in which each level adds four
 * characters to the type code. openIntent checks the intent, though search mode skips the checks
 * and clears place and type, then asks the view to load the types. showTypes stores them and opens
 * level 1. setTypeSelected moves the level up or down and filters the stored list by code length
 * and prefix; when no deeper types exist, the chosen type is handed to the view. init acts as
 * back, exiting at level 1 or below.
 */
package tw.pelrolio.android.ui.Report.presenter.impl;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.x;

import tw.pelrolio.android.bean.Report.ReportTypeBean;
import tw.pelrolio.android.ui.Report.presenter.ReportTypeListView;
import tw.pelrolio.android.ui.Report.view.ReportTypeView;
import tw.pelrolio.android.utils.CommonUtils;

public class ReportTypePresenter implements ReportTypeListView {

    private String commId;
    private int type;
    private String place;
    private boolean isSearch;
    /**
     * 0 before any list is shown; it becomes 1 after showTypes and rises or falls by one on each
     * move.
     */
    private int level; //层级
    private List<ReportTypeBean> typeList;
    /**
     * The type whose children are currently listed; it is null at level 1.
     */
    private ReportTypeBean selectedType;

    private ReportTypeView view;

    public ReportTypePresenter(ReportTypeView view) {
        this.view = view;
        level = 0;
    }

    @Override
    public void openIntent(Intent intent) {
        isSearch = intent.getBooleanExtra("IsSearch", false);
        commId = intent.getStringExtra("CommID");
        type = intent.getIntExtra("type", 0);
        place = intent.getStringExtra("place");
        if (isSearch) {
            // Search mode ignores any place or type passed in and loads the types with an empty
            // place and type 0.
            place = "";
            type = 0;
        } else {
            if (CommonUtils.isStringEmpty(commId)) {
                view.showMsg("请先选择小区");
                x.task().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.exit();
                    }
                }, 1000);
                return;
            }

            // 0 is the default when the "type" extra is missing.
            if (type == 0) {
                view.showMsg("报事类别选择错误");
                x.task().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.exit();
                    }
                }, 1000);
                return;
            }

            if (CommonUtils.isStringEmpty(place)) {
                view.showMsg("报事区域不能为空");
                x.task().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.exit();
                    }
                }, 1000);
                return;
            }
        }


        view.initActionBar();
        view.initRecyclerView();

        view.getReportType(place, type);
    }

    @Override
    public void init() {
        // At level 1 there is no parent level to return to, so back closes the screen.
        if (level <= 1) {
            view.exit();
        } else {
            if (selectedType != null) {
                setTypeSelected(selectedType, false);
            }
        }
    }

    @Override
    public void showTypes(List<ReportTypeBean> reportTypeBeanList) {
        if (reportTypeBeanList == null || reportTypeBeanList.size() == 0) {
            view.showMsg("没有报事类别可以选择!");
            x.task().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            }, 1000);
            return;
        }
        typeList = reportTypeBeanList;
        // A null selection with next=true moves to level 1 with no prefix, which lists every
        // four-character code.
        setTypeSelected(null, true);
    }

    @Override
    public void setTypeSelected(@Nullable ReportTypeBean reportTypeBean, boolean next) {
        selectedType = reportTypeBean;
        String typeCode = "";
        if (reportTypeBean !=  null) {
            typeCode = reportTypeBean.getTypeCode();
        }
        if (next) {
            level++;
        } else {
            level--;
        }
        // The prefix is cut only when the code is at least level*4 long. Example forward:
        // selecting "0102" moves to level 2, and because 4 < 8 the whole code "0102" is kept,
        // which lists the 8-character codes under it. Example back: from level 3 with "01020003"
        // selected, the level drops to 2, and 8 >= 8 gives "0102".
        List<ReportTypeBean> tempList = filterTypesByCode(typeCode.length() >= level * 4 ? typeCode.substring(0, (level-1) * 4) : typeCode, typeList, level);
        if (CommonUtils.isListEmpty(tempList)) {
            // No types exist below this one, so it is the final choice and goes to the view
            // instead of a new list.
            view.setReportTypeBean(reportTypeBean);
        } else {
            view.setTitle("报事类别选择" + "(第" + level + "级)");
            view.setNoContentVisible(tempList.size() == 0 ? View.VISIBLE : View.GONE);
            view.setReportList(tempList);
        }

    }

    private List<ReportTypeBean> filterTypesByCode(String code, List<ReportTypeBean> beans, int level) {
        List<ReportTypeBean> tempBeans;
        if (CommonUtils.isListEmpty(beans)) {
            tempBeans = Collections.emptyList();
        } else {
            tempBeans = new ArrayList<>();
            for (ReportTypeBean typeBean: beans) {
                String typeCode = typeBean.getTypeCode();
                // Only codes exactly one level long count, so grandchildren that share the prefix
                // are excluded.
                if (typeCode.length() == level * 4) {
                    // An empty prefix, as at level 1, admits every code of the right length.
                    if (!CommonUtils.isStringEmpty(code)) {
                        if (typeCode.startsWith(code)) {
                            tempBeans.add(typeBean);
                        }
                    } else {
                        tempBeans.add(typeBean);
                    }

                }
            }
        }
        return tempBeans;
    }
}
