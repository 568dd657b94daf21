/*
 * Shows one inspection standard as read-only text. onCreate binds the layout, creates a
 * StandardDetailPresenterImpl and hands it the launching Intent. Six StandardDetailView setters
 * then fill the text fields, each writing its string straight into one bound TextView with no
 * formatting, and the up arrow closes the screen.
 */
package com.example.bht.lineroominspection;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import com.example.bht.lineroominspection.contract.StandardDetailContract;
import com.example.bht.lineroominspection.databinding.StandardDetailBinding;
import com.example.bht.lineroominspection.presenter.StandardDetailPresenterImpl;
import com.taltarix.android.base.activity.BaseActivity;

public class LineRoomInspectionGuideActivity extends BaseActivity implements StandardDetailContract.StandardDetailView{

    /**
     * Intent extra key name; handleIntent receives the whole Intent, so this class never reads the
     * key itself.
     */
    public static final String Standard = "StandardBean";

    private StandardDetailContract.StandardDetailPresenter presenter;

    private StandardDetailBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is assigned before the presenter exists, because every view setter below
        // dereferences it.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_line_room_inspection_guide);

        presenter = new StandardDetailPresenterImpl(this);

        presenter.handleIntent(this.getIntent());
    }

    @Override
    public void initActionBar() {
        this.setSupportActionBar(binding.toolbar);
        // The built-in title is blanked so that only the custom toolbarTitle view shows a title.
        this.getSupportActionBar().setTitle("");
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);

        binding.toolbarTitle.setText("查验指引");
    }

    @Override
    public void exit() {
        this.finish();
    }

    @Override
    public void setTvStandardCodeText(String text) {
        binding.standardCodeText.setText(text);
    }

    @Override
    public void setTvBelongProfessionText(String text) {
        binding.belongProfessionText.setText(text);
    }

    @Override
    public void setTvImportanceText(String text) {
        binding.importanceText.setText(text);
    }

    @Override
    public void setTvStandardContentText(String text) {

        binding.standardContentText.setText(text);
    }

    @Override
    public void setTvInspectionMethodText(String text) {

        binding.inspectionMethodText.setText(text);
    }

    @Override
    public void setTvAllowDeviationText(String text) {

        binding.allowDeviationText.setText(text);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // All menu items are reported as handled by returning true; only the up arrow closes the
        // screen.
        if (item.getItemId() == android.R.id.home){
            this.finish();
        }

        return true;
    }
}
