/*
 * Nests two empty interfaces, one for a presenter and one for a view.
 */
package tw.pelrolio.android.ui.Main.View;

public interface MainMoreContract {

    interface MainMorePresenter{

    }

    interface MainMoreView{

    }
}
