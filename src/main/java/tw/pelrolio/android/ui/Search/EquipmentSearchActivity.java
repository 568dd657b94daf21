/*
 * Looks up one piece of equipment, by scanned code or picked number, and spreads its data over
 * four fragments in a ViewPager. The scan icon makes the presenter start CaptureActivity through
 * toScanView, and the scanned text comes back in onActivityResult to setScanResult. Number options
 * load through getEquipmentNum into a PickerDialog. The search result returns to the presenter,
 * and setEquipmentSearchBean hands it to the fragments. Tab clicks and swipes both go to
 * presenter.setTabIndex, which has switchView and the tab style setters to bring the pager and tab
 * texts into line.
 */
package tw.pelrolio.android.ui.Search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter5.EquipmentNumAdapter;
import tw.pelrolio.android.bean.Search.EquipmentNumBean;
import tw.pelrolio.android.bean.Search.EquipmentSearchBean;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Search.customerinfo.EquipmentArchivesFragment;
import tw.pelrolio.android.ui.Search.customerinfo.EquipmentDeedsFragment;
import tw.pelrolio.android.ui.Search.customerinfo.EquipmentMaintenanceFragment;
import tw.pelrolio.android.ui.Search.customerinfo.EquipmentRepairFragment;
import tw.pelrolio.android.ui.Search.presenter.EquipmentNumPresenter;
import tw.pelrolio.android.ui.Search.presenter.EquipmentScanPresenterImpl;
import tw.pelrolio.android.ui.Search.view.EquipmentTabView;

/**
 * 设备查询: scan an equipment's QR code or pick its number, then show its archives, events,
 * maintenance and repair records on four tabs.
 */
@ContentView(R.layout.layout_search_equipment)
public class EquipmentSearchActivity extends SearchActivity implements EquipmentTabView {
    /** Request code of the scanner. */
    private static final int SCAN = 1;

    @ViewInject(R.id.tv_scan_result) private TextView scanResultText;
    @ViewInject(R.id.tv_equipment_num) private TextView equipmentNumText;
    @ViewInject(R.id.tv_archives) private TextView archivesTab;
    @ViewInject(R.id.tv_deeds) private TextView deedsTab;
    @ViewInject(R.id.tv_record) private TextView recordTab;
    @ViewInject(R.id.tv_repair_record) private TextView repairRecordTab;
    @ViewInject(R.id.vp_main) private ViewPager viewPager;

