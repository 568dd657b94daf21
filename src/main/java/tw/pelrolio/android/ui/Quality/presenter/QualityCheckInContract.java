/*
 * Declares the presenter of a check-in form, started from an Intent, which receives each choice on
 * the form through an on… method. showPersonList and onPersonSelected share the isReduce flag, so
 * the flag used to open a person list must come back with the pick. submitCheckIn takes the five
 * form texts, and confirmCheckIn is a separate step.
 */
package tw.pelrolio.android.ui.Quality.presenter;

import android.content.Intent;

import java.util.List;

import tw.pelrolio.android.bean.Other.Person;
import tw.pelrolio.android.bean.Other.Problem;
import tw.pelrolio.android.entity.bean.quality.QualityDetailPoint;

/**
 * 质监登记Presenter
 */
public interface QualityCheckInContract {
    void initData(Intent intent);

    void onCheckResultChanged(String checkResult);

    void showProblemList();

    void onProblemSelected(Problem item);

    void showPointList();

    void onPointsSelected(List<QualityDetailPoint> points);

    void showPersonList(boolean isReduce);

    void onPersonSelected(Person item, boolean isReduce);

    void submitCheckIn(String sampleText, String checkText, String adviceText, String termText, String penaltyText);

    void confirmCheckIn();
}
