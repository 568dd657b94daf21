/*
 * Drives a drill-down picker over a flat section list whose hierarchy is encoded in sortDepCode
 * prefixes. handleIntent creates the shared filtered list and asks the view to load sections, so
 * it must run before onSectionsLoaded. That load must in turn come before onSectionSelected, which
 * iterates sections. The same filteredSections object is reused and handed to the view on every
 * change.
 */
package tw.pelrolio.android.ui.DailyWork.presenter.impl;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.SectionBean;
import tw.pelrolio.android.ui.DailyWork.presenter.SectionPresenter;
import tw.pelrolio.android.ui.DailyWork.view.AskView;
import tw.pelrolio.android.utils.CommonUtils;

public class SectionPresenterImpl implements SectionPresenter {

    private int level;
    private List<SectionBean> sections;
    private List<SectionBean> filteredSections;
    private SectionBean selectedSection;

    private AskView view;

    public SectionPresenterImpl(AskView view) {
        this.view = view;
        this.level = 1;
    }

    @Override
    public void handleIntent(Intent data) {
        filteredSections = new ArrayList<>();
        view.initActionBar();
        view.initListView();
        view.loadSections();
    }

    @Override
    public void onSectionsLoaded(List<SectionBean> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        sections = items;
        filteredSections.clear();
        for (SectionBean item : items) {
            // Top level means a sort code exactly four characters long: "0101" is shown, "010102"
            // is not.
            if (!CommonUtils.isStringEmpty(item.getSortDepCode()) && item.getSortDepCode().length() == 4) {
                filteredSections.add(item);
            }
        }
        view.setList(filteredSections, true);
    }

    @Override
    public void onSectionSelected(SectionBean item) {
        // 选中部门人员: 添加为汇报对象
        if (!CommonUtils.isStringEmpty(item.getUserCode())) {
            view.addReportUser(item.getUserCode());
            return;
        }
        level++;
        this.selectedSection = item;
        filteredSections.clear();
        for (SectionBean s : sections) {
            //只保留排序编码以所选部门编码开头的下级部门
            if (s != null) {
                if (!CommonUtils.isStringEmpty(s.getSortDepCode()) && !CommonUtils.isStringEmpty(item.getSortDepCode())) {
                    int slen = s.getSortDepCode().length();
                    int itemlen = item.getSortDepCode().length();
                    // Keeps every deeper entry under the selected code, not just direct children:
                    // selecting "0101" lists both "010101" and "01010101".
                    if (slen > itemlen && s.getSortDepCode().substring(0, itemlen).equals(item.getSortDepCode())) {
                        filteredSections.add(s);
                    }
                }
            }
        }
        if (filteredSections.size() == 0 || filteredSections == null) {
            //若没有后续部门则以ASK的形式显示
            view.loadSectionsByCode(item.getDepCode());
        } else {
            //设置ListView的值
            view.setList(filteredSections, true);
        }
    }

    @Override
    public void onSearchResults(List<SectionBean> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // Search results replace the list with false as the second argument, unlike the drill-down
        // lists, which pass true.
        view.setList(items, false);
    }
}
