/*
 * Implements the MainMore presenter contract with no fields, state or behaviour.
 */
package tw.pelrolio.android.ui.Main.Presenter.Impl;

import tw.pelrolio.android.ui.Main.View.MainMoreContract;

public class MainMorePresenterImpl implements MainMoreContract.MainMorePresenter {


    public MainMorePresenterImpl() {
    }

}