    private EquipmentNumPresenter presenter;
    private EquipmentNumAdapter numAdapter;
    /**
     * These start as new fragments but are replaced in instantiateItem by the instances the pager
     * really shows, so setEquipmentSearchBean reaches those.
     */
    private EquipmentArchivesFragment archivesFragment = new EquipmentArchivesFragment();
    private EquipmentDeedsFragment deedsFragment = new EquipmentDeedsFragment();
    private EquipmentMaintenanceFragment maintenanceFragment = new EquipmentMaintenanceFragment();
    private EquipmentRepairFragment repairFragment = new EquipmentRepairFragment();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        presenter = new EquipmentScanPresenterImpl(this);
        presenter.setupViews();
        // The screen opens on the first tab.
        presenter.setTabIndex(0);
    }

    @Override
    public void initActionBar() {
        initTitleBar("设备查询");
    }

    @Override
    public void initViewpager() {
        final Fragment[] pages = {archivesFragment, deedsFragment, maintenanceFragment, repairFragment};
        // A limit of 3 keeps all four pages created and retained, not only the visible one and its
        // neighbours.
        viewPager.setOffscreenPageLimit(pages.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super.instantiateItem returns a fragment the FragmentManager already holds for
                // this position, and calls getItem only when there is none. The casts depend on
                // the order of the pages array; reordering it would throw ClassCastException.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                switch (position) {
                    case 0:
                        archivesFragment = (EquipmentArchivesFragment) fragment;
                        break;
                    case 1:
                        deedsFragment = (EquipmentDeedsFragment) fragment;
                        break;
                    case 2:
                        maintenanceFragment = (EquipmentMaintenanceFragment) fragment;
                        break;
                    case 3:
                        repairFragment = (EquipmentRepairFragment) fragment;
                        break;
                }
                return fragment;
            }
        });
        // Swipes go to the same presenter call as tab clicks, so the tab styling follows the page
        // either way.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                presenter.setTabIndex(position);
            }
        });
    }

    @Override
    public void getEquipmentNum(String name) {
        // name is the picker's query text, and the matching numbers go back to the presenter.
        addRequest(ServiceRequests.getEquipmentNumList(name), new SearchObserver<BaseResponse<List<EquipmentNumBean>>>(this) {
            @Override
            protected void onSuccess(BaseResponse<List<EquipmentNumBean>> response) {
                presenter.showEquipmentNums(response.getData());
            }
        });
    }

    @Override
    public void setEquipmentNumList(List<EquipmentNumBean> list) {
        // numAdapter is created only in toSelectEquipmentNum, so this requires a picker to have
        // been opened first.
        numAdapter.setNumbers(list);
    }

    @Override
    public void toSelectEquipmentNum() {
        // A new adapter is made each time the picker opens, and setEquipmentNumList fills
        // whichever one was made last.
        numAdapter = new EquipmentNumAdapter(this);
        PickerDialog.show(this, numAdapter, presenter::loadEquipmentNums,
                position -> presenter.showEquipmentNum(numAdapter.getItem(position)));
    }

    @Override
    public void setTvEquipmentNumText(String name) {
        equipmentNumText.setText(name);
    }

    @Override
    public void setEquipmentSearchBean(EquipmentSearchBean bean, String equipmentNum) {
        // With no bean, a message is shown and the four fragments keep their previous contents.
        if (bean == null) {
            showMsg("没有查询到设备信息");
            return;
        }
        // The archives and events tabs get the bean itself, while the maintenance and repair tabs
        // run their own searches by equipment number.
        archivesFragment.loadArchives(bean);
        deedsFragment.loadDeeds(bean);
        maintenanceFragment.search(equipmentNum);
        repairFragment.search(equipmentNum);
    }

    @Override
    public void toScanView(int index) {
        // The request code is passed through, and onActivityResult acts only when it equals SCAN.
        startActivityForResult(new Intent(this, CaptureActivity.class), index);
    }

    @Override
    public void setTvScanResultText(String result) {
        scanResultText.setText(result);
    }

    @Override
    public void search(String equipmentNum) {
        // This screen has no refresh layout, so null is passed for it. The whole returned list
        // goes to the presenter.
        addRequest(ServiceRequests.searchEquipment(equipmentNum), new SearchObserver<BaseResponse<List<EquipmentSearchBean>>>(this, true, null) {
            @Override
            protected void onSuccess(BaseResponse<List<EquipmentSearchBean>> response) {
                presenter.showEquipmentSearchList(response.getData());
            }
        });
    }

    @Override
    public void switchView(int index) {
        // Moves only the pager; the tab texts are restyled through the separate setters below.
        viewPager.setCurrentItem(index);
    }

    @Override
    public void setTvDeedsBackgrund(int drawable) {
        // Takes a drawable resource id.
        deedsTab.setBackgroundResource(drawable);
    }

    @Override
    public void setTvArchivesBackgrund(int drawable) {
        archivesTab.setBackgroundResource(drawable);
    }

    @Override
    public void setTvRecordBackgrund(int drawable) {
        recordTab.setBackgroundResource(drawable);
    }

    @Override
    public void setTvRepairRecordBackgrund(int drawable) {
        repairRecordTab.setBackgroundResource(drawable);
    }

    @Override
    public void setTvDeedsTextColor(int color) {
        // Takes a colour resource id, resolved here.
        deedsTab.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setTvArchivesTextColor(int color) {
        archivesTab.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setTvRecordTextColor(int color) {
        recordTab.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setTvRepairRecordTextColor(int color) {
        repairRecordTab.setTextColor(ContextCompat.getColor(this, color));
    }

    @Event({R.id.iv_scan, R.id.tv_equipment_num, R.id.btn_search, R.id.tv_archives, R.id.tv_deeds, R.id.tv_record, R.id.tv_repair_record})
    private void click(View view) {
        // The tab indices 0 to 3 follow the order of the pages array in initViewpager.
        switch (view.getId()) {
            case R.id.iv_scan:
                presenter.toScanView(SCAN);
                break;
            case R.id.tv_equipment_num:
                presenter.pickEquipmentNum();
                break;
            case R.id.btn_search:
                presenter.searchEquipment();
                break;
            case R.id.tv_archives:
                presenter.setTabIndex(0);
                break;
            case R.id.tv_deeds:
                presenter.setTabIndex(1);
                break;
            case R.id.tv_record:
                presenter.setTabIndex(2);
                break;
            case R.id.tv_repair_record:
                presenter.setTabIndex(3);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, another request code or a missing Intent is ignored. If the "result"
        // extra is absent, null is passed on as is.
        if (requestCode == SCAN && resultCode == Activity.RESULT_OK && data != null) {
            presenter.setScanResult(data.getStringExtra("result"));
        }
    }
}
