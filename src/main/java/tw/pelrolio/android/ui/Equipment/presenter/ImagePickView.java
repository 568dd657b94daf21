/*
 * Declares a screen contract for room scanning and its result, page selection, task completion and
 * intent handling; getTaskId is its only method returning a value.
 */
package tw.pelrolio.android.ui.Equipment.presenter;

import android.content.Intent;

public interface ImagePickView {

    void scanRoom();

    void onRoomScanned(String code);

    void selectPage(int index);

    String getTaskId();

    void completeTask();

    void handleIntent(Intent intent);
}
