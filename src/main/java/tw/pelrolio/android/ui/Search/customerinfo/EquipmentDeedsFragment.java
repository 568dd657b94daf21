/*
 * Shows the event history of one equipment record as a list. The host EquipmentSearchActivity
 * passes a bean to loadDeeds, and the presenter, built in initData, calls back through
 * EquipmentSearchView. clearList binds a fresh empty adapter, and setEquipmentSearchEventList
 * hands the events to that adapter.
 */
package tw.pelrolio.android.ui.Search.customerinfo;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltarix.android.base.adapter.GridDividerDecoration;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter5.EquipmentEventAdapter;
import tw.pelrolio.android.bean.Search.EquipmentSearchBean;
import tw.pelrolio.android.ui.Base.BaseFragment;
import tw.pelrolio.android.ui.Search.EquipmentSearchActivity;
import tw.pelrolio.android.ui.Search.view.EquipmentSearchView;
import tw.pelrolio.android.ui.Search.presenter.EquipmentSearchResultPresenter;
import tw.pelrolio.android.ui.Search.presenter.EquipmentEventPresenterImpl;

@ContentView(R.layout.fragment_equipment_deeds)
public class EquipmentDeedsFragment extends BaseFragment implements EquipmentSearchView {

    /**
     * Assigned by xUtils from R.id.rv_main during createView.
     */
    @ViewInject(R.id.rv_main)
    private RecyclerView deedsList;

    /**
     * Replaced on every clearList call; setEquipmentSearchEventList needs clearList to have run at
     * least once.
     */
    private EquipmentEventAdapter adapter;
    private EquipmentSearchResultPresenter presenter;
    /**
     * Cast from the host in initData; the cast fails if the host is a different activity.
     */
    private EquipmentSearchActivity searchActivity;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflates the @ContentView layout and fills the injected list before returning the root
        // view.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        searchActivity = (EquipmentSearchActivity)getActivity();
        presenter = new EquipmentEventPresenterImpl(this);
        presenter.setupViews();
    }

    /**
     * The host passes the selected record here, and the presenter decides what reaches the list.
     */
    public void loadDeeds(EquipmentSearchBean bean) {
        presenter.showEquipmentSearchResult(bean);
    }

    @Override
    public void clearList() {
        // A new adapter starts empty, so rows from an earlier record disappear once it is bound.
        adapter = new EquipmentEventAdapter(getContext());
        deedsList.setLayoutManager(new LinearLayoutManager(getContext()));
        deedsList.setHasFixedSize(true);
        deedsList.setItemAnimator(new DefaultItemAnimator());
        deedsList.addItemDecoration(new GridDividerDecoration(getContext(),
                R.drawable.main_recyclerview_divider));
        deedsList.setAdapter(adapter);
    }

    @Override
    public void setEquipmentSearchEventList(List<EquipmentSearchBean.EquipmentSearchEventBean> list) {
        // The events go to setEvents on whichever adapter clearList most recently created.
        adapter.setEvents(list);
    }
}
