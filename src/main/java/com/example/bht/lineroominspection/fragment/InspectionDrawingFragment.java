/*
 * Lists the files of an inspection room and lets the user open one in a picture editor.
 * onCreateView builds the presenter and passes it the host's task ids and room through
 * uploadFiles. The type of the host also decides whether the action button is enabled. The
 * presenter drives the view: hideLoading sets up the list, setFiles fills it, and showFileTitle
 * launches the editor for a path. The edited image's path comes back in onActivityResult and is
 * passed to the presenter's removeFile, and onResume reloads data each time.
 */
package com.example.bht.lineroominspection.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.bht.lineroominspection.LineInspectionReformDetailActivity;
import com.example.bht.lineroominspection.LineRoomInspectionDetailActivity;
import com.example.bht.lineroominspection.R;
import com.example.bht.lineroominspection.adapter.FileAdapter;
import com.example.bht.lineroominspection.contract.FilesContract;
import com.example.bht.lineroominspection.databinding.InspectionDrawingBinding;
import com.example.bht.lineroominspection.presenter.RoomFilePresenter;
import com.taltarix.android.base.activity.BaseFragment;
import com.taltarix.android.picturepreview.PictureEditerActivity;

import java.util.List;

import tw.pelrolio.android.entity.bean.LineRoomInspection.FilesBean;

public class InspectionDrawingFragment  extends BaseFragment implements FileAdapter.FileClickListener, FilesContract.FilesView {

    private FilesContract.FilesPresenter presenter;
    private InspectionDrawingBinding binding;
    private FileAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated through the activity's inflater with no parent, so the root gets no layout
        // params from the container.
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.fragment_inspection_drawing, null, false);
        presenter = new RoomFilePresenter(this, getContext());
        // A room-inspection host gets an enabled action button and a reform-detail host a disabled
        // one. For any other host no files are requested and the button keeps its layout state.
        if(getActivity() instanceof LineRoomInspectionDetailActivity){
            LineRoomInspectionDetailActivity activity = (LineRoomInspectionDetailActivity)getActivity();
            presenter.uploadFiles(activity.getTaskIds(), activity.getInspectionRoomBean());

            binding.actionButton.setEnabled(true);

        } else if(getActivity() instanceof LineInspectionReformDetailActivity) {
            LineInspectionReformDetailActivity activity = (LineInspectionReformDetailActivity) getActivity();
            presenter.uploadFiles(activity.getTaskIds(), activity.getInspectionRoomBean());

            binding.actionButton.setEnabled(false);

        }

        return binding.getRoot();
    }


    @Override
    public void showLoading() {
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public void hideLoading() {
        // The adapter is assigned only here, so setFiles relies on the presenter calling
        // hideLoading first.
        adapter = new FileAdapter(getContext(), this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showFileTitle(String path) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getContext(), PictureEditerActivity.class);
        intent.putExtra("picture_editer_file_path", path);
        // Request code 4 is the one onActivityResult matches to read the edited image back.
        startActivityForResult(intent,4);
    }

    @Override
    public void setFiles(List<FilesBean> files) {
        adapter.setFiles(files);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case 4:
                // Only a successful result that carries data is handled; a cancelled result or a
                // null intent is ignored.
                if(resultCode == Activity.RESULT_OK && data != null) {
                    String imageEditPath = data.getStringExtra("key_image_path");
                    Log.e("查看你返回的图片信息",imageEditPath);
                    // The path returned under "key_image_path" is handed to the presenter's
                    // removeFile.
                    presenter.removeFile(imageEditPath);
                }
                break;
            default: break;
        }

    }

    @Override
    public void onClick(FilesBean file, int position) {
        // Row clicks carry both the file and its adapter position to the presenter.
        presenter.openFile(file, position);
    }

}
