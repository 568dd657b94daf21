/*
 * Declares the operations a meter-entry screen offers: setters for its display texts and a hint, a
 * message and an exit call, file list and upload hooks, moves to camera, picture-editor and select
 * screens, and two update calls that take every reading as a String.
 */
package tw.pelrolio.android.ui.MeterReader.view;

import java.util.List;

import com.taltarix.android.base.model.FileGroup;

public interface MeterInsertView {

  void initActionBar(boolean state);

  void initOnclick();

  void setTvNameText(String text);

  void setMeterDataText(String text);

  void setTvStartCountText(String text);

  void setTvEndCountText(String text);

  void setTvRatioText(String text);

  void setTvLossText(String text);

  void setTvStyleText(String text);

  void setTvThisEndHint(String text);

  void showMsg(String msg);

  void exit();

  void initRecycleView();

  void uploadFiles(String[] data);

  void setFileList(List<FileGroup> pathJson);

  void toCameraView(int CameraViewState);

  void toPictureEditerView(String data);

  void toSelectView(int SelectState);

  /**
   * Differs from publicMeterInsUpdate only by the extra custId argument.
   */
  void custMeterInsUpdate(String meterId, String custId, String lastEndDegree, String endDegree, String newStartDegree, String newEndDegree, String loss, String picPaths);

  void publicMeterInsUpdate(String meterId, String lastEndDegree, String endDegree, String newStartDegree, String newEndDegree, String loss, String picPaths);

}
